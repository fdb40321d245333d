/*
 * The app's one registry of lazily made, app-wide objects, keyed by name. The app's start
 * registers what each name makes; the object is made on its first get and is the same for every
 * provider of that name afterwards. Registering a name again drops the object made before.
 */
package X;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public final class SharedStateFactory {
    public static final Map<String, Function0<?>> MAKERS = new ConcurrentHashMap<>();
    public static final Map<String, LazyValue> VALUES = new ConcurrentHashMap<>();

    private SharedStateFactory() {
    }

    public static void register(String name, Function0<?> maker) {
        MAKERS.put(name, maker);
        named(name).reset();
    }

    public static SandboxProvider create(ExperimentKeys key) {
        return of(key);
    }

    public static SandboxProvider of(ExperimentKeys key) {
        return new SandboxProvider(named(key.name()));
    }

    public static LazyValue named(String name) {
        return VALUES.computeIfAbsent(name, key -> new LazyValue(() -> {
            Function0<?> maker = MAKERS.get(key);
            if (maker == null) {
                throw new IllegalStateException("Nothing is registered for " + key);
            }
            return maker.invoke();
        }));
    }
}
