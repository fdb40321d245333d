/*
 * Checks that a worker's parameters are not null, through RuntimeChecks.
 */
package X;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNullParameters(Object first, Object second) {
        RuntimeChecks.checkNotNull(first, 0);
        RuntimeChecks.checkNotNull(second, 1);
    }
}
