/*
 * Reads what the sign-in service holds now: the active account's auth session, or null when
 * logged out. Read on each call, so a login or logout after the first read is seen.
 */
package X;

import shared.UserSession;
import shared.UserSessionProvider;

public final class SandboxReader {
    private SandboxReader() {
    }

    public static SandboxValue read(SandboxProvider provider) {
        UserSession active = ((UserSessionProvider) provider.lazyValue.get()).getActiveUser();
        return active == null ? null : new AuthSession(active.authToken);
    }
}
