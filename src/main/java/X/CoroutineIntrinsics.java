/*
 * Starts a suspending-lambda frame written in Java: makes a fresh frame for the receiver and runs
 * it to its first suspension.
 */
package X;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    /** What a Kotlin suspending lambda's invoke does: a fresh frame for the receiver, run to its first suspension. */
    public static Object invokeLambda(Object completion, Object receiver, ContinuationImpl lambda) {
        Object frame = lambda.create(receiver, (Continuation<?>) completion);
        return ((ContinuationImpl) frame).invokeSuspend(Unit.INSTANCE);
    }
}
