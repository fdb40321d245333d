/*
 * The sign-in state UserStateResolver returns: LOGGED_OUT, or a LoggedInUserState with the account.
 */
package X;

public class UserState {
    public static final UserState LOGGED_OUT = new UserState();
}
