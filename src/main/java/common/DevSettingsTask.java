/*
 * The developer settings' reads, and the reset of the sandbox, on their store: the SharedPreferences
 * behind ComponentKeys.SANDBOX. A sandbox is a name. As a coroutine on the module's store: 18 the
 * active sandbox as {name}, or null; 19 the video debug overlay type; 20 forgets the active sandbox.
 * Run straight on a store: 22 the known sandboxes as [{name}]; 23 the event-logging flag.
 */
package common;

import X.ContinuationImpl;
import X.CoroutineIntrinsics;

import android.content.SharedPreferences;

import com.dalnera.airwave.modules.devsettings.AirwaveDevSettingsModule;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * invokeSuspend runs the switch on the module's store. run can also be called directly with any
 * store object, which it casts to SharedPreferences; an object of another type throws
 * ClassCastException.
 */
public final class DevSettingsTask extends ContinuationImpl implements Function2<Object, Object, Object> {
    /**
     * These keys are package-private, so the flag and string tasks write the same entries this
     * class reads.
     */
    static final String ACTIVE_SANDBOX = "active_sandbox";
    static final String SANDBOXES = "sandboxes";
    static final String VIDEO_DEBUG_OVERLAY_TYPE = "video_debug_overlay_type";
    static final String LOGGING_EVENTS_ENABLED = "logging_events_enabled";

    public final AirwaveDevSettingsModule module;
    public final int selector;

    public DevSettingsTask(AirwaveDevSettingsModule module, Continuation continuation, int selector) {
        super(continuation, 2);
        this.module = module;
        this.selector = selector;
    }

    @Override
    public Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DevSettingsTask(this.module, continuation, this.selector);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return CoroutineIntrinsics.invokeLambda(completion, scope, this);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        // The resumed result is not read: the task never suspends and runs the same switch as a
        // direct call to run.
        return run(Stores.getStore(this.module.sandboxProvider), this.selector);
    }

    public static Object run(Object store, int selector) {
        SharedPreferences prefs = (SharedPreferences) store;
        switch (selector) {
            case 18: {
                String name = prefs.getString(ACTIVE_SANDBOX, null);
                // With no active sandbox, JS receives null rather than an empty map.
                return name == null ? null : sandbox(name);
            }
            case 19:
                return prefs.getString(VIDEO_DEBUG_OVERLAY_TYPE, null);
            case 20:
                // Only the active name is removed. The name stays in the known set that selector
                // 22 lists, so it can be chosen again.
                prefs.edit().remove(ACTIVE_SANDBOX).commit();
                return Unit.INSTANCE;
            case 22: {
                WritableNativeArray sandboxes = new WritableNativeArray();
                // A missing set gives an empty array. Names come out in the set's iteration order,
                // which SharedPreferences does not fix, so the array order can differ between
                // reads.
                for (String name : prefs.getStringSet(SANDBOXES, Collections.emptySet())) {
                    sandboxes.pushMap(sandbox(name));
                }
                return sandboxes;
            }
            case 23:
                // The default is false until selector 2 of the flag task has written the flag; the
                // value is returned boxed.
                return prefs.getBoolean(LOGGING_EVENTS_ENABLED, false);
            default:
                throw new IllegalArgumentException("Unknown selector " + selector);
        }
    }

    /**
     * Each call builds a new map, which is the {name} shape JS receives for one sandbox from both
     * selector 18 and selector 22.
     */
    private static WritableNativeMap sandbox(String name) {
        WritableNativeMap map = new WritableNativeMap();
        map.putString("name", name);
        return map;
    }
}
