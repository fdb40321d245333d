/*
 * Stand-in for Google Play services' Task continuation: when the source completes, the target
 * completes the same way, a result mapped through the callback.
 */
package X;

import java.util.concurrent.Executor;

public final class TransformListener<T> implements SettableFuture.Listener {
    private final TransformCallback callback;
    private final SettableFuture<T> target;
    private final Executor executor;

    public TransformListener(TransformCallback callback, SettableFuture<T> target, Executor executor) {
        this.callback = callback;
        this.target = target;
        this.executor = executor;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(SettableFuture<?> source) {
        executor.execute(() -> {
            if (source.isCanceled()) {
                target.cancel();
            } else if (!source.isSuccessful()) {
                target.setException(source.getException());
            } else {
                target.setResult((T) callback.then(source.getResult()));
            }
        });
    }
}
