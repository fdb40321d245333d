/*
 * Picks the prefetcher of the For You surface out of a route's prefetchers.
 */
package shared;

import com.meta.react.modules.comet.CometPrefetcher;

/** Accepts the prefetcher of the For You surface. */
public final class PrefetcherMatcher {
    public static final PrefetcherMatcher INSTANCE = new PrefetcherMatcher();

    private PrefetcherMatcher() {
    }

    public Boolean apply(CometPrefetcher prefetcher) {
        return "FOR_YOU".equals(prefetcher.surface);
    }
}
