/*
 * Throws the failure a resumed coroutine's result carries, through kotlin.ResultKt; otherwise does
 * nothing.
 */
package X;

import kotlin.ResultKt;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
