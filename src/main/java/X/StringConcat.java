/*
 * Joins a message and a value (for example an exception message) into one string, for log and
 * promise-rejection messages.
 */
package X;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
