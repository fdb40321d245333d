/*
 * Android screensaver service. It tries to turn on windowless dreaming by reflection and posts a
 * start task on its handler when dreaming begins. It drops pending handler work when dreaming
 * stops or the service is destroyed, and it finishes on wake-up.
 */
package com.dalnera.airwave;

import X.DreamStartTask;
import X.JsonUtils;
import X.Logger;

import android.os.Handler;
import android.service.dreams.DreamService;

public final class AirwaveDreamService extends DreamService {
    public final Handler handler = JsonUtils.mainHandler();
    public boolean windowlessEnabled;

    @Override
    public final void onCreate() {
        super.onCreate();
        boolean windowless = true;
        try {
            // The method is found by reflection, so on a platform without it windowlessEnabled
            // stays false and onCreate still completes.
            getClass().getMethod("setWindowless", Boolean.TYPE).invoke(this, true);
        } catch (ReflectiveOperationException | SecurityException e) {
            Logger.warn("AirwaveDreamService", "Unable to enable windowless dreaming", e);
            windowless = false;
        }
        this.windowlessEnabled = windowless;
    }

    @Override
    public final void onDestroy() {
        // Removing every queued task means a posted DreamStartTask cannot run after teardown;
        // onDreamingStopped does the same.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onDreamingStarted() {
        super.onDreamingStarted();
        this.handler.post(new DreamStartTask(this));
    }

    @Override
    public final void onDreamingStopped() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDreamingStopped();
    }

    @Override
    public final void onWakeUp() {
        super.onWakeUp();
        finish();
    }
}
