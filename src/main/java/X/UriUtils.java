/*
 * Parses an absolute URL into a Uri, with null for a null, blank or relative one.
 */
package X;

import android.net.Uri;

import kotlin.text.StringsKt;

public final class UriUtils {
    private UriUtils() {
    }

    /** The URI of an absolute URL; null for a blank or relative one. */
    public static Uri parse(String url) {
        if (url == null || StringsKt.isBlank(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() == null ? null : uri;
    }
}
