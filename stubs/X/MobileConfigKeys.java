/*
 * Stand-in for the maker's config keys of Engage publishing.
 */
package X;

public enum MobileConfigKeys implements MobileConfigKey {
    GOOGLE_ENGAGE_PUBLISH_ENABLED,
    LOGGED_OUT_PUBLISH_ENABLED,
    SYNC_ACROSS_DEVICES_ENABLED
}
