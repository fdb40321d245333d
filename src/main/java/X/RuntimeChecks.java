/*
 * Null checks of parameters (a null throws a NullPointerException naming the parameter's index) and
 * null-safe equality.
 */
package X;

import java.util.Objects;

public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static void checkNotNull(Object value, int parameter) {
        if (value == null) {
            throw new NullPointerException("parameter #" + parameter);
        }
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
