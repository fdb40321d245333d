/*
 * Cancels the publish coroutine when the Engage availability query is cancelled.
 */
package X;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class FetchCancelListener implements OnCancel.Listener {
    public final CancellableContinuationImpl availability;

    public FetchCancelListener(CancellableContinuationImpl availability) {
        this.availability = availability;
    }

    @Override
    public void onCanceled() {
        this.availability.cancel(null);
    }
}
