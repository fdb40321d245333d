/*
 * Cancels the publish coroutine when the Engage availability query is cancelled.
 */
package X;

public final class FetchCancelListener implements OnCancel.Listener {
    public final CancellableContinuation availability;

    public FetchCancelListener(CancellableContinuation availability) {
        this.availability = availability;
    }

    @Override
    public void onCanceled() {
        this.availability.cancel(null);
    }
}
