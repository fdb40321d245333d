/*
 * Stand-in for the Engage SDK's connection to the Engage service: the service it is bound to (none
 * when the service is not on the device), and the calls it makes to it, one at a time on a binder
 * thread.
 */
package X;

import android.os.Bundle;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class EngageConnection {
    private static final Executor BINDER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "EngageBinder");
        thread.setDaemon(true);
        return thread;
    });

    public final String sdkVersion = "1.0.0-standin";
    public final EngageService service;
    public final boolean publishEnabled = true;

    EngageConnection(EngageService service) {
        this.service = service;
    }

    public static SettableFuture<Bundle> submit(EngageConnection connection, PublishCallable callable) {
        SettableFuture<Bundle> answer = new SettableFuture<>();
        BINDER.execute(() -> {
            try {
                answer.setResult(callable.call());
            } catch (Exception e) {
                answer.setException(e);
            }
        });
        return answer;
    }
}
