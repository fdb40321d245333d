/*
 * Starts a FOR_YOU prefetch for the active user when JS asks. It gets the active user and all
 * users from the service registered under ServiceIds.FOR_YOU_PREFETCH and encodes every user id as
 * a repeated query parameter on a fixed base URI. It then builds a prefetcher set from that URI
 * and runs the first prefetcher the shared matcher accepts, using the active user's id. A missing
 * active user or id ends the call silently; any exception after that is logged with the id instead
 * of reaching JS.
 */
package com.dalnera.airwave.modules.prefetch;

import X.CommonHelpers;
import X.JsonUtils;
import X.StringConcat;

import shared.AppLog;
import shared.AppReactContextBaseModule;
import shared.CollectionHelpers;
import shared.CometPrefetcherFactory;
import shared.CometPrefetcherSet;
import shared.PrefetchConfig;
import shared.PrefetcherMatcher;
import shared.ServiceIds;
import shared.UserIdPrefetchArgs;
import shared.UserSession;
import shared.UserSessionProvider;

import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.meta.react.modules.comet.CometPrefetcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ReactModule(name = AirwavePrefetchModule.NAME)
public final class AirwavePrefetchModule extends AppReactContextBaseModule implements TurboModule {
    public static final String NAME = "AirwavePrefetchModule";

    public AirwavePrefetchModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void prefetchForYouForActiveUser() {
        UserSession activeUser = ((UserSessionProvider) CommonHelpers.getService(ServiceIds.FOR_YOU_PREFETCH)).getActiveUser();
        // These early returns happen before the try, so a missing user or id produces no log
        // entry.
        if (activeUser == null) return;
        String userId = activeUser.userId;
        // userId is fixed before the try so the catch block can put it in the log message.
        if (userId == null) return;

        try {
            List<UserSession> users = ((UserSessionProvider) CommonHelpers.getService(ServiceIds.FOR_YOU_PREFETCH)).getUsers();
            ArrayList<String> userIds = CollectionHelpers.newArrayList(users);
            for (UserSession user : users) {
                userIds.add(user.userId);
            }

            Uri.Builder builder = Uri.parse("https://www.dalnera.com").buildUpon();
            Iterator<String> idIterator = userIds.iterator();
            // Each id becomes its own parameter. For example, ids "1" and "2" give
            // ?userIDs=1&userIDs=2.
            while (idIterator.hasNext()) {
                String id = idIterator.next();
                builder.appendQueryParameter("userIDs", id);
            }
            Uri uri = builder.build();

            CometPrefetcherSet prefetcherSet = CometPrefetcherFactory.create(uri);

            // Find the first matching prefetcher
            PrefetcherMatcher matcher = PrefetcherMatcher.INSTANCE;
            CometPrefetcher matchingPrefetcher = null;
            Iterator<CometPrefetcher> iterator = prefetcherSet.prefetchers.iterator();
            // Stops at the first prefetcher the matcher accepts, so the order of the set's
            // prefetchers decides which one runs when several match.
            while (true) {
                if (!iterator.hasNext()) break;
                CometPrefetcher prefetcher = iterator.next();
                if (JsonUtils.isTrue(matcher.apply(prefetcher))) {
                    matchingPrefetcher = prefetcher;
                    break;
                }
            }

            // Begin the prefetch
            if (matchingPrefetcher != null) {
                matchingPrefetcher.prefetch(PrefetchConfig.DEFAULT, new UserIdPrefetchArgs(userId, 1));
            }
        } catch (Exception e) {
            AppLog.error("AirwaveForYouPrefetchCoordinator", StringConcat.concat("Failed FOR_YOU prefetch for userID=", userId), e);
        }
    }

    public AirwavePrefetchModule(ReactApplicationContext reactContext, int variant) {
        super(reactContext);
    }

    public AirwavePrefetchModule(ReactApplicationContext reactContext, int variant, int option) {
        super(reactContext);
    }
}
