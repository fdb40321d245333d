/*
 * Runs a coroutine task to its end on the calling thread; an interrupt is kept on the thread and
 * thrown as an IllegalStateException.
 */
package common;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class BlockingRunner {
    private BlockingRunner() {
    }

    /** Runs the task to its end on the calling thread and returns its result. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object runBlocking(CoroutineContext context, Function2 task) {
        try {
            return BuildersKt.runBlocking(context, task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
