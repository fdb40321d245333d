/*
 * Stand-in for how the maker's config reads a value; the stand-in has one way.
 */
package X;

public enum GateMode {
    DEFAULT
}
