/*
 * Covers three logging modules. Navigation state feeds static trackers and the landscape player
 * chrome targets, scroll metadata flags autoscroll, and the restart logger writes navigation to
 * shared preferences. The trackers are static fields shared across tests, so each test resets what
 * it set. The last test builds the restart logger on a context whose preferences lookup throws, to
 * see which failures are swallowed.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.DeadSystemException;
import android.view.View;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.modules.logging.AirwaveAppRestartLoggerAnnotationsModule;
import com.dalnera.airwave.modules.logging.AirwaveNavigationStateModule;
import com.dalnera.airwave.modules.logging.AirwaveScrollMetadataModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;

import shared.LandscapePlayerChromeState;
import shared.LastNavigationState;
import shared.NavigationStateTracker;
import shared.ScrollIntentTracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoggingModulesTest {
    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    @Test
    public void navigationStateReachesTheTrackerAndChromeSettersClearStaleTargets() {
        AppHarness.start();
        AirwaveNavigationStateModule module = AppHarness.module(AirwaveNavigationStateModule.NAME);

        // The destination is stored, and the label joins source and destination with a colon; with
        // a null destination the label is the source alone.
        module.onNavigationStateChanged("home", "player");
        assertEquals("player", LastNavigationState.destination);
        assertEquals("home:player", NavigationStateTracker.INSTANCE.label);
        module.onNavigationStateChanged("settings", null);
        assertEquals("settings", NavigationStateTracker.INSTANCE.label);

        View view = new View(RuntimeEnvironment.getApplication());
        LandscapePlayerChromeState.wakeTarget = view;
        LandscapePlayerChromeState.arrowTarget = view;
        // Leaving idle clears only the arrow target, while entering idle clears the wake target.
        module.setLandscapePlayerChromeIdleState(false);
        assertSame(view, LandscapePlayerChromeState.wakeTarget);
        assertNull(LandscapePlayerChromeState.arrowTarget);
        module.setLandscapePlayerChromeIdleState(true);
        assertNull(LandscapePlayerChromeState.wakeTarget);
        // Resets the chrome state and the static navigation source so later tests start from them
        // unset.
        module.setLandscapePlayerChromeIdleState(false);
        LastNavigationState.source = null;
    }

    @Test
    public void scrollIsAutoscrollOnlyAfterJsMarksIt() {
        AppHarness.start();
        AirwaveScrollMetadataModule module = AppHarness.module(AirwaveScrollMetadataModule.NAME);
        try {
            assertFalse(module.wasLastOrCurrentScrollAutoscroll());
            // Once JS marks the next scroll as autoscroll, the module reports it as such.
            module.setNextScrollIntentAutoScroll();
            assertTrue(module.wasLastOrCurrentScrollAutoscroll());
        } finally {
            // The static last scroll intent is cleared so it does not leak into other tests.
            ScrollIntentTracker.lastScrollIntent = null;
        }
    }

    @Test
    public void restartLoggerWritesTheNavigationToItsPreferences() {
        AppHarness.start();
        AirwaveAppRestartLoggerAnnotationsModule module = AppHarness.module(AirwaveAppRestartLoggerAnnotationsModule.NAME);
        WritableNativeMap navigation = new WritableNativeMap();
        navigation.putString("source", "home");

        // The nav chain and the source are saved under separate keys in the
        // AirwaveAppRestartLogger preferences, and a timestamp key is written as well.
        module.setNavChain("home>player");
        module.onNavigate(navigation);

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AirwaveAppRestartLogger", 0);
        assertEquals("home>player", prefs.getString("last_nav_chain", null));
        assertEquals("home", prefs.getString("last_nav_source", null));
        assertTrue(prefs.contains("last_nav_timestamp"));
    }

    @Test
    public void restartLoggerSkipsADeadSystemAndRethrowsAnythingElse() {
        // A one-element array lets the anonymous context throw whichever failure the test sets
        // next.
        RuntimeException[] failure = new RuntimeException[1];
        // The system server, failing as it does when it died.
        Context system = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                throw failure[0];
            }
        };
        AirwaveAppRestartLoggerAnnotationsModule module =
                new AirwaveAppRestartLoggerAnnotationsModule(new ReactApplicationContext(system));
        // A DeadSystemException nested two causes deep is swallowed by both calls.
        failure[0] = new IllegalStateException(new RuntimeException(new DeadSystemException()));
        module.setNavChain("home");
        module.onNavigate(new WritableNativeMap());

        // Any other failure is rethrown as the very same instance.
        failure[0] = new IllegalStateException(new RuntimeException("disk full"));
        try {
            module.setNavChain("home");
            fail();
        } catch (IllegalStateException e) {
            assertSame(failure[0], e);
        }
    }
}
