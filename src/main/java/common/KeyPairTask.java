/*
 * One generation of the key pair. Its outcome is the KeyPair or the failure; each subscriber gets
 * it once, at once when the generation is done, else when it ends.
 */
package common;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KeyPairTask {
    public final List<Function1<Object, Unit>> subscribers = new ArrayList<>();
    public Object outcome;

    public void subscribe(Function1<Object, Unit> callback) {
        synchronized (this) {
            if (this.outcome == null) {
                this.subscribers.add(callback);
                return;
            }
        }
        callback.invoke(this.outcome);
    }

    void complete(Object result) {
        List<Function1<Object, Unit>> waiting;
        synchronized (this) {
            this.outcome = result;
            waiting = new ArrayList<>(this.subscribers);
            this.subscribers.clear();
        }
        for (Function1<Object, Unit> callback : waiting) {
            callback.invoke(result);
        }
    }
}
