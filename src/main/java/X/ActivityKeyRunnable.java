package X;

import android.app.Activity;
import android.view.KeyEvent;

public final class ActivityKeyRunnable implements Runnable {
    private final Activity activity;
    private final int keyCode;

    public ActivityKeyRunnable(Activity activity, int keyCode) {
        this.activity = activity;
        this.keyCode = keyCode;
    }

    @Override
    public void run() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
