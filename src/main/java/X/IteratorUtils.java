package X;

public final class IteratorUtils {
    private IteratorUtils() {
    }

    public static boolean A1Z(String name) {
        return PropNameMatcher.isOpacity(name);
    }
}
