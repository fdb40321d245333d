/*
 * Throws IllegalStateException with the given message when a value is null.
 */
package shared;

public final class NotNullAssertions {
    private NotNullAssertions() {
    }

    public static void assertNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalStateException(message);
        }
    }
}
