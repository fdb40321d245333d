/*
 * Kotlin's two-argument function as the app's suspending-lambda frames implement it: with the
 * type arguments fixed, so it agrees with the Function<Object> that SuspendLambda already is.
 */
package X;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
