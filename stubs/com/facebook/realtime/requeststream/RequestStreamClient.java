/*
 * Stand-in for the maker's native request-stream transport (a native library that cannot be had
 * here). It opens echo streams: a stream answers with its own body, then with each amend.
 */
package com.facebook.realtime.requeststream;

import com.facebook.realtime.requeststream.streamref.NativeStream;

import java.util.function.Consumer;

public class RequestStreamClient {
    public NativeStream createStream(String headers, byte[] body, String instrumentationData, String customEventId,
            Consumer<byte[]> onData, Consumer<String> onTermination) {
        NativeStream stream = new NativeStream(headers, instrumentationData, customEventId, onData, onTermination);
        stream.nativeAmend(body);
        return stream;
    }
}
