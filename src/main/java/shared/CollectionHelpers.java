/*
 * Collection helpers: an empty ArrayList sized for another collection's elements.
 */
package shared;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** An empty list with room for as many elements as the given collection holds. */
    public static <T> ArrayList<T> newArrayList(Collection<?> sizeOf) {
        return new ArrayList<>(sizeOf.size());
    }
}
