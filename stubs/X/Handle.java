/*
 * Stand-in for the Engage SDK's creator handle.
 */
package X;

public final class Handle {
    public final String name;

    public Handle(String name) {
        this.name = name;
    }
}
