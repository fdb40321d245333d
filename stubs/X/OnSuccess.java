/*
 * Stand-in for Google Play services' success listener of a Task, run on its executor.
 */
package X;

import java.util.concurrent.Executor;

public final class OnSuccess implements SettableFuture.Listener {
    public interface Listener {
        void onSuccess(Object result);
    }

    private final Listener listener;
    private final Executor executor;

    public OnSuccess(Listener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void onComplete(SettableFuture<?> future) {
        if (future.isSuccessful()) {
            executor.execute(() -> listener.onSuccess(future.getResult()));
        }
    }
}
