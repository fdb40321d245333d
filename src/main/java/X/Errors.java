package X;

import kotlin.NoWhenBranchMatchedException;

public final class Errors {
    private Errors() {
    }

    public static RuntimeException unreachable() {
        return new NoWhenBranchMatchedException();
    }
}
