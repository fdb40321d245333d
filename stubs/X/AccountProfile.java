/*
 * Stand-in for the Engage SDK's account profile of a publish request.
 */
package X;

public final class AccountProfile {
    public final String accountId;

    public AccountProfile(String accountId) {
        this.accountId = accountId;
    }
}
