package X;

import java.util.LinkedHashMap;

public final class ConstantsMap extends LinkedHashMap<String, Object> {
}
