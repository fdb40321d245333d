/*
 * Makes the app's prefetchers for a route URI. The app prefetches one surface: For You.
 */
package shared;

import android.net.Uri;

import com.meta.react.modules.comet.CometPrefetcher;

import java.util.Collections;

public final class CometPrefetcherFactory {
    private CometPrefetcherFactory() {
    }

    public static CometPrefetcherSet create(Uri uri) {
        return new CometPrefetcherSet(Collections.singletonList(new CometPrefetcher("FOR_YOU", uri)));
    }
}
