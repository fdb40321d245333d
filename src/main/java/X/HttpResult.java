/*
 * The outcome of an OkHttp call: success, status code and body, or the IOException and whether it
 * was a timeout.
 */
package X;

import java.io.IOException;

public final class HttpResult {
    public final boolean successful;
    public final int code;
    public final String body;
    public final IOException error;
    public final boolean timedOut;

    public HttpResult(boolean successful, int code, String body, IOException error, boolean timedOut) {
        this.successful = successful;
        this.code = code;
        this.body = body;
        this.error = error;
        this.timedOut = timedOut;
    }
}
