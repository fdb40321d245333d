/*
 * Makes the SandboxProvider for a SandboxKeys name, from the registry of SharedStateFactory.
 */
package X;

public final class SandboxProviderFactory {
    private SandboxProviderFactory() {
    }

    public static SandboxProvider create(SandboxKeys key) {
        return new SandboxProvider(SharedStateFactory.named(key.name()));
    }
}
