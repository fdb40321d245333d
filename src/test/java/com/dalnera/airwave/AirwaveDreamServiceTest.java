/*
 * Checks the screen saver dream service on the app as AppHarness starts it. A dream stopped right
 * after it starts launches nothing, while one left running starts MainActivity in a new task.
 * After a wake-up the service has stopped itself, and a start followed by destroy launches
 * nothing. Each test closes the transport server that the start opened.
 */
package com.dalnera.airwave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AirwaveDreamServiceTest {
    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    /**
     * Idles the main looper first, so that whatever the service queued there has run before the
     * next started activity is read; null means nothing was started.
     */
    private static Intent nextStartedActivity() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dreamingStartsTheLaunchActivityUnlessStoppedFirst() {
        AppHarness.start();
        ServiceController<AirwaveDreamService> dream = Robolectric.buildService(AirwaveDreamService.class).create();
        AirwaveDreamService service = dream.get();
        assertTrue(service.windowlessEnabled);

        service.onDreamingStarted();
        // Stopping before the looper runs must leave no activity started.
        service.onDreamingStopped();
        assertNull(nextStartedActivity());

        service.onDreamingStarted();
        Intent started = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Once woken, the service has stopped itself, and destroying it after a fresh start leaves
        // no launch behind.
        service.onWakeUp();
        assertTrue(shadowOf(service).isStoppedBySelf());
        service.onDreamingStarted();
        dream.destroy();
        assertNull(nextStartedActivity());
    }
}
