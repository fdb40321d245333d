/*
 * Stand-in for Google Play services' Task with its completion source: a result, a failure or a
 * cancellation, set once, and the listeners told of it (at once when added afterwards).
 */
package X;

import java.util.ArrayList;
import java.util.List;

public class SettableFuture<T> {
    public interface Listener {
        void onComplete(SettableFuture<?> future);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private T result;
    private Exception exception;

    public static <T> SettableFuture<T> completed(T result) {
        SettableFuture<T> future = new SettableFuture<>();
        future.setResult(result);
        return future;
    }

    public void setResult(T result) {
        complete(result, null, false);
    }

    public void setException(Exception exception) {
        complete(null, exception, false);
    }

    public void cancel() {
        complete(null, null, true);
    }

    private void complete(T result, Exception exception, boolean canceled) {
        List<Listener> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Listener listener : waiting) {
            listener.onComplete(this);
        }
    }

    public SettableFuture<T> addCompletionListener(Listener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    /**
     * Returns the stored value, which is null while the task is pending, failed or canceled; Play
     * services' Task.getResult throws in each of those cases instead.
     */
    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
