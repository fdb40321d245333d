/*
 * Settles a JS promise with the outcome of the native work the selector names. 14: the Engage
 * service's availability (a Boolean).
 */
package X;

import com.facebook.react.bridge.Promise;

public final class PromiseCallback {
    private final Promise promise;
    private final int selector;

    public PromiseCallback(Promise promise, int selector) {
        this.promise = promise;
        this.selector = selector;
    }

    public void onSuccess(Object result) {
        switch (selector) {
            case 14:
                promise.resolve(result);
                break;
            default:
                throw new IllegalArgumentException("Unknown selector " + selector);
        }
    }

    public void onFailure(Throwable error) {
        switch (selector) {
            case 14:
                promise.reject(error);
                break;
            default:
                throw new IllegalArgumentException("Unknown selector " + selector);
        }
    }
}
