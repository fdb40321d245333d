/*
 * Makes a new ListBuilder, and finishes one (returning it as it is).
 */
package X;

public final class ListBuilders {
    private ListBuilders() {
    }

    public static ListBuilder create() {
        return new ListBuilder();
    }

    public static ListBuilder build(ListBuilder builder) {
        return builder;
    }
}
