/*
 * Checks the restart module's two paths: a hard restart that launches the main activity in a fresh
 * task and kills the process, and a reload of the React host, either when JS asks for one or when
 * the hard restart's launch cannot resolve. Each test starts the harness, fetches the module by
 * its registered name and drains the main looper before asserting, and the shared transport is
 * closed after every test.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.MainActivity;
import com.dalnera.airwave.modules.restart.AirwaveRestartModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AirwaveRestartModuleTest {
    private static final String NAME = "AirwaveRestartModule";

    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    @Test
    public void hardRestartStartsTheLauncherInAFreshTaskAndEndsTheProcess() {
        AppHarness.start();
        Application app = RuntimeEnvironment.getApplication();
        AirwaveRestartModule module = AppHarness.module(NAME);

        module.hardRestart("update");
        // Idling runs any work the restart posted to the main thread, so the started intent and
        // the kill are in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Masking the flags with both bits equals both bits only if neither flag is missing.
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, started.getFlags() & task);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clears the recorded kill so later wasKilled checks start from an empty record.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void restartAndTheHardRestartFallbackReloadTheHost() {
        AppHarness.start();
        Application app = RuntimeEnvironment.getApplication();
        AirwaveRestartModule first = AppHarness.module(NAME);
        first.restart("js asked");
        // A reload replaces the module, so it is fetched again under the same name and must be a
        // different instance.
        AirwaveRestartModule module = AppHarness.module(NAME);
        assertNotSame(first, module);

        // With the main activity's intent filter removed, the launch no longer resolves, which
        // forces the hard restart onto its fallback.
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(new ComponentName(app, MainActivity.class));

        module.hardRestart("update");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The fallback shows up as neither a started activity nor a kill, but as yet another new
        // module instance from a reload.
        assertNotSame(module, AppHarness.module(NAME));
    }
}
