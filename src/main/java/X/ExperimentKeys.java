/*
 * Names of the app-wide objects that SharedStateFactory hands out. A name that another key enum
 * shares (USER_AGENT, USER_SESSION) stands for the same object.
 */
package X;

public enum ExperimentKeys {
    ENGAGE_DEBUG_DATA_PROVIDER,
    AFFINITIES_DATA_PROVIDER,
    USER_SESSION,
    USER_STATE,
    PUBLISH_CONFIG,
    DEBUG_STORE,
    USER_AGENT,
    TRANSPORT_SERVER,
    REQUEST_STREAM,
    ENGAGE_PUBLISH
}
