/*
 * String joins for log messages: a value between a prefix and a suffix, two strings, or a prefix
 * and a value logged as an error.
 */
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
