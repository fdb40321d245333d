/*
 * Checks the ENVIRONMENT map and the IS_DEVICE_UNLOCKED flag that the device environment module
 * exposes as constants, against the test runtime's build values. The environment helper fetches
 * the module anew on each call, so after a host reload it reads a new instance, which lets the
 * device id be checked across restarts.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.modules.deviceenvironment.DeviceEnvironmentModule;
import com.facebook.react.bridge.ReadableMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceEnvironmentModuleTest {
    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    /**
     * Fetches the current module on each call rather than caching it, so calls after a reload see
     * the new instance.
     */
    private static ReadableMap environment() {
        DeviceEnvironmentModule module = AppHarness.module("DeviceEnvironmentModule");
        return (ReadableMap) module.getConstants().get("ENVIRONMENT");
    }

    @Test
    public void constantsDescribeTheDeviceAndTheBuild() {
        AppHarness.start();
        Map<String, Object> constants = ((DeviceEnvironmentModule) AppHarness.module("DeviceEnvironmentModule")).getConstants();
        Map<String, Object> environment = ((ReadableMap) constants.get("ENVIRONMENT")).toHashMap();

        assertEquals("com.dalnera.airwave", environment.get("packageName"));
        assertEquals("1.0.0", environment.get("versionName"));
        assertEquals("1", environment.get("versionCode"));
        assertEquals("unknown", environment.get("deviceSerial"));
        assertEquals("en_US", environment.get("deviceLocale"));
        assertEquals(Build.MODEL, environment.get("deviceName"));
        // Hash and SDK level are compared as doubles because the converted map holds every number
        // as Double.
        assertEquals((double) Build.DEVICE.hashCode(), environment.get("deviceTypeHash"));
        assertEquals((double) Build.VERSION.SDK_INT, environment.get("osAndroidVersion"));
        assertEquals(Build.DISPLAY, environment.get("osVersionName"));
        assertEquals("Airwave/1.0.0 (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")",
                environment.get("userAgent"));
        // Throws if the id is not a UUID string, which is the whole check.
        UUID.fromString((String) environment.get("deviceId"));
        assertTrue((Boolean) constants.get("IS_DEVICE_UNLOCKED"));
    }

    @Test
    public void deviceIdStaysAcrossCallsAndRestarts() {
        AppHarness.start();
        String first = environment().getString("deviceId");

        assertEquals(first, environment().getString("deviceId"));
        // The id survives a host reload, so it is not held only by the module instance.
        AppHarness.host().reload("test");
        assertEquals(first, environment().getString("deviceId"));
    }

    @Test
    public void deviceNameIsTheGlobalSettingWhenSet() {
        AppHarness.start();
        // A device_name global setting takes precedence over Build.MODEL.
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), "device_name", "Living room");

        assertEquals("Living room", environment().getString("deviceName"));
    }

    @Test
    public void aUserBuildIsLocked() {
        // The build type is set before start, and a user build reports the device as locked.
        ShadowBuild.setType("user");
        AppHarness.start();

        assertFalse((Boolean) ((DeviceEnvironmentModule) AppHarness.module("DeviceEnvironmentModule"))
                .getConstants().get("IS_DEVICE_UNLOCKED"));
    }
}
