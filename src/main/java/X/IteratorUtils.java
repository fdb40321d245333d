/*
 * Small helpers: the next map entry or string of an iterator, and a check that a count is positive.
 */
package X;

import java.util.Iterator;
import java.util.Map;

public final class IteratorUtils {
    private IteratorUtils() {
    }

    public static Map.Entry nextEntry(Iterator it) {
        return (Map.Entry) it.next();
    }

    public static String nextString(Iterator<?> iterator) {
        return (String) iterator.next();
    }

    public static boolean isPositive(int value) {
        return value > 0;
    }
}
