package X;

public final class Preconditions {
    private Preconditions() {
    }

    public static void A0h(Object value, int parameter) {
        RuntimeChecks.checkNotNull(value, parameter);
    }
}
