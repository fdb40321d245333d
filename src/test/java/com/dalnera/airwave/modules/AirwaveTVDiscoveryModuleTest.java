/*
 * Exercises the TV discovery module's getters and promise methods against the harness and the
 * EngageEnvironment helper. Support flags and the user id are read from current device and session
 * state, so installing play services or logging in changes later answers with no restart. Config
 * overrides set through the helper switch individual mobile-config checks. A publish run is seen
 * first in the scheduling result, then in the worker's publish result, which the last test waits
 * for before comparing.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import X.ExperimentKeys;
import X.SharedStateFactory;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.AppHarness.RecordingPromise;
import com.dalnera.airwave.engage.google.EngageEnvironment;
import com.dalnera.airwave.modules.tvdiscovery.AirwaveTVDiscoveryModule;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shared.UserSessionProvider;

@RunWith(RobolectricTestRunner.class)
public class AirwaveTVDiscoveryModuleTest {
    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    /**
     * Boots the harness and returns the module registered under that name; every test calls it
     * first.
     */
    private static AirwaveTVDiscoveryModule start() {
        AppHarness.start();
        return AppHarness.module("AirwaveTVDiscoveryModule");
    }

    /**
     * Looks up the shared user-session state by its experiment key; login and logout on it are
     * what the module reads for the user id.
     */
    private static UserSessionProvider signIn() {
        return (UserSessionProvider) SharedStateFactory.named(ExperimentKeys.USER_SESSION.name()).get();
    }

    @Test
    public void supportAndUserFollowTheDeviceAndTheSignIn() {
        AirwaveTVDiscoveryModule module = start();

        // Before play services are installed neither debug flag is supported, and with no
        // signed-in user the id is the string 0.
        assertFalse(module.getIsAffinitiesDebugSupported());
        assertFalse(module.getIsEngageSdkDebugSupported());
        assertEquals("0", module.getUserId());
        EngageEnvironment.installPlayServices();
        signIn().login("4242", "token");
        assertTrue(module.getIsEngageSdkDebugSupported());
        assertEquals("4242", module.getUserId());
        signIn().logout();
        assertEquals("0", module.getUserId());
    }

    @Test
    public void mobileConfigChecksReadTheOverrides() {
        AirwaveTVDiscoveryModule module = start();
        // All five checks start false with no override; the map is then updated in place, so the
        // second comparison still lists every check, including the two left false.
        Map<String, Object> checks = new HashMap<>();
        for (String check : new String[] {"is_google_engage_publish_enabled", "is_logged_in_google_engage_publish_enabled",
                "is_logged_out_google_engage_publish_enabled", "is_google_engage_sync_across_devices_enabled",
                "is_google_lfv_recommendations_publish_enabled"}) {
            checks.put(check, false);
        }
        assertEquals(checks, module.getMobileConfigChecks().toHashMap());

        // Three override keys switch on three checks; the logged-out and sync-across-devices
        // checks stay false because their keys are absent.
        EngageEnvironment.setConfig("{\"GOOGLE_ENGAGE_PUBLISH_ENABLED\": true, \"LOGGED_IN_PUBLISH_ENABLED\": true,"
                + " \"LFV_RECOMMENDATIONS_PUBLISH_ENABLED\": true}");
        checks.put("is_google_engage_publish_enabled", true);
        checks.put("is_logged_in_google_engage_publish_enabled", true);
        checks.put("is_google_lfv_recommendations_publish_enabled", true);
        assertEquals(checks, module.getMobileConfigChecks().toHashMap());
    }

    @Test
    public void promisesSettleWithTheServiceAvailabilityAndNoAffinities() {
        AirwaveTVDiscoveryModule module = start();
        RecordingPromise present = new RecordingPromise();
        RecordingPromise affinities = new RecordingPromise();

        EngageEnvironment.installPlayServices();
        // Both promises are read right after these calls with no waiting, so they must settle
        // before returning.
        module.isEngageServiceAvailable(present);
        module.fetchAffinities(affinities);

        // Settlements record the call kind followed by its value, so a resolve with true is this
        // two-element list.
        assertEquals(Arrays.asList("resolve", true), present.settlements);
        // An unsupported build still resolves rather than rejects: the failure is carried inside
        // the resolved map, with an empty affinities list.
        Map<String, Object> unsupported = new HashMap<>();
        unsupported.put("success", false);
        unsupported.put("failureReason", "unsupported_build");
        unsupported.put("affinities", new ArrayList<>());
        assertEquals("resolve", affinities.settlements.get(0));
        assertEquals(unsupported, ((ReadableMap) affinities.settlements.get(1)).toHashMap());
    }

    @Test
    public void enqueuePublishRunsTheWorkerWithTheBypassFlagAndShowsItsResults() throws Exception {
        AirwaveTVDiscoveryModule module = start();
        // Try-with-resources closes the helper even when an assertion fails.
        try (EngageEnvironment server = new EngageEnvironment()) {
            // Nothing has been scheduled or published yet, so both results start null and the
            // bypass is off.
            assertNull(module.getLastPublishResult());
            assertNull(module.getLastSchedulingResult());
            assertFalse(module.getBypassServiceCheckEnabled());

            // Signed in, with publishing for signed-in users off: nothing is scheduled.
            signIn().login("4242", "token");
            // Signed in with signed-in publishing off, enqueuePublish leaves the scheduling result
            // null.
            module.enqueuePublish();
            assertNull(module.getLastSchedulingResult());

            // The setter takes effect asynchronously, so the loop polls up to 100 times at 50 ms,
            // about five seconds, before asserting.
            module.setBypassServiceCheckEnabled(true);
            for (int i = 0; i < 100 && !module.getBypassServiceCheckEnabled(); i++) {
                Thread.sleep(50);
            }
            assertTrue(module.getBypassServiceCheckEnabled());
            // Logged out, the publish is scheduled, and its scheduling result is present as soon
            // as enqueuePublish returns.
            signIn().logout();
            module.enqueuePublish();

            Map<String, Object> scheduling = module.getLastSchedulingResult().toHashMap();
            assertEquals(true, scheduling.get("success"));
            assertTrue(scheduling.containsKey("timestamp"));
            // Waits on the helper with the argument 14 before reading the publish result, which
            // the worker sets off this thread.
            EngageEnvironment.awaitEntry(14);
            Map<String, Object> publish = module.getLastPublishResult().toHashMap();
            // The timestamp differs per run, so it is removed and only its type is checked; the
            // map returns numbers as Double.
            assertTrue(publish.remove("timestamp") instanceof Double);
            Map<String, Object> reel = new HashMap<>();
            reel.put("entityId", "3141592653");
            reel.put("thumbnailUrl", "https://images.example/3141592653_720.jpg");
            reel.put("captionText", "Sunset over the bay\nshot from the pier");
            // Numeric fields are written as doubles because the converted map holds every number
            // as Double.
            reel.put("likeCount", 1234.0);
            reel.put("creatorUsername", "harbourlights");
            reel.put("durationMillis", 12345.0);
            reel.put("contentType", "REEL");
            // Only the first published item is compared, and removing the list lets the rest of
            // the map be matched whole.
            assertEquals(reel, ((List<?>) publish.remove("publishedMedia")).get(0));
            Map<String, Object> outcome = new HashMap<>();
            outcome.put("success", true);
            outcome.put("recommendationType", "FOR_YOU");
            outcome.put("entityIds", Arrays.asList("3141592653", "2718281828"));
            outcome.put("dryRun", true);
            // After timestamp and media are removed, the remainder must equal this map exactly, so
            // any extra key fails the test.
            assertEquals(outcome, publish);
        }
    }
}
