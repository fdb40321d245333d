/*
 * Checks that a view manager's parameter is not null (A0h), through RuntimeChecks.
 */
package X;

public final class Preconditions {
    private Preconditions() {
    }

    public static void A0h(Object value, int parameter) {
        RuntimeChecks.checkNotNull(value, parameter);
    }
}
