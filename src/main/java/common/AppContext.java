/*
 * The application's context, as ApplicationContextHolder keeps it, for code without a context
 * of its own.
 */
package common;

import X.ApplicationContextHolder;

import android.content.Context;

public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return ApplicationContextHolder.get();
    }
}
