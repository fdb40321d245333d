package common;

public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
