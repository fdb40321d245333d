/*
 * Resumes the publish coroutine with the failure of the Engage availability query.
 */
package X;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class FetchFailureListener implements OnFailure.Listener {
    public final CancellableContinuationImpl availability;

    public FetchFailureListener(CancellableContinuationImpl availability) {
        this.availability = availability;
    }

    @Override
    public void onFailure(Exception exception) {
        this.availability.resumeWith(ResultKt.createFailure(exception));
    }
}
