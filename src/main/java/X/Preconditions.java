/*
 * Checks that parameters are not null, a view manager's (A0h) or a worker's, through RuntimeChecks.
 */
package X;

public final class Preconditions {
    private Preconditions() {
    }

    public static void A0h(Object value, int parameter) {
        RuntimeChecks.checkNotNull(value, parameter);
    }

    public static void checkNotNullParameters(Object first, Object second) {
        RuntimeChecks.checkNotNull(first, 0);
        RuntimeChecks.checkNotNull(second, 1);
    }
}
