/*
 * Map entry helper: an entry's key as a String.
 */
package X;

import java.util.Map;

public final class EntryUtils {
    private EntryUtils() {
    }

    public static String keyAsString(Map.Entry entry) {
        return (String) entry.getKey();
    }
}
