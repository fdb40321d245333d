/*
 * Reads an entry of the app's debug store (13: the bypass-service-check flag, 14: the last publish
 * result, 15: the last scheduling result); null when nothing is there.
 */
package X;

import java.util.Map;

public final class DebugStoreReader {
    private DebugStoreReader() {
    }

    public static Object read(Object store, int index) {
        return ((Map) store).get(index);
    }
}
