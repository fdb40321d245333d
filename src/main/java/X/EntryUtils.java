package X;

import java.util.Iterator;
import java.util.Map;

public final class EntryUtils {
    private EntryUtils() {
    }

    public static Map.Entry nextEntry(Iterator iterator) {
        return (Map.Entry) iterator.next();
    }

    public static String keyAsString(Map.Entry entry) {
        return (String) entry.getKey();
    }
}
