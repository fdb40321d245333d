package X;

import java.util.LinkedHashMap;

public final class MutableStringMap extends LinkedHashMap<String, String> {
}
