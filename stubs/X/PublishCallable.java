/*
 * Stand-in for the Engage SDK's publish call: hands the request to the bound service and turns an
 * error code into an ErrorCodeException.
 */
package X;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class PublishCallable implements Callable<Bundle> {
    private final Bundle request;
    private final EngageConnection connection;

    public PublishCallable(Bundle request, EngageConnection connection) {
        this.request = request;
        this.connection = connection;
    }

    @Override
    public Bundle call() throws ErrorCodeException {
        int errorCode = connection.service.publishClusters(request);
        if (errorCode != 0) {
            throw new ErrorCodeException(errorCode);
        }
        return new Bundle();
    }
}
