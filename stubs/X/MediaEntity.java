/*
 * Stand-in for the Engage SDK's media entity (a video).
 */
package X;

import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableList;

public final class MediaEntity extends EntityPayload {
    public final Uri playbackUri;
    public final ContentDetails details;
    public final ImmutableList<PlaybackSource> playbackSources;
    public final long durationMs;

    public MediaEntity(Uri playbackUri, ContentDetails details, ImmutableList.Builder<PlaybackSource> playbackSources,
            long durationMs) {
        this.playbackUri = playbackUri;
        this.details = details;
        this.playbackSources = playbackSources.build();
        this.durationMs = durationMs;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("title", details.info.title);
        bundle.putString("subtitle", details.subtitle);
        bundle.putParcelableArrayList("poster_images", images(details.info.thumbnails.build()));
        bundle.putString("playback_uri", playbackUri.toString());
        bundle.putStringArrayList("playback_sources", uris(playbackSources));
        if (durationMs >= 0) {
            bundle.putLong("duration_millis", durationMs);
        }
        return bundle;
    }
}
