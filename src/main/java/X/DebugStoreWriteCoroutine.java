/*
 * A write to the app's debug store, run as a coroutine. Selector 4 writes the debug panel's
 * bypass-service-check flag (entry 13).
 */
package X;

import com.dalnera.airwave.modules.tvdiscovery.google.AirwaveEngageDebugDataProviderGoogleImpl;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Runs the store write as the body of a suspending lambda: invoke makes a fresh frame through
 * create and runs it through CoroutineIntrinsics, so each launch writes with its own copy of
 * provider, selector and enabled.
 */
public final class DebugStoreWriteCoroutine extends ContinuationImpl implements Function2<Object, Object, Object> {
    public final Object provider;
    public final int selector;
    public final boolean enabled;

    public DebugStoreWriteCoroutine(Object provider, Continuation completion, int selector, boolean enabled) {
        // Arity 2 matches Function2's two arguments, the coroutine scope and the completion.
        super(completion, 2);
        this.provider = provider;
        this.selector = selector;
        this.enabled = enabled;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value (the scope) is not kept, since the write never uses it; selector and enabled
        // are copied so the new frame does the same write.
        return (Continuation) new DebugStoreWriteCoroutine(this.provider, completion, this.selector, this.enabled);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return CoroutineIntrinsics.invokeLambda(completion, scope, this);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        // Rethrows a failure the frame was resumed with, before anything is written.
        ResultKt.throwOnFailure(result);
        switch (this.selector) {
            // The provider's debugStore is resolved through LazyValue.resolve to the map, and the
            // flag is stored boxed under key 13, replacing any earlier value.
            case 4:
                ((Map) LazyValue.resolve(((AirwaveEngageDebugDataProviderGoogleImpl) this.provider).debugStore)).put(13, this.enabled);
                // Returning Unit ends the coroutine after its one write; this body never suspends.
                return Unit.INSTANCE;
            default:
                // An unknown selector fails only when the frame runs, not when it is built.
                throw new IllegalArgumentException("Unknown selector " + this.selector);
        }
    }
}
