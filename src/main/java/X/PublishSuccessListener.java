/*
 * Logs the Engage publish that went through and resumes the publish coroutine.
 */
package X;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class PublishSuccessListener<T> implements OnSuccess.Listener {
    public final Map logExtras;
    public final CancellableContinuationImpl<T> outcome;

    public PublishSuccessListener(List builtClusters, Map logExtras, CancellableContinuationImpl<T> outcome) {
        this.logExtras = logExtras;
        this.outcome = outcome;
    }

    @Override
    public void onSuccess(Object result) {
        // Logged first, so the success record comes before whatever the resumed publish does next.
        EventLogger.log(ClusterBuildStatus.SDK_PUBLISH_SUCCESS, null, this.logExtras);
        // Resuming with Unit, not a failure result, lets the suspended publish call return
        // normally; the task's own result value is not passed on.
        this.outcome.resumeWith(Unit.INSTANCE);
    }
}
