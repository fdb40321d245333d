/*
 * Posted when the screensaver starts dreaming: starts the app's launch activity in a new task.
 */
package X;

import android.content.Context;
import android.content.Intent;

public final class DreamStartTask implements Runnable {
    private final Context service;

    public DreamStartTask(Context service) {
        this.service = service;
    }

    @Override
    public void run() {
        Intent intent = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        }
    }
}
