/*
 * Stand-in for the maker's config lookup for a session: the same overrides for every session.
 */
package X;

public final class MobileConfigResolver {
    private MobileConfigResolver() {
    }

    public static MobileConfigReader fromLazySession(LazyValue session) {
        return new MobileConfigReader();
    }

    public static MobileConfigReader fromSession(UserSession session) {
        return new MobileConfigReader();
    }
}
