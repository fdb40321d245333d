package X;

import java.util.Collections;
import java.util.Map;

public final class MapBuilders {
    private MapBuilders() {
    }

    public static Map build(MutableStringMap map) {
        return Collections.unmodifiableMap(map);
    }
}
