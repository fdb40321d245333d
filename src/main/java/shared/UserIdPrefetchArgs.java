/*
 * What a prefetch is for: the user whose data it fetches, and the caller's option.
 */
package shared;

public final class UserIdPrefetchArgs {
    public final String userId;
    public final int option;

    public UserIdPrefetchArgs(String userId, int option) {
        this.userId = userId;
        this.option = option;
    }
}
