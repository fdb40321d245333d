package X;

import android.view.View;

/** A view manager whose props are applied by its delegate. */
public interface DelegatedViewManager<V extends View> {
    ViewPropertyDelegate<V> getDelegate();
}
