/*
 * Adds a string form-encoded (UTF-8) to a list, for the fields of the GraphQL request's form.
 */
package X;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class ListAppender {
    private ListAppender() {
    }

    /** Adds the value form-encoded, as OkHttp's FormBody takes its names and values. */
    public static void append(String value, ArrayList list) {
        list.add(URLEncoder.encode(value, StandardCharsets.UTF_8));
    }
}
