/*
 * Stand-in for a key of the maker's server-driven config: its name in the MC overrides JSON.
 */
package X;

public interface MobileConfigKey {
    String name();
}
