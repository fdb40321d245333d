/*
 * What asked for the key pair: the crypto native module's call is the only trigger.
 */
package common;

/** What asked for the key pair. */
public enum KeyGenerationTrigger {
    KEY_GENERATION_ON_NATIVE_MODULE_CALL
}
