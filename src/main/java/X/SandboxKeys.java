/*
 * More names of the app-wide objects, handed out by SandboxProviderFactory from the same registry
 * as ExperimentKeys: USER_SESSION is the same object under both.
 */
package X;

public enum SandboxKeys {
    AUTH_SESSION,
    USER_SESSION
}
