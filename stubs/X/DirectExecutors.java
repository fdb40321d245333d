/*
 * Stand-in for Google Play services' direct executor.
 */
package X;

import java.util.concurrent.Executor;

public final class DirectExecutors {
    public static final Executor DIRECT = InlineExecutor.INSTANCE;

    private DirectExecutors() {
    }
}
