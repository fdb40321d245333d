/*
 * Stand-in for a session of the maker's sign-in service: one account logged in on this device.
 */
package shared;

public final class UserSession {
    public final String userId;
    public final String authToken;

    public UserSession(String userId, String authToken) {
        this.userId = userId;
        this.authToken = authToken;
    }
}
