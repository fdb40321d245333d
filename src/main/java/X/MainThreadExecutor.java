/*
 * Runs a task on the main thread by posting it to a handler on the main looper; the voice search
 * module's default executor.
 */
package X;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;

public final class MainThreadExecutor implements Factory<Runnable, Unit> {
    public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    @Override
    public Unit create(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
        return Unit.INSTANCE;
    }
}
