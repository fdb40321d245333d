package X;

import java.util.Objects;

public final class Preconditions {
    private Preconditions() {
    }

    public static void A0h(Object value, int parameter) {
        RuntimeChecks.checkNotNull(value, parameter);
    }

    public static boolean areEqual(String a, String b) {
        return Objects.equals(a, b);
    }
}
