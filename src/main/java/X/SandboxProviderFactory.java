package X;

public final class SandboxProviderFactory {
    private SandboxProviderFactory() {
    }

    public static SandboxProvider create(SandboxKeys key) {
        return new SandboxProvider(SharedStateFactory.named(key.name()));
    }
}
