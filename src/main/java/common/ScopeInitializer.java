/*
 * Supplies the scope the developer settings write on: the application's coroutine scope.
 */
package common;

import com.dalnera.common.coroutines.dispatchers.IgApplicationScope;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/** The scope the developer settings write on: the application's. */
public final class ScopeInitializer implements Function0<CoroutineScope> {
    public static final ScopeInitializer INSTANCE = new ScopeInitializer();

    @Override
    public CoroutineScope invoke() {
        return IgApplicationScope.getScope(0);
    }
}
