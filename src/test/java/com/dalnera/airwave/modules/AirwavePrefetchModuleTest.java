/*
 * Tests the For You prefetch module: users are signed in through the session provider service, the
 * module is called, and CometPrefetcher.PREFETCHED is inspected. That list is static, so the After
 * method clears it to stop entries leaking between tests. The failure case installs a Robolectric
 * shadow whose prefetch throws, and checks the error is logged with the user id.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import X.CommonHelpers;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.modules.prefetch.AirwavePrefetchModule;
import com.meta.react.modules.comet.CometPrefetcher;

import shared.PrefetchConfig;
import shared.ServiceIds;
import shared.UserIdPrefetchArgs;
import shared.UserSessionProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AirwavePrefetchModuleTest {
    @After
    public void forgetPrefetches() throws InterruptedException {
        AppHarness.closeTransport();
        CometPrefetcher.PREFETCHED.clear();
    }

    private static UserSessionProvider signIn() {
        // Fetches the same service on each call, so logins accumulate across calls.
        return (UserSessionProvider) CommonHelpers.getService(ServiceIds.FOR_YOU_PREFETCH);
    }

    private static void prefetch() {
        ((AirwavePrefetchModule) AppHarness.module("AirwavePrefetchModule")).prefetchForYouForActiveUser();
    }

    @Test
    public void prefetchesForYouForTheActiveUserWithEveryUsersId() {
        AppHarness.start();
        // User 1 logs in twice. The entry lists each distinct id once in first-login order (1, 2),
        // and ends with the active user, the last login: 1.
        signIn().login("1", "token1");
        signIn().login("2", "token2");
        signIn().login("1", "token1");

        prefetch();

        assertEquals(Collections.singletonList("FOR_YOU https://www.dalnera.com?userIDs=1&userIDs=2 1"),
                CometPrefetcher.PREFETCHED);
    }

    @Test
    public void prefetchesNothingWithoutAnActiveUserId() {
        AppHarness.start();
        // Before any login, and with a null user id, no prefetch is recorded.
        prefetch();
        signIn().login(null, "token");
        prefetch();

        assertTrue(CometPrefetcher.PREFETCHED.isEmpty());
    }

    @Test
    @Config(shadows = AirwavePrefetchModuleTest.FailingPrefetcher.class,
            instrumentedPackages = "com.meta.react.modules.comet")
    public void aFailingPrefetchIsLoggedWithTheUserId() {
        AppHarness.start();
        signIn().login("7", "token");

        prefetch();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AirwaveForYouPrefetchCoordinator");
        // The exception is caught and logged once, with the throwable attached.
        assertEquals(1, logs.size());
        assertEquals(Arrays.asList("Failed FOR_YOU prefetch for userID=7", "unreachable"),
                Arrays.asList(logs.get(0).msg, logs.get(0).throwable.getMessage()));
    }

    @Implements(CometPrefetcher.class)
    public static class FailingPrefetcher {
        @Implementation
        protected void prefetch(PrefetchConfig config, UserIdPrefetchArgs args) {
            throw new IllegalStateException("unreachable");
        }
    }
}
