/*
 * Stand-in for the Engage SDK's details of a channel entity: title, link and playback sources.
 */
package X;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

public final class ChannelInfo {
    public final ContentInfo info = new ContentInfo();
    public Uri link;
    public final ImmutableList.Builder<PlaybackSource> playbackSources = ImmutableList.builder();
}
