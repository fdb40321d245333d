/*
 * Reads a boxed number as an int, with 0 for null; the publisher counts entities per type with it.
 */
package X;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static int toInt(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }
}
