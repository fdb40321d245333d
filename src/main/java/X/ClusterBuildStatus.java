/*
 * Outcomes of building the Engage clusters and of publishing them, logged as Engage events.
 */
package X;

public enum ClusterBuildStatus {
    CLUSTER_BUILD_SUCCESS,
    CLUSTER_BUILD_PARTIAL,
    CLUSTER_BUILD_FAIL,
    SDK_PUBLISH_SKIPPED,
    SDK_PUBLISH_SUCCESS,
    SDK_PUBLISH_FAIL,
    SDK_PUBLISH_CANCELLED
}
