/*
 * List helpers: a one-item list, and a null check of a list.
 */
package X;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CollectionsK {
    private CollectionsK() {
    }

    public static <T> List<T> listOf(T value) {
        return Collections.singletonList(value);
    }

    public static void checkList(List list) {
        Objects.requireNonNull(list);
    }
}
