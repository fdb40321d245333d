/*
 * Presses a key in an activity: dispatches a key-down and then a key-up event for the key code.
 * The transport bridge runs it on the activity's UI thread for the key commands it gets.
 */
package X;

import android.app.Activity;
import android.view.KeyEvent;

public final class ActivityKeyRunnable implements Runnable {
    public final Activity activity;
    public final int keyCode;

    public ActivityKeyRunnable(Activity activity, int keyCode) {
        this.activity = activity;
        this.keyCode = keyCode;
    }

    @Override
    public void run() {
        this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, this.keyCode));
        this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, this.keyCode));
    }
}
