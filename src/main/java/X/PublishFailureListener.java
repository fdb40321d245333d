/*
 * Logs the Engage publish the service failed and resumes the publish coroutine with a
 * PublishException.
 */
package X;

import java.util.Map;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class PublishFailureListener implements OnFailure.Listener {
    public final Map logExtras;
    public final CancellableContinuationImpl outcome;

    public PublishFailureListener(Map logExtras, CancellableContinuationImpl outcome) {
        this.logExtras = logExtras;
        this.outcome = outcome;
    }

    @Override
    public void onFailure(Exception exception) {
        // The service's exception message is logged as it is and may be null.
        EventLogger.log(ClusterBuildStatus.SDK_PUBLISH_FAIL, exception.getMessage(), this.logExtras);
        // Resuming with a failure makes the suspended publish throw a PublishException, with the
        // service's exception as its cause; the recommendation type is null because this listener
        // does not know it.
        this.outcome.resumeWith(ResultKt.createFailure(new PublishException(exception.getMessage(), null, exception)));
    }
}
