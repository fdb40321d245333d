/*
 * Makes the exception for a `when` branch that no value matches (NoWhenBranchMatchedException).
 */
package X;

import kotlin.NoWhenBranchMatchedException;

public final class Errors {
    private Errors() {
    }

    public static RuntimeException unreachable() {
        return new NoWhenBranchMatchedException();
    }
}
