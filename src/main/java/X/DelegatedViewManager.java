/*
 * A view manager whose props are applied by its ViewPropertyDelegate; ViewManager hands the
 * prop updates of such a manager to the delegate.
 */
package X;

import android.view.View;

/** A view manager whose props are applied by its delegate. */
public interface DelegatedViewManager<V extends View> {
    ViewPropertyDelegate<V> getDelegate();
}
