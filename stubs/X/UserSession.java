/*
 * Stand-in for the maker's sign-in session as the app's config reads it: the sign-in service
 * (shared.UserSessionProvider).
 */
package X;

public interface UserSession {
}
