/*
 * Null checks of parameters: a null throws a NullPointerException naming the parameter's index.
 */
package X;

public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static void checkNotNull(Object value, int parameter) {
        if (value == null) {
            throw new NullPointerException("parameter #" + parameter);
        }
    }
}
