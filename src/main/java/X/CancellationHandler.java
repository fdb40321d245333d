/*
 * Runs when the coroutine waiting for an OkHttp call is cancelled. Selector 15 cancels the call;
 * any other selector is an error.
 */
package X;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;

public final class CancellationHandler implements Function1<Throwable, Unit> {
    public final Call call;
    public final int selector;

    public CancellationHandler(Call call, int selector) {
        this.call = call;
        this.selector = selector;
    }

    @Override
    public Unit invoke(Throwable cause) {
        switch (this.selector) {
            case 15:
                // The coroutine waiting for the response was cancelled: so is the request.
                this.call.cancel();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown selector " + this.selector);
        }
    }
}
