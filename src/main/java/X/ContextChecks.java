/*
 * Checks that a React context is not null, failing with the given message otherwise.
 */
package X;

import android.content.Context;

import common.ReactContexts;

public final class ContextChecks {
    private ContextChecks() {
    }

    public static void check(Context context, String message) {
        ReactContexts.checkContextNotNull(context, message);
    }
}
