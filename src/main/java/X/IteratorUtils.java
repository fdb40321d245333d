package X;

import java.util.Iterator;

public final class IteratorUtils {
    private IteratorUtils() {
    }

    public static String nextString(Iterator iterator) {
        return (String) iterator.next();
    }
}
