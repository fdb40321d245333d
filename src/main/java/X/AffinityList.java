/*
 * The affinities the debug panel lists: none on this (Google) build.
 */
package X;

import java.util.Collections;
import java.util.List;

public final class AffinityList {
    public static final List affinities = Collections.emptyList();

    private AffinityList() {
    }
}
