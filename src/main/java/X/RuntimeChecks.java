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
