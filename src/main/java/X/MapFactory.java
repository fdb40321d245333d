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
