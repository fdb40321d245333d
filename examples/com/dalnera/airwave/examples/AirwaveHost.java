/*
 * Plays the JS side of React Native and the system around the app: starts the app under
 * Robolectric, takes the modules and view managers from the app's ReactHost, and runs a script.
 * Run it as the README says, with the script's path as its one argument. Lines:
 *   call Module.method [json args]   a @ReactMethod by name; Promise and Callback parameters are
 *                                    filled by the host and print as they settle
 *   constants Module                 getConstants() as JSON
 *   install package                  installs a package on the device
 *   prefs file key value             writes a SharedPreferences string
 *   login userId token, logout       the sign-in stand-in
 *   dream                            the dream service's lifecycle as the system runs it
 *   view Manager WxH {props} out.png the manager's view with the props, laid out at WxH, as a PNG
 *   broadcast action                 sends the app a broadcast with that action
 *   wait ms                          runs the main looper and lets background work finish
 *   speech text                      the speech service recognizes text (the latest recognizer's result)
 *   connect port, send port text     a second-screen client connects to the app's transport from that
 *                                    local port, or sends text; what it receives prints as "client ..."
 * Every event the app emits to JS prints as "event name json".
 */
package com.dalnera.airwave.examples;

import static org.robolectric.Shadows.shadowOf;

import X.ExperimentKeys;
import X.SharedStateFactory;
import X.TransportState;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.airwave.AirwaveDreamService;
import com.dalnera.airwave.MainActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ViewManager;

