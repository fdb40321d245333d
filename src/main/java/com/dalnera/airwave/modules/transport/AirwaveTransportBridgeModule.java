/*
 * Bridges JavaScript to a shared TransportState and its socket server. addListener,
 * removeListeners, initialize and invalidate keep the state's listener and hasListeners fields in
 * step with the module's lifecycle and the JavaScript listener count. The send methods find
 * connections in socketServer and write frames built by each connection's protocol.
 * handleRemoteCommand turns command names into key events on the current activity. Every field
 * write on TransportState is wrapped in beginUpdate and endUpdate, and new writes should keep that
 * pairing.
 */
package com.dalnera.airwave.modules.transport;

import X.JsonUtils;
import X.IteratorUtils;
import X.StringFormatter;
import X.SharedStateFactory;
import X.SandboxProvider;
import X.Logger;
import X.ExperimentKeys;
import X.TransportState;
import X.ActivityKeyRunnable;

import android.app.Activity;
import android.view.KeyEvent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import org.java_websocket.WebSocketImpl;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.NotSendableException;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.BinaryFrame;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.framing.FramedataImpl1;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@ReactModule(name = "AirwaveTransportBridgeModule")
public final class AirwaveTransportBridgeModule extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Number of JavaScript listeners; removeListeners never lets it drop below zero, and
     * invalidate resets it to zero.
     */
    public int listenerCount;
    public SandboxProvider serverHolder;
    public ReactApplicationContext reactContext;

    public static final TransportState getTransportServer(AirwaveTransportBridgeModule airwaveTransportBridgeModule) {
        // Reads the state through serverHolder's provider on every call instead of caching it.
        return (TransportState) airwaveTransportBridgeModule.serverHolder.provider.get();
    }

    // Touches the lazily created transport server holder.
    public static void refreshServer(AirwaveTransportBridgeModule airwaveTransportBridgeModule) {
        getTransportServer(airwaveTransportBridgeModule);
        getTransportServer(airwaveTransportBridgeModule);
        getTransportServer(airwaveTransportBridgeModule);
    }

    public AirwaveTransportBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        this.serverHolder = SharedStateFactory.of(ExperimentKeys.TRANSPORT_SERVER);
    }

    @Override
    public final String getName() {
        return "AirwaveTransportBridgeModule";
    }

    @ReactMethod
    public final void addListener(String eventName) {
        this.listenerCount++;
        refreshServer(this);
        TransportState transportServer = getTransportServer(this);
        // hasListeners is true while at least one listener is registered; for example, a count
        // going from 0 to 1 sets it to true.
        boolean hasListeners = IteratorUtils.isPositive(this.listenerCount);
        TransportState.beginUpdate(transportServer);
        transportServer.hasListeners = hasListeners;
        TransportState.endUpdate(transportServer);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean handleRemoteCommand(String command) {
        // Android KeyEvent key codes
        int keycode;
        // The command names map to the matching d-pad, back and media key codes; unknown commands
        // return false without touching any activity.
        switch (command) {
            case "select":
                keycode = KeyEvent.KEYCODE_DPAD_CENTER;
                break;
            case "up":
                keycode = KeyEvent.KEYCODE_DPAD_UP;
                break;
            case "back":
                keycode = KeyEvent.KEYCODE_BACK;
                break;
            case "down":
                keycode = KeyEvent.KEYCODE_DPAD_DOWN;
                break;
            case "left":
                keycode = KeyEvent.KEYCODE_DPAD_LEFT;
                break;
            case "play":
                keycode = KeyEvent.KEYCODE_MEDIA_PLAY;
                break;
            case "pause":
                keycode = KeyEvent.KEYCODE_MEDIA_PAUSE;
                break;
            case "right":
                keycode = KeyEvent.KEYCODE_DPAD_RIGHT;
                break;
            default:
                return false;
        }
        // A key is dispatched only when an activity is current, and true reports only that the key
        // was handed to that activity's UI thread.
        Activity activity = this.reactContext.currentActivity();
        if (activity != null) {
            activity.runOnUiThread(new ActivityKeyRunnable(activity, keycode));
            return true;
        }
        return false;
    }

    @ReactMethod
    public final void removeListeners(double count) {
        // The double count is truncated to int and the result is clamped; for example, 2 listeners
        // minus 5 gives -3, which is stored as 0.
        int currentListenerCount = this.listenerCount - ((int) count);
        if (currentListenerCount < 0) {
            currentListenerCount = 0;
        }
        this.listenerCount = currentListenerCount;
        refreshServer(this);
        TransportState transportServer = getTransportServer(this);
        boolean hasListeners = this.listenerCount > 0;
        TransportState.beginUpdate(transportServer);
        transportServer.hasListeners = hasListeners;
        TransportState.endUpdate(transportServer);
    }

    @Override
    public final void initialize() {
        refreshServer(this);
        TransportState transportServer = getTransportServer(this);
        TransportState.beginUpdate(transportServer);
        // Registers this module as the state's listener; invalidate undoes it.
        transportServer.listener = this;
        TransportState.endUpdate(transportServer);
    }

    @Override
    public final void invalidate() {
        refreshServer(this);
        TransportState transportServer = getTransportServer(this);
        TransportState.beginUpdate(transportServer);
        // The listener is cleared first, then hasListeners is set to false in a separate update,
        // and the count is reset so a later addListener starts again from one.
        transportServer.listener = null;
        TransportState.endUpdate(transportServer);
        transportServer = getTransportServer(this);
        TransportState.beginUpdate(transportServer);
        transportServer.hasListeners = false;
        TransportState.endUpdate(transportServer);
        this.listenerCount = 0;
    }

    @ReactMethod
    public final void updateSecondScreenHostActive(boolean active) {
        refreshServer(this);
        TransportState transportServer = getTransportServer(this);
        Collection connections = transportServer.socketServer.getConnections();
        // The client list is taken before the update, so the connections closed below are those
        // that were open when the call began.
        List clients = JsonUtils.newArrayList(connections);
        TransportState.beginUpdate(transportServer);
        transportServer.secondScreenHostActive = active;
        if (!active) {
            // On deactivation, every captured client is closed with reason host_inactive and code
            // 1000, inside the same update as the flag change.
            TransportState.closeAll("host_inactive", clients, CloseFrame.NORMAL);
        }
        TransportState.endUpdate(transportServer);
    }

    @ReactMethod
    public final void sendAndClose(String identifier, String message) {
        TransportState server = getTransportServer(this);
        Collection connections = server.socketServer.getConnections();
        WebSocketImpl match = null;
        // Connections are matched by the string form of their remote address, and only the first
        // match is used.
        Iterator it = JsonUtils.newArrayList(connections).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WebSocketImpl connection = (WebSocketImpl) it.next();
            InetSocketAddress ipPort = connection.getRemoteSocketAddress();
            String representation = null;
            if (ipPort != null) {
                representation = ipPort.toString();
            }
            if (Intrinsics.areEqual(representation, identifier)) {
                match = connection;
                break;
            }
        }
        // When no connection matches, the call only logs and nothing is sent.
        if (match == null) {
            Logger.error("AirwaveTransportServer", StringFormatter.concat("Connection not found for sendAndClose: ", identifier));
            StringFormatter.logConcat("Connection not found for sendAndClose: ", identifier, "AirwaveTransportServer");
        } else {
            // Frames are masked only when the connection's role is CLIENT.
            match.send(message);
            // The close follows immediately after the frames are handed to sendFrames.
            match.close(CloseFrame.NORMAL, "", false);
        }
    }

    @ReactMethod
    public final void sendToConnection(String identifier, String message) {
        TransportState server = getTransportServer(this);
        Collection connections = server.socketServer.getConnections();
        WebSocketImpl match = null;
        Iterator it = JsonUtils.newArrayList(connections).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WebSocketImpl connection = (WebSocketImpl) it.next();
            InetSocketAddress ipPort = connection.getRemoteSocketAddress();
            String representation = null;
            if (ipPort != null) {
                representation = ipPort.toString();
            }
            if (Intrinsics.areEqual(representation, identifier)) {
                match = connection;
                break;
            }
        }
        // Unlike sendAndClose, the connection stays open after sending.
        if (match != null) {
            match.send(message);
            return;
        }
        Logger.error("AirwaveTransportServer", StringFormatter.concat("Connection not found: ", identifier));
        StringFormatter.logConcat("Connection not found: ", identifier, "AirwaveTransportServer");
    }

    @ReactMethod
    public final void sendMessage(String message) {
        TransportState server = getTransportServer(this);
        Collection connections = server.socketServer.getConnections();
        // A null connection collection throws rather than quietly sending to nobody.
        if (connections == null) {
            throw JsonUtils.newException();
        }
        ByteBuffer buffer = null;
        if ((Object) message instanceof ByteBuffer) {
            buffer = (ByteBuffer) (Object) message;
        }
        AbstractMap precalculatedFrames = JsonUtils.newHashMap();
        AbstractCollection copy;
        // The collection is copied while holding its own lock, so the loop below iterates a
        // snapshot that later additions or removals do not change.
        synchronized (connections) {
            copy = JsonUtils.newArrayList(connections);
        }
        for (WebSocketImpl connection : (AbstractCollection<WebSocketImpl>) copy) {
            if (connection != null) {
                Draft protocol = connection.getDraft();
                // Frames are built once per protocol instance and reused for every connection that
                // shares it; for example, three connections on one protocol cause a single
                // createFrames call.
                if (!precalculatedFrames.containsKey(protocol)) {
                    // Broadcast frames are always built unmasked, whatever the connection's role.
                    List calculatedFrames = protocol.createFrames(message, false);
                    if (buffer != null) {
                        FramedataImpl1 frame = new BinaryFrame();
                        frame.setPayload(buffer);
                        frame.setTransferemasked(false);
                        try {
                            frame.isValid();
                        } catch (InvalidDataException e) {
                            throw new NotSendableException(e);
                        }
                        calculatedFrames = Collections.singletonList(frame);
                    }
                    if (calculatedFrames != null) {
                        precalculatedFrames.put(protocol, calculatedFrames);
                    }
                }
                // A WebsocketNotConnectedException on one connection is swallowed, so the remaining connections
                // still receive the message.
                try {
                    connection.sendFrame((Collection) precalculatedFrames.get(protocol));
                } catch (WebsocketNotConnectedException e) {
                    // Ignore connections that fail to send.
                }
            }
        }
    }

    public AirwaveTransportBridgeModule(ReactApplicationContext reactContext, int unused) {
        super(reactContext);
    }
}
