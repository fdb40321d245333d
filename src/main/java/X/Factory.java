/*
 * Makes or does something from one argument: a recognizer from a context, an answer from a
 * context, a posted task from a runnable.
 */
package X;

public interface Factory<A, B> {
    B create(A a);
}
