/*
 * The application's one coroutine scope: it lives as long as the process. Its work runs one piece
 * at a time, in the order it was launched. The int names the caller.
 */
package com.dalnera.common.coroutines.dispatchers;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class IgApplicationScope {
    public static final CoroutineScope SCOPE = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault().limitedParallelism(1, null)));

    private IgApplicationScope() {
    }

    public static CoroutineScope create(int callerId) {
        return SCOPE;
    }

    public static CoroutineScope getScope(int callerId) {
        return SCOPE;
    }
}
