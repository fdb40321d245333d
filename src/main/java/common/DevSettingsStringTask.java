/*
 * The developer settings' writes of a string, as a coroutine on the store of DevSettingsTask:
 * 3 makes a sandbox name active and known (true), or refuses a blank one (false);
 * 4 keeps the video debug overlay type.
 */
package common;

import X.ContinuationImpl;
import X.CoroutineIntrinsics;

import android.content.SharedPreferences;

import com.dalnera.airwave.modules.devsettings.AirwaveDevSettingsModule;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Built the same way as the flag task: create copies the module, value and selector onto a new
 * continuation, and invoke starts it through CoroutineIntrinsics.invokeLambda.
 */
public final class DevSettingsStringTask extends ContinuationImpl implements Function2<Object, Object, Object> {
    public final AirwaveDevSettingsModule module;
    public final String value;
    public final int selector;

    public DevSettingsStringTask(AirwaveDevSettingsModule module, String value, Continuation continuation, int selector) {
        super(continuation, 2);
        this.module = module;
        this.value = value;
        this.selector = selector;
    }

    @Override
    public Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DevSettingsStringTask(this.module, this.value, continuation, this.selector);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return CoroutineIntrinsics.invokeLambda(completion, scope, this);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        // The store is fetched before the selector is checked, so an unknown selector still reads
        // it first.
        SharedPreferences prefs = (SharedPreferences) Stores.getStore(this.module.sandboxProvider);
        switch (this.selector) {
            case 3: {
                // A null, empty or whitespace-only name, for example "  ", returns false and
                // leaves the store unchanged. A name that passes is stored as given, untrimmed, so
                // " a" and "a" become two entries.
                if (this.value == null || this.value.trim().isEmpty()) {
                    return Boolean.FALSE;
                }
                // The set from getStringSet must not be modified, so it is copied into a new
                // HashSet. Adding a name that is already known leaves the set unchanged, so known
                // names stay unique.
                Set<String> sandboxes = new HashSet<>(prefs.getStringSet(DevSettingsTask.SANDBOXES, Collections.emptySet()));
                sandboxes.add(this.value);
                // The active name and the known set are written in one commit, so a reader sees
                // both changes or neither.
                prefs.edit().putString(DevSettingsTask.ACTIVE_SANDBOX, this.value).putStringSet(DevSettingsTask.SANDBOXES, sandboxes).commit();
                return Boolean.TRUE;
            }
            case 4:
                // Unlike selector 3, any value is stored. Passing null to putString removes the
                // key, so a later read with selector 19 returns null.
                prefs.edit().putString(DevSettingsTask.VIDEO_DEBUG_OVERLAY_TYPE, this.value).commit();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown selector " + this.selector);
        }
    }
}
