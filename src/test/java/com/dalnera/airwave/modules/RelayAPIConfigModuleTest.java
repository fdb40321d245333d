/*
 * Starts the app through AppHarness under Robolectric and checks two things on the RelayAPIConfig
 * module: the constants it exports, and that getSandbox answers with an empty value even after
 * setSandbox has been given a name.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.modules.relayapiconfig.RelayAPIConfigModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RelayAPIConfigModuleTest {
    /**
     * Runs after each test, so the transport that AppHarness.start opens is closed before the next
     * test starts it again.
     */
    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    @Test
    public void constantsCarryTheFetchConfigAndTheAppUserAgent() {
        AppHarness.start();
        RelayAPIConfigModule module = AppHarness.module("RelayAPIConfig");

        Map<String, Object> constants = module.getConstants();

        assertEquals(30000, constants.get("fetchTimeout"));
        assertEquals(Arrays.asList(1000, 3000), constants.get("retryDelays"));
        assertEquals("", constants.get("graphURI"));
        // Robolectric supplies the release and model of the emulated device, so the expected
        // string follows that device rather than a fixed one.
        assertEquals("Airwave/1.0.0 (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")",
                constants.get("userAgent"));
    }

    @Test
    public void getSandboxCallsBackEmpty() {
        AppHarness.start();
        RelayAPIConfigModule module = AppHarness.module("RelayAPIConfig");
        // Collects every argument the callback receives, so the assertion below can check both how
        // many there are and what they are.
        List<Object> called = new ArrayList<>();

        module.setSandbox("devbox1");
        module.getSandbox(args -> called.addAll(Arrays.asList(args)));

        // Exactly one argument, the empty string, comes back, so the name passed to setSandbox is
        // not what getSandbox reports.
        assertEquals(Arrays.asList(""), called);
    }
}
