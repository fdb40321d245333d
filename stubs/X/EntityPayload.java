/*
 * Stand-in for the Engage SDK's entity: what a cluster holds, written into the publish request as
 * a Bundle.
 */
package X;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class EntityPayload {
    public abstract Bundle toBundle();

    static ArrayList<Bundle> images(List<Thumbnail> thumbnails) {
        ArrayList<Bundle> images = new ArrayList<>();
        for (Thumbnail thumbnail : thumbnails) {
            Bundle image = new Bundle();
            image.putString("uri", thumbnail.uri.toString());
            image.putInt("width", thumbnail.width);
            image.putInt("height", thumbnail.height);
            images.add(image);
        }
        return images;
    }

    static ArrayList<String> uris(List<PlaybackSource> sources) {
        ArrayList<String> uris = new ArrayList<>();
        for (PlaybackSource source : sources) {
            uris.add(source.uri.toString());
        }
        return uris;
    }
}
