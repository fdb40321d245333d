/*
 * Stand-in for the maker's NativeStream (one open request stream of its native transport). This
 * one is an echo stream: what is sent on it comes back as data, an amend with no bytes as empty
 * data, and cancel ends it with the reason "cancelled"; an ended stream sends nothing more.
 */
package com.facebook.realtime.requeststream.streamref;

import java.util.function.Consumer;

public class NativeStream {
    public final String headers;
    public final String instrumentationData;
    public final String customEventId;
    private final Consumer<byte[]> onData;
    private final Consumer<String> onTermination;
    private volatile boolean ended;

    public NativeStream(String headers, String instrumentationData, String customEventId,
            Consumer<byte[]> onData, Consumer<String> onTermination) {
        this.headers = headers;
        this.instrumentationData = instrumentationData;
        this.customEventId = customEventId;
        this.onData = onData;
        this.onTermination = onTermination;
    }

    public void nativeAmend(byte[] data) {
        if (!ended) {
            onData.accept(data == null ? new byte[0] : data);
        }
    }

    public void amendWithAck(byte[] data, Runnable onAck, Runnable onError) {
        Runnable outcome = ended ? onError : onAck;
        nativeAmend(data);
        if (outcome != null) {
            outcome.run();
        }
    }

    public void nativeCancel() {
        if (!ended) {
            ended = true;
            onTermination.accept("cancelled");
        }
    }
}
