/*
 * Stand-in for the Engage SDK's mappings of a service answer.
 */
package X;

public final class TransformCallback {
    private final int selector;

    public TransformCallback(int selector) {
        this.selector = selector;
    }

    public Object then(Object answer) {
        switch (selector) {
            case 0:
                // The publish answer carries nothing the app reads.
                return null;
            default:
                throw new IllegalArgumentException("Unknown selector " + selector);
        }
    }
}
