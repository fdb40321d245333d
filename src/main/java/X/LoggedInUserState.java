/*
 * The signed-in user state: it carries the active account's session.
 */
package X;

import shared.UserSession;

public final class LoggedInUserState extends UserState {
    public final UserSession user;

    public LoggedInUserState(UserSession user) {
        this.user = user;
    }
}
