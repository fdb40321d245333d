/*
 * A suspending function as Java holds it: invoked with the caller's continuation, it returns its
 * value or the suspension marker.
 */
package X;

public interface SuspendFunction<P, R> {
    R invoke(P continuation);
}
