/*
 * The ways an Engage publish can end, from published to no clusters built; PublishResult keeps one.
 */
package X;

public enum PublishStatus {
    PUBLISHED,
    DRY_RUN_CANDIDATES_BUILT,
    SERVICE_UNAVAILABLE,
    RECS_FETCH_FAILED,
    NO_RECOMMENDATIONS,
    NO_CLUSTERS
}
