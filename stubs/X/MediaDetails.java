/*
 * Stand-in for the Engage SDK's media details of a channel entity.
 */
package X;

import com.google.common.collect.ImmutableList;

public final class MediaDetails {
    public final ImmutableList<Thumbnail> thumbnails;
    public final Long durationMs;
    public final String description;

    public MediaDetails(ImmutableList.Builder<Thumbnail> thumbnails, Long durationMs, String description) {
        this.thumbnails = thumbnails.build();
        this.durationMs = durationMs;
        this.description = description;
    }
}
