/*
 * Where the key pair's generation is: running, done, or failed (the next dispatch tries again).
 */
package common;

public enum KeyPairState {
    GENERATING,
    READY,
    FAILED
}
