package X;

import shared.UserSession;

public final class LoggedInUserState extends UserState {
    public final UserSession user;

    public LoggedInUserState(UserSession user) {
        this.user = user;
    }
}
