/*
 * Hands out the provider of an app-wide object, named by a ComponentKeys, from the registry
 * behind X.SharedStateFactory.
 */
package common;

import X.SandboxProvider;
import X.SharedStateFactory;

public final class Components {
    private Components() {
    }

    public static SandboxProvider get(ComponentKeys key) {
        return new SandboxProvider(SharedStateFactory.named(key.name()));
    }
}
