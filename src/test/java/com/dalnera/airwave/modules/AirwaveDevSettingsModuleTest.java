/*
 * Tests the dev settings module, fetched from a freshly started app before each test. It covers
 * system info, the active sandbox persisting across a host reload, the overlay and event-logging
 * flags, MC overrides read from the shared e2e preferences, and the crash triggers. Where a
 * setter's effect is checked, the test first waits with AppScopeWork.finish.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Process;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.modules.devsettings.AirwaveDevSettingsModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AirwaveDevSettingsModuleTest {
    private AirwaveDevSettingsModule module;

    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    @Before
    public void startApp() {
        AppHarness.start();
        module = AppHarness.module("AirwaveDevSettingsModule");
    }

    /**
     * Builds the single-key map the module returns for a sandbox; it is a HashMap so equals works
     * against toHashMap output.
     */
    private static Map<String, Object> sandbox(String name) {
        return new HashMap<>(Collections.singletonMap("name", name));
    }

    @Test
    public void systemInfoDescribesTheAppTheDeviceAndTheSandbox() {
        module.setActiveSandbox("devbox1");
        Map<String, Object> info = module.getSystemInfo().toHashMap();

        assertEquals("1.0.0", info.get("versionName"));
        // versionCode comes back as a string, while sdkInt comes back as a double, hence the cast
        // on the expected value.
        assertEquals("1", info.get("versionCode"));
        assertEquals("com.dalnera.airwave", info.get("packageName"));
        assertEquals(Build.VERSION.RELEASE, info.get("osVersion"));
        assertEquals((double) Build.VERSION.SDK_INT, info.get("sdkInt"));
        assertEquals(Build.MODEL, info.get("deviceModel"));
        assertEquals(Build.MANUFACTURER, info.get("deviceManufacturer"));
        assertEquals("devbox1", info.get("activeSandbox"));

        Application app = RuntimeEnvironment.getApplication();
        // With the app's own package removed, the module's lookup fails. It returns an empty map
        // and logs the error instead of throwing.
        shadowOf(app.getPackageManager()).removePackage(app.getPackageName());
        assertTrue(module.getSystemInfo().toHashMap().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AirwaveDevSettingsModule").get(0).msg.startsWith("Error collecting system info: "));
    }

    @Test
    public void theActiveSandboxIsStoredAndABlankNameIsRefused() throws Exception {
        assertNull(module.getActiveSandbox());
        assertTrue(module.setActiveSandbox("devbox1"));
        // A blank name and null both return false and leave "devbox1" stored.
        assertFalse(module.setActiveSandbox(" "));
        assertFalse(module.setActiveSandbox(null));

        // Reload recreates the modules, so the new instance is fetched. The sandbox survives,
        // which shows it is persisted rather than held in memory.
        AppHarness.host().reload("test");
        module = AppHarness.module("AirwaveDevSettingsModule");
        assertEquals(sandbox("devbox1"), module.getActiveSandbox().toHashMap());
        assertEquals(Arrays.asList(sandbox("devbox1")), module.getAllSandboxes().toArrayList());

        // Resetting clears only the active choice; the sandbox stays in the list of all sandboxes.
        module.resetActiveSandbox();
        AppScopeWork.finish();
        assertNull(module.getActiveSandbox());
        assertEquals(Arrays.asList(sandbox("devbox1")), module.getAllSandboxes().toArrayList());
    }

    @Test
    public void overlaysAndEventLoggingKeepWhatWasSet() throws Exception {
        assertNull(module.getVideoDebugOverlayType());
        assertFalse(module.isLoggingEventsEnabled());

        module.setVideoDebugOverlayType("fps");
        module.setLoggingEventsEnabled(true);
        AppScopeWork.finish();
        assertEquals("fps", module.getVideoDebugOverlayType());
        assertTrue(module.isLoggingEventsEnabled());
    }

    @Test
    public void mcOverridesJsonIsReadFromTheE2EState() {
        assertNull(module.getMCOverridesJson());
        // The preferences file and key are the ones EngageEnvironment.setConfig writes. The module
        // was created before this write, so the getter reads the value on each call.
        RuntimeEnvironment.getApplication().getSharedPreferences("airwave_e2e_test_state", 0)
                .edit().putString("mc_overrides_json", "{\"a\":true}").commit();

        assertEquals("{\"a\":true}", module.getMCOverridesJson());
    }

    @Test
    public void crashTriggersEndTheProcess() {
        try {
            module.triggerNativeCrash();
            // AssertionError is not a RuntimeException, so a missing crash fails the test instead
            // of being caught below.
            throw new AssertionError("no crash");
        } catch (RuntimeException e) {
            assertEquals("Intentional native crash for testing purposes", e.getMessage());
        }

        module.triggerForegroundAppDeath();
        // Robolectric records the kill of the process id instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
