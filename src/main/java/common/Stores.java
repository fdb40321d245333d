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
