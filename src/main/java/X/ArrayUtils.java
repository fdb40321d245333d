/*
 * Array helper: an array as a fixed-size list (Arrays.asList).
 */
package X;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> List<T> toList(T[] values) {
        return Arrays.asList(values);
    }
}
