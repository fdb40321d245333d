/*
 * Stand-in for the Engage SDK's image: its URI and size in pixels (-1 when unknown).
 */
package X;

import android.net.Uri;

public final class Thumbnail {
    public final Uri uri;
    public final int height;
    public final int width;

    public Thumbnail(Uri uri, int height, int width) {
        this.uri = uri;
        this.height = height;
        this.width = width;
    }
}
