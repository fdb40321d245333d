/*
 * Who is signed in, as Engage publishing asks it: the sign-in service and the resolver of its
 * current state.
 */
package X;

import shared.UserSessionProvider;

public final class EngageUserHolder {
    public final UserSessionProvider signIn =
            (UserSessionProvider) SharedStateFactory.named(ExperimentKeys.USER_SESSION.name()).get();
    public final UserStateResolver stateResolver = new UserStateResolver();
}
