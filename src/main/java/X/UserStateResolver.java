/*
 * The sign-in state now: a LoggedInUserState with the active account, or LOGGED_OUT. Read on each
 * call, so a login or logout after the first read is seen.
 */
package X;

import shared.UserSession;

public final class UserStateResolver {
    public static UserState fromProvider(SandboxProvider provider) {
        EngageUserHolder holder = (EngageUserHolder) LazyValue.resolve(provider);
        return holder.stateResolver.getState(holder);
    }

    public UserState getState(EngageUserHolder holder) {
        UserSession active = holder.signIn.getActiveUser();
        return active == null ? UserState.LOGGED_OUT : new LoggedInUserState(active);
    }
}
