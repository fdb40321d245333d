/*
 * The hard restart: starts the launch activity as the root of a fresh task, then ends the process.
 */
package X;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

public final class RestartRunnable implements Runnable {
    public final Context context;
    public final Intent launchIntent;
    public final String reason;

    public RestartRunnable(Context context, Intent launchIntent, String reason) {
        this.context = context;
        this.launchIntent = launchIntent;
        this.reason = reason;
    }

    @Override
    public void run() {
        Log.i("AirwaveRestartUtil", "hard restart: " + this.reason);
        this.context.startActivity(Intent.makeRestartActivityTask(this.launchIntent.getComponent()));
        Process.killProcess(Process.myPid());
    }
}
