package com.dalnera.airwave.modules;

import com.dalnera.common.coroutines.dispatchers.IgApplicationScope;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.future.FutureKt;

/** Waits for the work launched on the application scope so far: the scope runs it in launch order. */
final class AppScopeWork {
    private AppScopeWork() {
    }

    static void finish() throws Exception {
        FutureKt.future(IgApplicationScope.getScope(0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> Unit.INSTANCE).get(5, TimeUnit.SECONDS);
    }
}
