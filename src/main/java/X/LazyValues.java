package X;

public final class LazyValues {
    private LazyValues() {
    }

    public static Object get(LazyValue value) {
        return value.getValue();
    }
}
