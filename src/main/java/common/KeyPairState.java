package common;

public enum KeyPairState {
    GENERATING,
    READY,
    FAILED
}
