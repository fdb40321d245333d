/*
 * Stand-in for the Engage SDK's count badge (for example likes), with its images.
 */
package X;

import com.google.common.collect.ImmutableList;

public final class CountInfo {
    public final ImmutableList<Thumbnail> thumbnails;
    public final Long count;

    public CountInfo(ImmutableList.Builder<Thumbnail> thumbnails, Long count) {
        this.thumbnails = thumbnails.build();
        this.count = count;
    }
}
