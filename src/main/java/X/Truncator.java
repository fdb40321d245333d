/*
 * Cuts a string to its first characters (StringsKt.take); the publisher caps subtitles and
 * descriptions at 200.
 */
package X;

import kotlin.text.StringsKt;

public final class Truncator {
    private Truncator() {
    }

    public static String truncate(String value, int length) {
        return StringsKt.take(value, length);
    }
}
