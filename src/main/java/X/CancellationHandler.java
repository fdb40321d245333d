package X;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;

public final class CancellationHandler implements Function1<Throwable, Unit> {
    private final Call call;
    private final int selector;

    public CancellationHandler(Call call, int selector) {
        this.call = call;
        this.selector = selector;
    }

    @Override
    public Unit invoke(Throwable cause) {
        switch (selector) {
            case 15:
                // The coroutine waiting for the response was cancelled: so is the request.
                call.cancel();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown selector " + selector);
        }
    }
}
