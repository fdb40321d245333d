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
