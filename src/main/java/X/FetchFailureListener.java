/*
 * Resumes the publish coroutine with the failure of the Engage availability query.
 */
package X;

import kotlin.ResultKt;

public final class FetchFailureListener implements OnFailure.Listener {
    public final CancellableContinuation availability;

    public FetchFailureListener(CancellableContinuation availability) {
        this.availability = availability;
    }

    @Override
    public void onFailure(Exception exception) {
        this.availability.resumeWith(ResultKt.createFailure(exception));
    }
}
