/*
 * Hands a finished task's result, or its failure, to a PromiseCallback.
 */
package X;

import java.util.concurrent.CancellationException;

public final class ResultCallback<T> implements SettableFuture.Listener {
    public final PromiseCallback callback;

    public ResultCallback(PromiseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(SettableFuture<?> task) {
        // A successful task's result is passed on as it is; PromiseCallback still rejects if that
        // result is itself a Throwable.
        if (task.isSuccessful()) {
            this.callback.invoke(task.getResult());
        } else {
            // Cancellation is checked first and reported as a new CancellationException, so the
            // promise is rejected rather than left pending.
            this.callback.invoke(task.isCanceled() ? new CancellationException() : task.getException());
        }
    }
}
