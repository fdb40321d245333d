/*
 * Stand-in for the maker's AwakeTimeSinceBootClock (fbcore): milliseconds of awake time since boot.
 */
package com.facebook.common.time;

import android.os.SystemClock;

public final class AwakeTimeSinceBootClock {
    public static final AwakeTimeSinceBootClock INSTANCE = new AwakeTimeSinceBootClock();

    public long now() {
        return SystemClock.uptimeMillis();
    }
}
