/*
 * Names of app-wide objects in the registry behind X.SharedStateFactory; USER_AGENT is the same
 * object as ExperimentKeys.USER_AGENT.
 */
package common;

public enum ComponentKeys {
    USER_AGENT,
    SANDBOX
}
