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
