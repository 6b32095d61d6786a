/*
 * Wraps a Socket.IO client socket for one URL and applies optional reconnection and timeout
 * settings. Construction builds the socket and immediately registers internal emitter handlers
 * that forward connection lifecycle events to one optional Listener; reconnect errors and attempts
 * are only logged. Callers get a new wrapper from getInstance, set a Listener, then call connect.
 * Messages go out through sendOriginalMessage or sendMessage, which send nothing unless the socket
 * is connected. release disconnects and removes every handler on the socket, including the
 * forwarding ones.
 */
package com.cytato.chat.channel;

import com.cytato.logger.log.LogManager;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.transports.WebSocket;

import java.net.URISyntaxException;

import org.json.JSONObject;

public class SocketWrapper {

    /**
     * Set only in the constructor, by IO.socket.
     */
    private Socket mSocket;

    /**
     * Read when each socket event fires, so events that arrive while it is null are dropped;
     * setListener can replace it at any time.
     */
    private Listener mListener;

    /**
     * Restricts transports to WebSocket only, so the engine never falls back to HTTP long-polling.
     */
    private SocketWrapper(String url, SocketConfig options) {
        // 创建操作类型
        IO.Options opts = new IO.Options();

        // config intransports
        opts.transports = new String[]{WebSocket.NAME};

        // Only positive values override the library defaults. A config whose timeout is 0 keeps
        // the library's default timeout, while a null config sets 180000 instead.
        if (options != null) {
            if (options.reconnectionAttempts > 0)
                opts.reconnectionAttempts = options.reconnectionAttempts;

            if (options.timeout > 0)
                opts.timeout = options.timeout;
        } else {
            opts.timeout = 180000;
        }

        try {
            mSocket = IO.socket(url, opts);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // Forwarding handlers are attached before the wrapper is returned to the caller.
        initListener();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Each call builds a new wrapper and a new socket; nothing is cached or shared between calls.
     */
    public static SocketWrapper getInstance(String url, SocketConfig options) {
        return new SocketWrapper(url, options);
    }

    public static SocketWrapper getInstance(String url) {
        return getInstance(url, null);
    }

    /**
     * EVENT_ERROR shares onConnectError, and RECONNECT_ERROR and RECONNECT_FAILED share
     * onReconnectError, so these cases are not told apart. The reconnect error and attempt
     * handlers only log; they never reach mListener.
     */
    private void initListener() {
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeout);
        mSocket.on(Socket.EVENT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_PONG, onPong);
        mSocket.on(Socket.EVENT_PING, onPing);
        mSocket.on(Socket.EVENT_RECONNECT, onReconnect);
        mSocket.on(Socket.EVENT_RECONNECT_ERROR, onReconnectError);
        mSocket.on(Socket.EVENT_RECONNECT_FAILED, onReconnectError);
        mSocket.on(Socket.EVENT_RECONNECT_ATTEMPT, onReconnectAttampt);
    }

    /**
     * Each forwarding handler checks mListener at event time, so a Listener set after connect
     * still receives later events.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (mListener != null) {
                mListener.onConnect(args);
            }
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (mListener != null) {
                mListener.onDisconnect(args);
            }
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (mListener != null) {
                mListener.onConnectError(args);
            }
        }
    };

    private Emitter.Listener onConnectTimeout = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (mListener != null) {
                mListener.onConnectTimeout(args);
            }
        }
    };

    private Emitter.Listener onPong = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (mListener != null) {
                mListener.onPong(args);
            }
        }
    };

    private Emitter.Listener onPing = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (mListener != null) {
                mListener.onPing(args);
            }
        }
    };

    private Emitter.Listener onReconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("重连成功");
            if (mListener != null) {
                mListener.onReconnect(args);
            }
        }
    };

    private Emitter.Listener onReconnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Logs the first argument the library supplies, when there is one.
            if (args != null && args.length > 0) {
                logE("重连失败 %s", args[0]);
            }
            else{
                logE("重连失败");
            }
        }
    };

    private Emitter.Listener onReconnectAttampt = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Attempts are logged at error level, with the first argument included when present.
            if (args != null && args.length > 0) {
                logE("重连次数 %s", args[0]);
            }
            else{
                logE("重连次数");
            }
        }
    };

    public boolean connected(){
        return mSocket.connected();
    }

    public void connect(){

        // Returns early, so calling connect on an already connected socket does nothing.
        if (connected()) return;

        mSocket.connect();
    }

    public void disconnect() {
        // Also issued while connecting or reconnecting, so pending attempts are cancelled.
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    /**
     * Strips every handler after disconnecting, including the forwarding ones from initListener,
     * so a later connect on this wrapper would fire no Listener callbacks.
     */
    public void release(){
        disconnect();
        offListener();
    }

    public void sendOriginalMessage(String event, Object[] message, final Callback callback) {
        // When the socket is not connected, the message is dropped and callback is never called.
        if (!connected() || mSocket == null) return;

        // An Ack is always attached, so the server is asked to acknowledge even when callback is
        // null; in that case its reply is ignored.
        mSocket.emit(event, message, new Ack() {
            @Override
            public void call(Object... args) {
                if (callback != null) {
                    callback.call(args);
                }
            }
        });
    }

    /**
     * The varargs elements become separate emit arguments, and no callback is given.
     */
    public void sendOriginalMessage(String event, Object... message) {
        sendOriginalMessage(event, message, null);
    }

    public void sendMessage(String event, JSONObject packet, Callback callback){
        // The packet is sent as the single emit argument.
        sendOriginalMessage(event, new Object[]{packet}, callback);
    }

    public void sendMessage(String event, JSONObject packet){
        sendMessage(event, packet, null);
    }

    public void onListener(String type, Emitter.Listener listener) {
        if (mSocket != null) {
            mSocket.on(type, listener);
        }
    }

    public void offListener(String type){
        offListener(type, null);
    }

    /**
     * A null listener removes every handler for the type, including any forwarding handler
     * initListener attached for that event.
     */
    public void offListener(String type, Emitter.Listener listener){

        if (mSocket != null) {

            if (listener != null) {
                mSocket.off(type, listener);
            } else {
                mSocket.off(type);
            }
        }
    }

    public void offListener(){

        if (mSocket != null) {
            mSocket.off();
        }
    }

    /**
     * Logging is skipped when LogManager.getLogger() returns null.
     */
    private void log(String text, Object ... args){
        LogManager manager = LogManager.getLogger();

        if (manager != null) manager.log(text, args);
    }

    private void logE(String text, Object ... args){
        LogManager manager = LogManager.getLogger();

        if (manager != null) manager.e(text, args);
    }

    /**
     * No-op implementation, so callers override only the events they need.
     */
    public static class SimpleListener implements Listener {

        @Override
        public void onConnect(Object... args) {

        }

        @Override
        public void onDisconnect(Object... args) {

        }

        @Override
        public void onConnectError(Object... args) {

        }

        @Override
        public void onConnectTimeout(Object... args) {

        }

        @Override
        public void onPong(Object... args) {

        }

        @Override
        public void onPing(Object... args) {

        }

        @Override
        public void onReconnect(Object... args) {

        }
    }


    /**
     * These methods are called directly from the socket's emitter handlers, with no switch to
     * another thread.
     */
    public interface Listener {
        void onConnect(Object... args);

        void onDisconnect(Object... args);

        void onConnectError(Object... args);

        void onConnectTimeout(Object... args);

        void onPong(Object... args);

        void onPing(Object... args);

        void onReconnect(Object... args);
    }

    /**
     * Receives the acknowledgement arguments the server returns for one emitted message.
     */
    public interface Callback {
        void call(Object... args);
    }
}
