/*
 * Stand-in for the maker's Engage publish config: whether publishing for a signed-in user is on
 * (LOGGED_IN_PUBLISH_ENABLED), as the config says when it is first read.
 */
package X;

public final class PublishConfig {
    public final boolean enabled =
            new MobileConfigReader().getBoolean(SessionConfigKeys.LOGGED_IN_PUBLISH_ENABLED, GateMode.DEFAULT);
}
