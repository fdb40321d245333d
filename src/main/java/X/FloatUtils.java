/*
 * Float helper: a value, or the fallback when the value is NaN.
 */
package X;

public final class FloatUtils {
    private FloatUtils() {
    }

    public static float orDefault(float value, float fallback) {
        return Float.isNaN(value) ? fallback : value;
    }
}
