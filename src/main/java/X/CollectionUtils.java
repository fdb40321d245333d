/*
 * List helpers over Kotlin's collections: the first items of a list, and joining items to a string.
 */
package X;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static List take(List list, int count) {
        return CollectionsKt.take(list, count);
    }

    public static String joinToString(CharSequence separator, CharSequence prefix, CharSequence postfix, Iterable items,
            Function1 transform) {
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }
}
