/*
 * Stand-in for Google Play services' Task listener registration.
 */
package X;

public final class Futures {
    private Futures() {
    }

    public static void addCallback(SettableFuture.Listener listener, SettableFuture future) {
        future.addCompletionListener(listener);
    }
}
