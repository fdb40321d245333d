/*
 * The receiver of the Engage publish broadcasts (the manifest names them): when Engage asks the app
 * to publish, it schedules the publish worker for a real publish, not a dry run.
 */
package X;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalnera.airwave.engage.google.AirwaveGoogleEngagePublishWorker;

public abstract class BaseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AirwaveGoogleEngagePublishWorker.Companion.enqueue(context.getApplicationContext(), false);
    }
}
