/*
 * Tells whether a prop name is "opacity"; the props setters match the opacity prop with it.
 */
package X;

public final class PropNameMatcher {
    private PropNameMatcher() {
    }

    public static boolean isOpacity(String name) {
        return "opacity".equals(name);
    }
}
