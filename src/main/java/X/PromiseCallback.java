/*
 * Settles a JS promise with the outcome of the native work the selector names; a Throwable outcome
 * rejects it. 13: a key pair resolves its public key's X.509 encoding in Base64. 14: the Engage
 * service's availability (a Boolean).
 */
package X;

import com.facebook.react.bridge.Promise;

import java.security.KeyPair;
import java.util.Base64;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PromiseCallback implements Function1<Object, Unit> {
    public final Promise promise;
    public final int selector;

    public PromiseCallback(Promise promise, int selector) {
        this.promise = promise;
        this.selector = selector;
    }

    @Override
    public Unit invoke(Object outcome) {
        if (outcome instanceof Throwable) {
            this.promise.reject((Throwable) outcome);
            return Unit.INSTANCE;
        }
        switch (this.selector) {
            case 13:
                this.promise.resolve(Base64.getEncoder().encodeToString(((KeyPair) outcome).getPublic().getEncoded()));
                break;
            case 14:
                this.promise.resolve(outcome);
                break;
            default:
                throw new IllegalArgumentException("Unknown selector " + this.selector);
        }
        return Unit.INSTANCE;
    }
}
