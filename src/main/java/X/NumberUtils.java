package X;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static int toInt(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }
}
