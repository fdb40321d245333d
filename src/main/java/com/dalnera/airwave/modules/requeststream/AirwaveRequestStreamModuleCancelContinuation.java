/*
 * Carries the state of one cancel request launched by AirwaveRequestStreamModule.cancel: the
 * module and the stream id exactly as the double that JavaScript passed. create copies both into a
 * new instance bound to the supplied continuation. invoke hands its two arguments, in reverse
 * order, plus itself to CoroutineIntrinsics.invokeLambda.
 */
package com.dalnera.airwave.modules.requeststream;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import X.ContinuationImpl;
import X.CoroutineIntrinsics;

import com.facebook.realtime.requeststream.streamref.NativeStream;

public final class AirwaveRequestStreamModuleCancelContinuation extends ContinuationImpl implements Function2<Object, Object, Object> {
    public int label;
    public final /* synthetic */ double streamId;
    public final /* synthetic */ AirwaveRequestStreamModule module;

    public AirwaveRequestStreamModuleCancelContinuation(AirwaveRequestStreamModule module, Continuation continuation, double streamId) {
        super(continuation, 2);
        this.streamId = streamId;
        this.module = module;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AirwaveRequestStreamModuleCancelContinuation(this.module, continuation, this.streamId);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object completion) {
        return CoroutineIntrinsics.invokeLambda(completion, scope, this);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        NativeStream stream = (NativeStream) this.module.streams.remove(Long.valueOf((long) this.streamId));
        if (stream != null) {
            stream.nativeCancel();
        }
        return Unit.INSTANCE;
    }
}
