/*
 * Stand-in for the Engage SDK's client: whether the Engage service is available on this device
 * (it comes with Google Play services), and the connection that publishes to it.
 */
package X;

import android.content.Context;

public final class EngageClient {
    private final Context context;
    public final EngageConnection connection;

    public EngageClient(Context context) {
        this.context = context;
        this.connection = new EngageConnection(isServiceAvailable().getResult() ? EngageService.installed : null);
    }

    public SettableFuture<Boolean> isServiceAvailable() {
        return SettableFuture.completed(PlayServicesAvailability.INSTANCE.getStatus(context, 0) == 0);
    }

    public SettableFuture<Boolean> connect() {
        return isServiceAvailable();
    }
}
