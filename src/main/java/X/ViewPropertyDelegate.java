/*
 * Applies one JS prop, by name, to a view of its manager; delegating view managers hand one out.
 */
package X;

/** Applies one JS prop, by its name, to a view of its manager. */
public interface ViewPropertyDelegate<V> {
    void setProperty(V view, String propName, Object value);
}