import shared.UserSessionProvider;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirwaveHost {
    /**
     * System property key that carries the script path from main into the sandboxed test instance.
     */
    private static final String SCRIPT = "airwave.host.script";

    /**
     * Takes the script path as args[0] and runs the run() test through JUnit. Failure traces go to
     * stderr, and the process exits with 0 on success or 1 on any failure.
     */
    public static void main(String[] args) {
        // Robolectric's sandbox loads this class again: the script reaches it as a property.
        System.setProperty(SCRIPT, args[0]);
        // With this false, Robolectric instruments the Android jars itself instead of loading its
        // preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AirwaveHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * WebSocket clients opened by connect, keyed by the local port text exactly as the script
     * wrote it; send looks clients up by the same text.
     */
    private final Map<String, WebSocketClient> clients = new HashMap<>();
    /**
     * Set at the start of run() once the activity is up; every command that touches the device
     * uses it.
     */
    private Application app;
    /**
     * The app's own ReactHost; module, view-manager and event lookups all go through it.
     */
    private ReactHost host;

    @Test
    public void run() throws Exception {
        // setup() drives MainActivity through create, start and resume, so the Application and its
        // ReactHost exist before the script runs.
        Robolectric.buildActivity(MainActivity.class).setup();
        app = RuntimeEnvironment.getApplication();
        host = ((ReactApplication) app).getReactHost();
        // Each event the app sends toward JS reaches this listener with its name and params, and
        // prints as one "event" line.
        host.attachJsSide((name, params) -> print("event " + name + " " + json(params)));
        // Reads the whole script up front and runs one command per line, in file order.
        for (String line : Files.readAllLines(Paths.get(System.getProperty(SCRIPT)))) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped and are not echoed.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            print("> " + line);
            // Splits only at the first whitespace run, so "call Foo.bar [1, 2]" gives command
            // "call" and rest "Foo.bar [1, 2]" with its inner spaces intact.
            String[] words = line.split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            run(words[0], rest);
            // Drains the main looper after each line, so work posted by one command finishes
            // before the next command starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Dispatches one command. args holds at most three words, so the last word keeps any further
     * spaces (a prefs value may contain them). call, send and speech read from rest directly so
     * that JSON or free text stays whole.
     */
    private void run(String command, String rest) throws Exception {
        String[] args = rest.split("\\s+", 3);
        switch (command) {
            case "call":
                // Passes everything after the target as the JSON argument array; an empty
                // remainder means no arguments.
                call(args[0], rest.substring(args[0].length()).trim());
                break;
            case "constants":
                print(json(module(args[0]).getConstants()));
                break;
            case "install": {
                PackageInfo info = new PackageInfo();
                info.packageName = args[0];
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = args[0];
                // Registers the package with the shadow package manager, so the app's package
                // queries find it afterwards.
                shadowOf(app.getPackageManager()).installPackage(info);
                break;
            }
            case "prefs":
                // commit() writes synchronously, so the value is stored before the next script
                // line runs.
                app.getSharedPreferences(args[0], Context.MODE_PRIVATE).edit().putString(args[1], args[2]).commit();
                break;
            case "login":
                signIn().login(args[0], args[1]);
                break;
            case "logout":
                signIn().logout();
                break;
            case "dream":
                dream();
                break;
            case "view":
                view(args[0], args[1], args[2]);
                break;
            case "broadcast":
                // setPackage limits delivery to the app's own receivers.
                app.sendBroadcast(new Intent(args[0]).setPackage(app.getPackageName()));
                break;
            case "wait":
                waitFor(Long.parseLong(args[0]));
                break;
            case "speech":
                speech(rest);
                break;
            case "connect":
                connect(args[0]);
                break;
            case "send":
                // Sends the text after the port word, spaces kept, through the client that connect
                // stored under that port.
                clients.get(args[0]).send(rest.substring(args[0].length()).trim());
                break;
            default:
                throw new IllegalArgumentException("Unknown command: " + command);
        }
    }

    /**
     * create() runs the service's onCreate. The main looper is then drained between start and stop
     * so that whatever the dream posts on starting (such as an activity launch) has happened
     * before getNextStartedActivity is checked.
     */
    private void dream() {
        ServiceController<AirwaveDreamService> dream = Robolectric.buildService(AirwaveDreamService.class).create();
        print("dream created, windowless " + dream.get().windowlessEnabled);
        dream.get().onDreamingStarted();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next activity start recorded by the shadow application, or null if none was
        // recorded; its flags print in hex.
        Intent started = shadowOf(app).getNextStartedActivity();
        print("dream started activity " + (started == null ? null
                : started.getComponent().getClassName() + " flags 0x" + Integer.toHexString(started.getFlags())));
        dream.get().onDreamingStopped();
        dream.destroy();
        print("dream stopped and destroyed");
    }

    private void connect(String port) throws Exception {
        // Always targets the app's transport port on localhost; the port argument is only the
        // client's own local port and its label in output.
        WebSocketClient client = new WebSocketClient(URI.create("ws://localhost:" + TransportState.PORT)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                print("client " + port + " received " + message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                print("client " + port + " closed " + code + " " + reason);
            }

            @Override
            public void onError(Exception e) {
                print("client " + port + " error " + e);
            }
        };
        // Binding the socket before connecting fixes the client's source port, so the app sees the
        // connection come from exactly that port. SO_REUSEADDR lets a port be bound again soon
        // after an earlier socket on it closed.
        Socket socket = new Socket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("localhost", Integer.parseInt(port)));
        client.setSocket(socket);
        // Blocks until the WebSocket handshake completes or fails. Message callbacks then arrive
        // on the client's own thread, which is why print is synchronized.
        client.connectBlocking();
        clients.put(port, client);
    }

    /**
     * Delivers the whole text, spaces included, as a single recognition result to the listener of
     * the most recently created SpeechRecognizer.
     */
    private static void speech(String text) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    private static UserSessionProvider signIn() {
        // Fetches the user-session shared state by the enum constant's name and casts it to
        // UserSessionProvider.
        return (UserSessionProvider) SharedStateFactory.named(ExperimentKeys.USER_SESSION.name()).get();
    }

    private ReactContextBaseJavaModule module(String name) {
        // A null result means the host has no module by that name; the exception names the module
        // that was asked for.
        ReactContextBaseJavaModule module = host.getNativeModule(name);
        if (module == null) {
            throw new IllegalArgumentException("No module " + name);
        }
        return module;
    }

    /** The view the named manager makes with these props, laid out at WxH in a root view, drawn to a PNG. */
    @SuppressWarnings("unchecked")
    private void view(String name, String size, String propsAndFile) throws Exception {
        // Scans every manager. When several share the name, the last one in the list is used.
        ViewManager manager = null;
        for (ViewManager candidate : host.getViewManagers()) {
            manager = candidate.getName().equals(name) ? candidate : manager;
        }
        if (manager == null) {
            throw new IllegalArgumentException("No view manager " + name);
        }
        // The file name is the text after the last space, so it cannot contain spaces. Everything
        // before it is the props JSON, which may contain spaces.
        int split = propsAndFile.lastIndexOf(' ');
        JSONObject given = new JSONObject(propsAndFile.substring(0, split));
        Map<String, Object> props = new LinkedHashMap<>();
        for (Iterator<String> keys = given.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = given.get(key);
            // JSON null becomes null, objects and arrays become native map and array, and every
            // number becomes a Double (5 becomes 5.0), the type delegates such as the summary
            // text's startDelayMs case check for.
            props.put(key, value == JSONObject.NULL ? null : value instanceof JSONObject ? toMap((JSONObject) value)
                    : value instanceof JSONArray ? toArray((JSONArray) value)
                    : value instanceof Number ? ((Number) value).doubleValue() : value);
        }
        // A FrameLayout root on the current React context gives the view layout params and a
        // parent to be measured in.
        FrameLayout root = new FrameLayout(host.getCurrentReactContext());
        View view = manager.createView(host.getCurrentReactContext(), props);
        root.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        String[] wh = size.split("x");
        int width = Integer.parseInt(wh[0]);
        int height = Integer.parseInt(wh[1]);
        // EXACTLY specs force the root to WxH; for "320x200" that is 320 by 200, and the
        // MATCH_PARENT child is laid out to fill it.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Draws the whole root, including the child view, into an ARGB_8888 bitmap of the same
        // size.
        root.draw(new Canvas(bitmap));
        String file = propsAndFile.substring(split + 1);
        try (OutputStream out = Files.newOutputStream(Paths.get(file))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Reports the view's laid-out size, which can differ from WxH if the view measured itself
        // otherwise.
        print("wrote " + file + " " + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
    }

    private void call(String target, String jsonArgs) throws Exception {
        int dot = target.indexOf('.');
        ReactContextBaseJavaModule module = module(target.substring(0, dot));
        JSONArray given = jsonArgs.isEmpty() ? new JSONArray() : new JSONArray(jsonArgs);
        Method method = reactMethod(module.getClass(), target.substring(dot + 1));
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        // Index into the JSON arguments only; it advances just for parameters that are not Promise
        // or Callback.
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Promise.class) {
                values[i] = new PrintingPromise();
            } else if (types[i] == Callback.class) {
                values[i] = (Callback) results -> print("callback " + json(Arrays.asList(results)));
            } else {
                // isNull is also true past the end of the array, so missing trailing arguments
                // arrive as null, or as 0 or false for primitives. For (String s, double d,
                // Promise p) with ["x", 2], the values are "x", 2.0 and a printing promise.
                values[i] = fromJson(given.isNull(next) ? null : given.get(next), types[i]);
                next++;
            }
        }
        // A Promise or Callback prints later, whenever the module settles it, possibly on a later
        // script line or after a wait.
        Object returned = method.invoke(module, values);
        // Only non-void methods print a "returned" line; a returned null prints as null.
        if (method.getReturnType() != void.class) {
            print("returned " + json(returned));
        }
    }

    /** The public method of that name that carries @ReactMethod here or in a class or interface above. */
    private static Method reactMethod(Class<?> type, String name) {
        // getMethods lists public methods, inherited ones included. Only the name is matched, not
        // the parameter count, and the first annotated match wins.
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && isReactMethod(type, method)) {
                return method;
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + name + " on " + type.getName());
    }

    /**
     * Searches for the annotation on the method's declaration in this type, then in each interface
     * recursively, then up the superclass chain. A null type (above Object or above an interface)
     * ends the search.
     */
    private static boolean isReactMethod(Class<?> type, Method method) {
        if (type == null) {
            return false;
        }
        try {
            // getDeclaredMethod looks only at this class's own declarations, so an override
            // without @ReactMethod doesn't stop the search from checking the parents.
            if (type.getDeclaredMethod(method.getName(), method.getParameterTypes()).isAnnotationPresent(ReactMethod.class)) {
                return true;
            }
        } catch (NoSuchMethodException ignored) {
            // Declared further up.
        }
        for (Class<?> parent : type.getInterfaces()) {
            if (isReactMethod(parent, method)) {
                return true;
            }
        }
        return isReactMethod(type.getSuperclass(), method);
    }

    /**
     * Turns one parsed JSON value into the parameter's Java type. Numbers are narrowed to the
     * numeric type, and objects and arrays become native map and array. Anything else, such as a
     * String or Boolean, passes through unchanged.
     */
    private static Object fromJson(Object value, Class<?> type) throws Exception {
        if (value == null) {
            // null becomes false for boolean and zero for other primitives (by converting 0
            // through the numeric cases); for object types it stays null.
            return type == boolean.class ? false : type.isPrimitive() ? fromJson(0, type) : null;
        }
        if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        }
        if (type == float.class || type == Float.class) {
            return ((Number) value).floatValue();
        }
        if (ReadableMap.class.isAssignableFrom(type)) {
            return toMap((JSONObject) value);
        }
        if (ReadableArray.class.isAssignableFrom(type)) {
            return toArray((JSONArray) value);
        }
        return value;
    }

    /**
     * Copies a JSON object key by key into a native map. Nested objects and arrays recurse, and
     * all numbers are stored as doubles, so 3 reads back as 3.0.
     */
    private static WritableNativeMap toMap(JSONObject object) throws Exception {
        WritableNativeMap map = new WritableNativeMap();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            if (value == JSONObject.NULL) {
                map.putNull(key);
            } else if (value instanceof JSONObject) {
                map.putMap(key, toMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, toArray((JSONArray) value));
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else {
                // Whatever is left after null, object, array, number and boolean is read as a
                // String.
                map.putString(key, (String) value);
            }
        }
        return map;
    }

    /**
     * Mirrors toMap for arrays, keeping element order.
     */
    private static WritableNativeArray toArray(JSONArray array) throws Exception {
        WritableNativeArray list = new WritableNativeArray();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value == JSONObject.NULL) {
                list.pushNull();
            } else if (value instanceof JSONObject) {
                list.pushMap(toMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                list.pushArray(toArray((JSONArray) value));
            } else if (value instanceof Number) {
                list.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                list.pushBoolean((Boolean) value);
            } else {
                list.pushString((String) value);
            }
        }
        return list;
    }

    /**
     * Renders a value for printed output. Strings come out quoted and escaped, and maps, arrays
     * and native collections come out as JSON text.
     */
    static String json(Object value) {
        Object plain = plain(value);
        return plain instanceof String ? JSONObject.quote((String) plain) : String.valueOf(plain);
    }

    /**
     * Recursively converts native maps and arrays, Java maps and collections into JSONObject and
     * JSONArray. Map keys are turned into strings, and null becomes JSONObject.NULL so it prints
     * as null.
     */
    private static Object plain(Object value) {
        if (value instanceof ReadableMap) {
            // toHashMap gives a plain Map, which the Map branch below then converts.
            return plain(((ReadableMap) value).toHashMap());
        }
        if (value instanceof ReadableArray) {
            return plain(((ReadableArray) value).toArrayList());
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), plain(entry.getValue()));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return object;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(plain(item));
            }
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }

    /**
     * Runs in wall-clock time: it drains the main looper about every 10 ms until millis have
     * passed, giving background threads time to post results.
     */
    private void waitFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while runs at least one pass, so "wait 0" still drains the looper once.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        // A final drain runs anything posted by background work during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Synchronized because the main thread and the WebSocket client threads both print; this keeps
     * each line whole. Flushing makes output appear at once when stdout is piped.
     */
    static synchronized void print(String line) {
        System.out.println(line);
        System.out.flush();
    }

    /**
     * Stands in for a JS promise: each settlement prints one line, whichever script line is
     * running at the time.
     */
    private static final class PrintingPromise implements Promise {
        @Override
        public void resolve(Object value) {
            print("promise resolved " + json(value));
        }

        @Override
        public void reject(String code, String message) {
            print("promise rejected " + code + " " + message);
        }

        @Override
        public void reject(Throwable throwable) {
            print("promise rejected " + throwable);
        }
    }
}
