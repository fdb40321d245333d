/*
 * Stand-in for the Engage SDK's playback source of an entity.
 */
package X;

import android.net.Uri;

public final class PlaybackSource {
    public final Uri uri;

    public PlaybackSource(Uri uri) {
        this.uri = uri;
    }
}
