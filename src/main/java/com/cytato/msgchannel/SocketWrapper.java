/*
 * Wraps one Socket.IO client socket: it builds the socket for a URL with websocket-only transport
 * and optional Config limits, forwards connection lifecycle events to a single Listener, and sends
 * events with optional acknowledgement callbacks. Emitter listeners are registered once in the
 * constructor; connect, send and the onListener/offListener calls then act on the same socket, and
 * release disconnects it and removes every listener, including the built-in ones. Reconnect errors
 * and attempts are only logged through ChannelManager's logger, so initLog must have run before
 * those events fire.
 */
package com.cytato.msgchannel;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONObject;

/**
 * 对Socket.IO的包装，主要负责Socket.IO的连接，断开，消息发送。
 */
public class SocketWrapper {
    private Socket mSocket;
    private Listener mListener;
    /**
     * Callbacks for connection lifecycle events; args are whatever Socket.IO passed with the
     * event, and onReconnecting gets none.
     */
    public interface Listener {
        void onConnect(Object... args);

        void onDisconnect(Object... args);

        void onConnectError(Object... args);

        void onConnectTimeout(Object... args);

        void onPong(Object... args);

        void onPing(Object... args);

        void onReconnect(Object... args);

        void onReconnecting();
    }

    /**
     * No-op implementation, so a caller can subclass it and override only the events it cares
     * about.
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

        @Override
        public void onReconnecting() {

        }
    }

    /**
     * 发送消息的回调
     */
    public interface Callback {
        /**
         * Receives the acknowledgement arguments the server sends back for an emitted event.
         */
        void call(Object... args);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null makes the
     * forwarding emitters below drop events.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Socket 消息回调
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

    /**
     * Logs before forwarding, so the log entry appears even with no Listener set.
     */
    private Emitter.Listener onReconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("重连成功");
            if (mListener != null) {
                mListener.onReconnect(args);
            }
        }
    };

    /**
     * Registered for both reconnect_error and reconnect_failed; it logs the first argument when
     * one exists and never reaches the Listener.
     */
    private Emitter.Listener onReconnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args != null && args.length > 0) {
                logE("重连失败 %s", args[0]);
            } else {
                logE("重连失败");
            }
        }
    };

    /**
     * Logs the first argument, the attempt count Socket.IO passes, when present; the Listener is
     * not told.
     */
    private Emitter.Listener onReconnectAttampt = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args != null && args.length > 0) {
                logE("重连次数 %s", args[0]);
            } else {
                logE("重连次数");
            }
        }

    };

    private Emitter.Listener onReconnecting = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (mListener != null) {
                mListener.onReconnecting();
            }
        }
    };

    private SocketWrapper(String url, Config config) {
        IO.Options options = new IO.Options();
        // Only the websocket transport is allowed, so no HTTP long-polling fallback is tried.
        options.transports = new String[]{"websocket"};
        if (config != null) {
            // Zero or negative values leave the Socket.IO defaults in place, so a Config with all
            // fields at zero behaves like the library defaults, not like a null Config.
            if (config.reconnectionAttempts > 0) {
                options.reconnectionAttempts = config.reconnectionAttempts;
            }

            if (config.timeout > 0) {
                options.timeout = config.timeout;
            }
        } else {
            // Without a Config the timeout is 1000 * 60 * 3 = 180000 ms, three minutes.
            options.timeout = 1000 * 60 * 3;
        }
        try {
            mSocket = IO.socket(url, options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        initListener();
    }

    /**
     * Each call builds a new wrapper with its own socket; nothing is cached here.
     */
    public static SocketWrapper getInstance(String url, Config config) {
        SocketWrapper socketWrapper = new SocketWrapper(url, config);
        return socketWrapper;
    }

    public static SocketWrapper getInstance(String url) {
        return getInstance(url, null);
    }

    private void initListener() {
        mSocket.on("connect", onConnect);
        mSocket.on("disconnect", onDisconnect);
        mSocket.on("connect_error", onConnectError);
        mSocket.on("connect_timeout", onConnectTimeout);
        // Generic socket errors go to the same handler as connect_error.
        mSocket.on("error", onConnectError);
        mSocket.on("pong", onPong);
        mSocket.on("ping", onPing);

        mSocket.on("reconnect", onReconnect);
        mSocket.on("reconnect_error", onReconnectError);
        mSocket.on("reconnect_failed", onReconnectError);
        mSocket.on("reconnect_attempt", onReconnectAttampt);
        mSocket.on("reconnecting", onReconnecting);
    }

    public boolean connected() {
        return mSocket.connected();
    }

    public void connect() {
        if (connected()) {
            return;
        }
        mSocket.connect();
    }

    public void disconnect() {
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    public void release() {
        disconnect();
        // Removes all listeners on the socket, including those from initListener, so the Listener
        // hears nothing further even if the socket is connected again.
        offListener();
    }

    public void sendOriginalMessage(final String event, Object[] data, final Callback callback) {
        // Messages sent while disconnected are dropped without any callback.
        if (!connected() || mSocket == null) return;
        mSocket.emit(event, data, new Ack() {
            @Override
            public void call(Object... args) {
                if (callback != null) {
                    callback.call(args);
                }
            }
        });
    }

    /**
     * The varargs arrive as one array, so each argument becomes a separate event argument; the Ack
     * still goes out, but its result is ignored.
     */
    public void sendOriginalMessage(String event, Object... data) {
        sendOriginalMessage(event, data, null);
    }

    public void sendMessage(String event, JSONObject jsonObject, Callback fn) {
        // The JSON object is sent as the single event argument.
        sendOriginalMessage(event, new Object[]{jsonObject}, fn);
    }

    public void sendMessage(String event, JSONObject jsonObject) {
        sendMessage(event, jsonObject, null);
    }

    public void onListener(String event, Emitter.Listener fn) {
        if (mSocket != null) {
            mSocket.on(event, fn);
        }
    }

    public void offListener(String event) {
        // A null listener makes offListener remove every handler for this event.
        offListener(event, null);
    }

    public void offListener(String event, Emitter.Listener fn) {
        if (mSocket != null) {
            if (fn != null) {
                mSocket.off(event, fn);
            } else {
                mSocket.off(event);
            }
        }
    }

    public void offListener() {
        if (mSocket != null) {
            mSocket.off();
        }
    }

    private void log(String msg, Object... extras) {
        ChannelManager.logger().log(msg, extras);
    }

    private void logE(String msg, Object... extras) {
        ChannelManager.logger().e(msg, extras);
    }
}
