/*
 * Stand-in for the sign-in service's auth session: the token of the active account, which the
 * app's requests carry.
 */
package X;

public final class AuthSession implements SandboxValue {
    public final Token token;

    public AuthSession(String token) {
        this.token = new Token(token);
    }

    public static final class Token {
        public final String value;

        Token(String value) {
            this.value = value;
        }
    }
}
