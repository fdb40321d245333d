/*
 * Lets JavaScript open, feed and cancel native request streams by numeric id.
 * createStreamWithOverrides reserves an id and launches a create continuation on scope, and cancel
 * likewise launches a cancel continuation. amend and amendWithAck write straight to the
 * NativeStream held in streams under that id. emitStreamEvent pushes an [id, result] pair to
 * JavaScript as a named event, and invalidate cancels and drops every stream still in the map.
 */
package com.dalnera.airwave.modules.requeststream;

import X.JsonUtils;
import X.IteratorUtils;
import com.facebook.react.bridge.ReactApplicationContext;
import X.StringFormatter;
import X.SharedStateFactory;
import X.SandboxProvider;
import X.Logger;
import X.ExperimentKeys;
import kotlinx.coroutines.CoroutineScope;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import X.CoroutineLauncher;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.facebook.realtime.requeststream.streamref.NativeStream;
import com.dalnera.common.coroutines.dispatchers.IgApplicationScope;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@ReactModule(name = "RequestStream")
public final class AirwaveRequestStreamModule extends ReactContextBaseJavaModule implements TurboModule {
    public ReactApplicationContext reactContext;
    public CoroutineScope scope;
    public SandboxProvider streamProvider;
    /**
     * Keyed by stream id as a Long: amend and amendWithAck look streams up by boxing (long)
     * streamId, so an entry stored under a key of any other type would never be found.
     */
    public Map streams;
    /**
     * Last id handed out; ids start at 1 because the counter is incremented before use.
     */
    public long nextStreamId = 0;

    public static final void emitStreamEvent(AirwaveRequestStreamModule module, String eventName, String result, double streamId) {
        // The double id is cast to long before printing, so JavaScript receives for example "3"
        // rather than "3.0".
        WritableNativeArray writableNativeArray = new WritableNativeArray();
        writableNativeArray.pushString(String.valueOf((long) streamId));
        writableNativeArray.pushString(result);
        module.reactContext.emitEvent(eventName, writableNativeArray);
    }

    public AirwaveRequestStreamModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        this.streams = new ConcurrentHashMap();
        this.scope = IgApplicationScope.create(1761231867);
        this.streamProvider = SharedStateFactory.of(ExperimentKeys.REQUEST_STREAM);
    }

    @Override
    public final String getName() {
        return "RequestStream";
    }

    @Override
    public final void invalidate() {
        Map map = this.streams;
        Iterator it = JsonUtils.entryIterator(map);
        while (it.hasNext()) {
            Map.Entry entry = IteratorUtils.nextEntry(it);
            long streamId = JsonUtils.toLong(entry.getKey());
            NativeStream nativeStream = (NativeStream) entry.getValue();
            // Each cancel is guarded on its own, so a failing stream is logged and the remaining
            // streams are still cancelled before the map is cleared.
            try {
                nativeStream.nativeCancel();
            } catch (Exception e) {
                Logger.report("AirwaveRequestStreamModule", StringFormatter.wrap("Error cancelling stream ", " during invalidation", streamId), e);
            }
        }
        map.clear();
    }

    @ReactMethod
    public double createStream(String headers, String body, String instrumentationData) {
        // Same as createStreamWithOverrides with no overrides, so customEventId ends up null.
        return createStreamWithOverrides(headers, body, instrumentationData, null);
    }

    @ReactMethod
    public double createStreamWithOverrides(String headers, String body, String instrumentationData, ReadableMap readableMap) {
        String customEventId;
        // The id is reserved here before the launch, so each call gets a distinct id; for example,
        // with nextStreamId at 4 this call takes 5 and returns 5.0 to JavaScript.
        long streamId = this.nextStreamId + 1;
        this.nextStreamId = streamId;
        // customEventId is read only when the overrides map exists and has that key; otherwise
        // null is passed to the continuation.
        if (readableMap == null || !readableMap.hasKey("customEventId")) {
            customEventId = null;
        } else {
            customEventId = readableMap.getString("customEventId");
        }
        CoroutineLauncher.launch(new AirwaveRequestStreamModuleCreateStreamContinuation(readableMap, this, customEventId, headers, body, instrumentationData, null, streamId), this.scope);
        return streamId;
    }

    @ReactMethod
    public void amend(double streamId, String data) {
        // Ids with no entry in streams are ignored without error.
        NativeStream extant = (NativeStream) this.streams.get((long) streamId);
        if (extant != null) {
            byte[] converted = null;
            // Null data is forwarded as a null byte array; any other text is sent as its UTF-8
            // bytes.
            if (data != null) {
                converted = data.getBytes(StandardCharsets.UTF_8);
            }
            extant.nativeAmend(converted);
        }
    }

    @ReactMethod
    public void amendWithAck(double streamId, String data) {
        NativeStream extant = (NativeStream) this.streams.get((long) streamId);
        if (extant != null) {
            byte[] converted = null;
            if (data != null) {
                converted = data.getBytes(StandardCharsets.UTF_8);
            }
            // Same lookup and encoding as amend, but the data goes through amendWithAck with both
            // extra arguments null.
            extant.amendWithAck(converted, null, null);
        }
    }

    @ReactMethod
    public void cancel(double streamId) {
        // Unlike amend, cancellation is not done on the calling thread; it runs in a continuation
        // launched on scope.
        CoroutineLauncher.launch(new AirwaveRequestStreamModuleCancelContinuation(this, null, streamId), this.scope);
    }

    public AirwaveRequestStreamModule(ReactApplicationContext reactContext, int unused) {
        super(reactContext);
    }
}
