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
