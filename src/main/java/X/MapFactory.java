/*
 * Single-entry string maps for the GraphQL client's event-log extras; ofInt writes the int as text.
 */
package X;

import java.util.Collections;
import java.util.Map;

public final class MapFactory {
    private MapFactory() {
    }

    public static Map of(String key, String value) {
        return Collections.singletonMap(key, value);
    }

    public static Map ofInt(String key, int value) {
        return Collections.singletonMap(key, String.valueOf(value));
    }
}
