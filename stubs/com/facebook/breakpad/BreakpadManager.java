/*
 * Stand-in for the maker's Breakpad native crash handler (a native library that cannot be had
 * here). Crashing the process ends it: this one ends it by its own pid.
 */
package com.facebook.breakpad;

import android.os.Process;

public final class BreakpadManager {
    private BreakpadManager() {
    }

    public static void crashThisProcess() {
        Process.killProcess(Process.myPid());
    }
}
