/*
 * Makes a LazyValue from its initializer; the native modules keep their device id and coroutine
 * scope this way.
 */
package common;

import X.LazyValue;

import kotlin.jvm.functions.Function0;

public final class Lazies {
    private Lazies() {
    }

    public static LazyValue create(Function0<?> initializer) {
        return new LazyValue(initializer);
    }
}
