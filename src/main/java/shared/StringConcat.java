/*
 * Joins three values into one string, each as String.valueOf gives it.
 */
package shared;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }
}
