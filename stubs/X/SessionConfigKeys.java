/*
 * Stand-in for the maker's per-session config keys.
 */
package X;

public enum SessionConfigKeys implements MobileConfigKey {
    LOGGED_IN_PUBLISH_ENABLED,
    LFV_RECOMMENDATIONS_PUBLISH_ENABLED
}
