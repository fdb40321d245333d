/*
 * Stand-in for Google Play services' failure listener of a Task, run on its executor.
 */
package X;

import java.util.concurrent.Executor;

public final class OnFailure implements SettableFuture.Listener {
    public interface Listener {
        void onFailure(Exception exception);
    }

    private final Listener listener;
    private final Executor executor;

    public OnFailure(Listener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void onComplete(SettableFuture<?> future) {
        if (!future.isSuccessful() && !future.isCanceled()) {
            executor.execute(() -> listener.onFailure(future.getException()));
        }
    }
}
