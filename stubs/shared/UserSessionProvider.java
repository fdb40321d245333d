/*
 * Stand-in for the maker's sign-in service: the accounts logged in on this device and the active
 * one, whose auth token the app's requests carry. Logging in adds an account, or renews the token of
 * one already there in its place, and makes it active; logging out removes them all. The app's start makes one; the host example's
 * login and logout drive it.
 */
package shared;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class UserSessionProvider implements X.UserSession {
    private final List<UserSession> users = new ArrayList<>();
    private UserSession activeUser;

    public synchronized void login(String userId, String authToken) {
        activeUser = new UserSession(userId, authToken);
        for (int i = 0; i < users.size(); i++) {
            if (Objects.equals(users.get(i).userId, userId)) {
                users.set(i, activeUser);
                return;
            }
        }
        users.add(activeUser);
    }

    public synchronized void logout() {
        users.clear();
        activeUser = null;
    }

    public synchronized UserSession getActiveUser() {
        return activeUser;
    }

    public synchronized List<UserSession> getUsers() {
        return new ArrayList<>(users);
    }
}
