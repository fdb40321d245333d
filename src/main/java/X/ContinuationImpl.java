/*
 * The frame of a suspending lambda the app writes in Java: Kotlin's SuspendLambda, with the
 * argument order the app's frames use and invokeSuspend open to CoroutineIntrinsics.
 */
package X;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class ContinuationImpl extends SuspendLambda {
    @SuppressWarnings("unchecked")
    protected ContinuationImpl(Continuation completion, int arity) {
        super(arity, completion);
    }

    @Override
    protected abstract Object invokeSuspend(Object result);
}
