/*
 * The running Application, set by the app's start.
 */
package X;

import android.app.Application;
import android.content.Context;

public final class ApplicationContextHolder {
    /**
     * volatile, so an Application set on one thread is visible to readers on any other thread.
     */
    public static volatile Application application;

    private ApplicationContextHolder() {
    }

    public static void set(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Returns the same Application, typed as Context; it is null until set has been called.
     */
    public static Context get() {
        return application;
    }
}
