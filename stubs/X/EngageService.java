/*
 * Stand-in for the Engage service on the device (part of Google Play services): it takes an app's
 * publish request, keeps the last one it accepted, and refuses a request without clusters.
 */
package X;

import android.os.Bundle;

import java.util.ArrayList;

public class EngageService {
    public static final int INVALID_ARGUMENT = 5;

    /** The service on the device. */
    public static EngageService installed = new EngageService();

    public volatile Bundle lastRequest;

    /** 0 when the request is accepted, else the error code. */
    public int publishClusters(Bundle request) {
        Bundle clusters = request.getBundle("clusters_v2");
        ArrayList<Bundle> list = clusters == null ? null : clusters.getParcelableArrayList("A");
        if (list == null || list.isEmpty()) {
            return INVALID_ARGUMENT;
        }
        lastRequest = request;
        return 0;
    }
}
