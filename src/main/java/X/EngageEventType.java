/*
 * Outcomes of a recommendations fetch, logged as Engage events.
 */
package X;

public enum EngageEventType {
    RECS_FETCH_SUCCESS,
    RECS_FETCH_FAIL,
    RECS_FETCH_TIMEOUT
}
