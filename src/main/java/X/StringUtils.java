/*
 * Kotlin's trim and isBlank for Java callers.
 */
package X;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    public static String trim(String value) {
        return StringsKt.trim((CharSequence) value).toString();
    }

    public static boolean isBlank(String value) {
        return StringsKt.isBlank(value);
    }
}
