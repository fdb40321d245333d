package common;

public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
