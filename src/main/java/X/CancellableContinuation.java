/*
 * kotlinx's cancellable continuation (what suspendCancellableCoroutine makes), under the name the
 * app's hand-written coroutine frames use.
 */
package X;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public class CancellableContinuation<T> extends CancellableContinuationImpl<T> {
    public static final String __redex_internal_original_name = "CancellableContinuationImpl";

    public CancellableContinuation(Continuation<? super T> delegate, int resumeMode) {
        super(delegate, resumeMode);
    }
}
