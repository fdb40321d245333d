/*
 * Stand-in for Google Play services' cancellation listener of a Task, run on its executor.
 */
package X;

import java.util.concurrent.Executor;

public final class OnCancel implements SettableFuture.Listener {
    public interface Listener {
        void onCanceled();
    }

    private final Listener listener;
    private final Executor executor;

    public OnCancel(Listener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void onComplete(SettableFuture<?> future) {
        if (future.isCanceled()) {
            executor.execute(listener::onCanceled);
        }
    }
}
