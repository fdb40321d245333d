/*
 * Posted when the screensaver starts dreaming: starts the app's launch activity in a new task.
 */
package X;

import android.content.Context;
import android.content.Intent;

public final class DreamStartTask implements Runnable {
    public final Context service;

    public DreamStartTask(Context service) {
        this.service = service;
    }

    @Override
    public void run() {
        Intent intent = this.service.getPackageManager().getLaunchIntentForPackage(this.service.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.service.startActivity(intent);
        }
    }
}
