/*
 * Stand-in for the Engage SDK's channel entity (a creator's video with its badges).
 */
package X;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class ChannelEntity extends EntityPayload {
    public final MediaDetails details;
    public final Handle handle;
    public final ChannelInfo channel;
    public final ImmutableList<CountInfo> badges;

    public ChannelEntity(MediaDetails details, Handle handle, ChannelInfo channel, ImmutableList.Builder<CountInfo> badges) {
        this.details = details;
        this.handle = handle;
        this.channel = channel;
        this.badges = badges.build();
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("title", channel.info.title);
        bundle.putString("link", channel.link.toString());
        bundle.putString("description", details.description);
        if (handle != null) {
            bundle.putString("handle", handle.name);
        }
        if (details.durationMs != null) {
            bundle.putLong("duration_millis", details.durationMs);
        }
        bundle.putParcelableArrayList("poster_images", images(details.thumbnails));
        bundle.putStringArrayList("playback_sources", uris(channel.playbackSources.build()));
        ArrayList<Bundle> counts = new ArrayList<>();
        for (CountInfo badge : badges) {
            Bundle count = new Bundle();
            count.putLong("count", badge.count);
            counts.add(count);
        }
        bundle.putParcelableArrayList("badges", counts);
        return bundle;
    }
}
