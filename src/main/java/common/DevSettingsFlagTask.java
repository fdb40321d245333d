/*
 * The developer settings' writes of a flag, as a coroutine on the store of DevSettingsTask:
 * 2 keeps whether events are logged.
 */
package common;

import X.ContinuationImpl;
import X.CoroutineIntrinsics;

import android.content.SharedPreferences;

import com.dalnera.airwave.modules.devsettings.AirwaveDevSettingsModule;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The class is both the coroutine body and its factory: create copies the module, selector and
 * flag onto a new continuation, and invoke passes the completion, the scope and this task to
 * CoroutineIntrinsics.invokeLambda.
 */
public final class DevSettingsFlagTask extends ContinuationImpl implements Function2<Object, Object, Object> {
    public final AirwaveDevSettingsModule module;
    public final int selector;
    public final boolean flag;

    public DevSettingsFlagTask(AirwaveDevSettingsModule module, Continuation continuation, int selector, boolean flag) {
        super(continuation, 2);
        this.module = module;
        this.selector = selector;
        this.flag = flag;
    }

    @Override
    public Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DevSettingsFlagTask(this.module, continuation, this.selector, this.flag);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return CoroutineIntrinsics.invokeLambda(completion, scope, this);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        // Only selector 2 is a known write; any other selector throws before the store is read.
        if (this.selector != 2) {
            throw new IllegalArgumentException("Unknown selector " + this.selector);
        }
        SharedPreferences prefs = (SharedPreferences) Stores.getStore(this.module.sandboxProvider);
        // commit writes synchronously, so the coroutine ends only after the write. Its boolean
        // result is not checked, so a failed write still returns Unit.
        prefs.edit().putBoolean(DevSettingsTask.LOGGING_EVENTS_ENABLED, this.flag).commit();
        return Unit.INSTANCE;
    }
}
