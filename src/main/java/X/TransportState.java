/*
 * The second-screen transport: a WebSocket server on a fixed port, started when the state is made,
 * and what the bridge module keeps on it (under beginUpdate/endUpdate). While the second-screen
 * host is inactive a new connection is closed with 1000 host_inactive. While a module listens and
 * JS has listeners, the server's opened connections, messages and closes reach JS through that
 * module's context, each with the connection's id: its remote address string.
 */
package X;

import android.util.Log;

import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableNativeMap;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class TransportState {
    public static final int PORT = 8765;

    public final ReentrantLock lock = new ReentrantLock();
    public volatile ReactContextBaseJavaModule listener;
    public volatile boolean hasListeners;
    public volatile boolean secondScreenHostActive;
    public final WebSocketServer socketServer = new Server();

    public TransportState() {
        this.socketServer.setReuseAddr(true);
        this.socketServer.start();
    }

    public static void beginUpdate(TransportState state) {
        state.lock.lock();
    }

    public static void endUpdate(TransportState state) {
        state.lock.unlock();
    }

    public static void closeAll(String reason, List clients, int code) {
        for (Object client : clients) {
            ((WebSocket) client).close(code, reason);
        }
    }

    private void emit(String eventName, WebSocket connection, WritableNativeMap params) {
        ReactContextBaseJavaModule module = this.listener;
        if (module != null && this.hasListeners) {
            params.putString("id", connection.getRemoteSocketAddress().toString());
            module.getReactApplicationContext().emitDeviceEvent(eventName, params);
        }
    }

    private final class Server extends WebSocketServer {
        Server() {
            super(new InetSocketAddress(PORT));
        }

        @Override
        public void onOpen(WebSocket connection, ClientHandshake handshake) {
            if (!TransportState.this.secondScreenHostActive) {
                connection.close(CloseFrame.NORMAL, "host_inactive");
            } else {
                emit("onTransportConnectionOpened", connection, JsonUtils.newMap());
            }
        }

        @Override
        public void onMessage(WebSocket connection, String message) {
            WritableNativeMap params = JsonUtils.newMap();
            params.putString("message", message);
            emit("onTransportMessage", connection, params);
        }

        @Override
        public void onClose(WebSocket connection, int code, String reason, boolean remote) {
            WritableNativeMap params = JsonUtils.newMap();
            params.putInt("code", code);
            params.putString("reason", reason);
            emit("onTransportConnectionClosed", connection, params);
        }

        @Override
        public void onError(WebSocket connection, Exception e) {
            Log.e("AirwaveTransportServer", "Transport server error", e);
        }

        @Override
        public void onStart() {
        }
    }
}
