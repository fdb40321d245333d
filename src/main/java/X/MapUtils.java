/*
 * Map helpers for event-log extras and the relay config module: a copy of a map, a map with one
 * entry put first, and a map of attributes' keys and values.
 */
package X;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    public static Map<String, Object> toMap(Map<String, Object> map) {
        return new LinkedHashMap<>(map);
    }

    /** The map with the entry first, then the given entries. */
    public static Map withEntry(String key, String value, Map map) {
        LinkedHashMap result = new LinkedHashMap();
        result.put(key, value);
        result.putAll(map);
        return result;
    }

    public static LinkedHashMap mapOfAttributes(Attribute... attributes) {
        LinkedHashMap result = new LinkedHashMap();
        for (Attribute attribute : attributes) {
            result.put(attribute.key, attribute.value);
        }
        return result;
    }

    public static Map mapOfStringAndAttributes(String key, String value, Attribute first, Attribute second) {
        return withEntry(key, value, mapOfAttributes(first, second));
    }
}
