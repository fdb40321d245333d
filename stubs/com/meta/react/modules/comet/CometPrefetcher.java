/*
 * Stand-in for the maker's Comet prefetcher, which fetches a surface's data for a route ahead of
 * time. Here a prefetch is recorded (surface, route, user) and logged.
 */
package com.meta.react.modules.comet;

import android.net.Uri;
import android.util.Log;

import shared.PrefetchConfig;
import shared.UserIdPrefetchArgs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CometPrefetcher {
    /** Every prefetch made in this process, oldest first, as "surface route userId". */
    public static final List<String> PREFETCHED = new CopyOnWriteArrayList<>();

    public final String surface;
    public final Uri uri;

    public CometPrefetcher(String surface, Uri uri) {
        this.surface = surface;
        this.uri = uri;
    }

    public void prefetch(PrefetchConfig config, UserIdPrefetchArgs args) {
        String prefetch = surface + " " + uri + " " + args.userId;
        PREFETCHED.add(prefetch);
        Log.i("CometPrefetcher", "prefetch " + prefetch);
    }
}
