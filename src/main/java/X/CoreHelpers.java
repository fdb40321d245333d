/*
 * Turns a Uri into its string form (String.valueOf, so null gives "null").
 */
package X;

import android.net.Uri;


public final class CoreHelpers {
    private CoreHelpers() {
    }

    public static String stringOf(Uri uri) {
        return String.valueOf(uri);
    }
}
