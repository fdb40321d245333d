/*
 * Resumes the publish coroutine with the Engage service's availability answer.
 */
package X;

public final class FetchSuccessListener<T> implements OnSuccess.Listener {
    public final CancellableContinuation<T> availability;

    public FetchSuccessListener(CancellableContinuation<T> availability) {
        this.availability = availability;
    }

    @Override
    public void onSuccess(Object result) {
        this.availability.resumeWith(result);
    }
}
