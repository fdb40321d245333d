/*
 * Stand-in for the Engage SDK's exception carrying the service's error code (1: no service bound).
 */
package X;

public final class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(int errorCode) {
        super("Engage error code " + errorCode);
        this.errorCode = errorCode;
    }
}
