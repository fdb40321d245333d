/*
 * Settles a JS promise with an outcome, by selector. 13: a key pair resolves its public key's
 * X.509 encoding in Base64; a failure rejects.
 */
package X;

import com.facebook.react.bridge.Promise;

import java.security.KeyPair;
import java.util.Base64;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PromiseCallback implements Function1<Object, Unit> {
    private final Promise promise;
    private final int selector;

    public PromiseCallback(Promise promise, int selector) {
        this.promise = promise;
        this.selector = selector;
    }

    @Override
    public Unit invoke(Object outcome) {
        switch (selector) {
            case 13:
                if (outcome instanceof KeyPair) {
                    promise.resolve(Base64.getEncoder().encodeToString(((KeyPair) outcome).getPublic().getEncoded()));
                } else {
                    promise.reject((Throwable) outcome);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown selector " + selector);
        }
        return Unit.INSTANCE;
    }
}
