package X;

import android.util.Log;

public final class StringFormatter {
    private StringFormatter() {
    }

    public static String wrap(String prefix, String suffix, long value) {
        return prefix + value + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void logConcat(String prefix, String value, String tag) {
        Log.e(tag, prefix + value);
    }
}
