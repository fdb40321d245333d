/*
 * The Comet prefetchers made for one route, in order of preference.
 */
package shared;

import com.meta.react.modules.comet.CometPrefetcher;

import java.util.List;

/** The prefetchers for one route, in order of preference. */
public final class CometPrefetcherSet {
    public final List<CometPrefetcher> prefetchers;

    public CometPrefetcherSet(List<CometPrefetcher> prefetchers) {
        this.prefetchers = prefetchers;
    }
}
