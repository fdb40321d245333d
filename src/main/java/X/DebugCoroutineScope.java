/*
 * The application-wide coroutine scope that the debug panel's store writes are launched on.
 */
package X;

import com.dalnera.common.coroutines.dispatchers.IgApplicationScope;

import kotlinx.coroutines.CoroutineScope;

public final class DebugCoroutineScope {
    public static final CoroutineScope INSTANCE = IgApplicationScope.create(0);

    private DebugCoroutineScope() {
    }
}
