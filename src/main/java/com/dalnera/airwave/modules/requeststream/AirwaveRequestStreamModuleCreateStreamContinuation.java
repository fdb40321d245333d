/*
 * Holds every argument of one createStreamWithOverrides call, including the id the module has
 * already reserved, so the stream can be created later on the module's scope. create builds a
 * fresh copy bound to the new continuation without changing any captured value. invoke passes its
 * two arguments, in reverse order, together with itself to CoroutineIntrinsics.invokeLambda.
 */
package com.dalnera.airwave.modules.requeststream;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import X.ContinuationImpl;
import X.CoroutineIntrinsics;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.realtime.requeststream.RequestStreamClient;
import com.facebook.realtime.requeststream.streamref.NativeStream;

import java.nio.charset.StandardCharsets;

public final class AirwaveRequestStreamModuleCreateStreamContinuation extends ContinuationImpl implements Function2<Object, Object, Object> {
    public final /* synthetic */ String body;
    public final /* synthetic */ String customEventId;
    /**
     * Incremented by the module before the launch, so this is the same id that was returned to
     * JavaScript.
     */
    public final /* synthetic */ long finalStreamId;
    public final /* synthetic */ String headers;
    public final /* synthetic */ String instrumentationData;
    public int label;
    /**
     * Null when the call came through createStream.
     */
    public final /* synthetic */ ReadableMap overrides;
    public final /* synthetic */ AirwaveRequestStreamModule module;

    public AirwaveRequestStreamModuleCreateStreamContinuation(ReadableMap overrides, AirwaveRequestStreamModule module, String customEventId, String headers, String body, String instrumentationData, Continuation continuation, long finalStreamId) {
        super(continuation, 2);
        this.finalStreamId = finalStreamId;
        this.customEventId = customEventId;
        this.overrides = overrides;
        this.module = module;
        this.headers = headers;
        this.body = body;
        this.instrumentationData = instrumentationData;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AirwaveRequestStreamModuleCreateStreamContinuation(this.overrides, this.module, this.customEventId, this.headers, this.body, this.instrumentationData, continuation, this.finalStreamId);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object completion) {
        return CoroutineIntrinsics.invokeLambda(completion, scope, this);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        RequestStreamClient client = (RequestStreamClient) this.module.streamProvider.provider.get();
        NativeStream stream = client.createStream(this.headers, this.body == null ? null : this.body.getBytes(StandardCharsets.UTF_8),
                this.instrumentationData, this.customEventId,
                data -> AirwaveRequestStreamModule.emitStreamEvent(this.module, "onRequestStreamData", new String(data, StandardCharsets.UTF_8), this.finalStreamId),
                reason -> AirwaveRequestStreamModule.emitStreamEvent(this.module, "onRequestStreamTermination", reason, this.finalStreamId));
        this.module.streams.put(Long.valueOf(this.finalStreamId), stream);
        return Unit.INSTANCE;
    }
}
