package X;

public interface SandboxValue {
}
