/*
 * Resolves a SandboxProvider to its store, the object it lazily holds.
 */
package common;

import X.LazyValue;
import X.SandboxProvider;

public final class Stores {
    private Stores() {
    }

    public static Object getStore(SandboxProvider provider) {
        return LazyValue.resolve(provider);
    }
}
