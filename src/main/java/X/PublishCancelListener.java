/*
 * Logs the Engage publish that was cancelled and cancels the publish coroutine.
 */
package X;

import java.util.Map;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class PublishCancelListener implements OnCancel.Listener {
    public final Map logExtras;
    public final CancellableContinuationImpl outcome;

    public PublishCancelListener(Map logExtras, CancellableContinuationImpl outcome) {
        this.logExtras = logExtras;
        this.outcome = outcome;
    }

    @Override
    public void onCanceled() {
        // Logged before cancelling, so the cancellation record exists before the suspended publish
        // resumes.
        EventLogger.log(ClusterBuildStatus.SDK_PUBLISH_CANCELLED, null, this.logExtras);
        // Cancelling with no cause makes the waiting publish coroutine resume with a
        // CancellationException instead of a value.
        this.outcome.cancel(null);
    }
}
