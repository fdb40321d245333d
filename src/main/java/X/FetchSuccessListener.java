/*
 * Resumes the publish coroutine with the Engage service's availability answer.
 */
package X;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class FetchSuccessListener<T> implements OnSuccess.Listener {
    public final CancellableContinuationImpl<T> availability;

    public FetchSuccessListener(CancellableContinuationImpl<T> availability) {
        this.availability = availability;
    }

    @Override
    public void onSuccess(Object result) {
        this.availability.resumeWith(result);
    }
}
