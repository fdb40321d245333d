package X;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class CoreHelpers {
    private CoreHelpers() {
    }

    public static List listOf(String value) {
        return Collections.singletonList(value);
    }

    public static String stringOf(Uri uri) {
        return String.valueOf(uri);
    }
}
