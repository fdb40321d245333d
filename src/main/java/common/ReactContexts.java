package common;

import android.content.Context;

public final class ReactContexts {
    private ReactContexts() {
    }

    public static void checkContextNotNull(Context context, String message) {
        if (context == null) {
            throw new IllegalStateException(message);
        }
    }
}
