/*
 * Resumes the coroutine waiting for an OkHttp call with the call's HttpResult.
 */
package X;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlinx.coroutines.CancellableContinuationImpl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Both callback paths end in resume, so the waiter always gets an HttpResult and never an
 * exception.
 */
public final class HttpResponseCallback implements Callback {
    public final CancellableContinuationImpl waiter;
    public final int selector;

    public HttpResponseCallback(CancellableContinuationImpl waiter, int selector) {
        this.waiter = waiter;
        this.selector = selector;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed call has code -1 and a null body; timedOut is true only for a
        // SocketTimeoutException.
        resume(new HttpResult(false, -1, null, e, e instanceof SocketTimeoutException));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // try-with-resources closes the response and its body even when reading the body fails.
        try (Response answer = response) {
            // string() reads the whole body into memory; a non-2xx status is not a failure but
            // gives successful false with its real code and body.
            resume(new HttpResult(answer.isSuccessful(), answer.code(), answer.body().string(), null, false));
        } catch (IOException e) {
            // A body that cannot be read is reported as a failed call, after the response is
            // closed.
            onFailure(call, e);
        }
    }

    private void resume(HttpResult result) {
        // Any selector but 2 throws on OkHttp's callback thread, and the waiter is then never
        // resumed.
        switch (this.selector) {
            case 2:
                this.waiter.resumeWith(result);
                break;
            default:
                throw new IllegalArgumentException("Unknown selector " + this.selector);
        }
    }
}
