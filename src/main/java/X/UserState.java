package X;

public class UserState {
    public static final UserState LOGGED_OUT = new UserState();
}
