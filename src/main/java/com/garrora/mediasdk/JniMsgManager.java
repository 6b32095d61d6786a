package com.garrora.mediasdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Typed messages between Java and the native engine. Java sends with msgToJni; the engine asks
 * Java through msgFromJni, which answers with the callback registered for the message type.
 */
public class JniMsgManager {

    /**
     * A message: its type, the kind of obj (0 Integer, 2 Float, 3 String, -1 none) and the value.
     */
    public static class JniMsg {
        public final int type;
        public final int objType;
        public final Object obj;

        public JniMsg(int type, int objType, Object obj) {
            this.type = type;
            this.objType = objType;
            this.obj = obj;
        }
    }

    public interface JniMsgCallback {
        JniMsg onJniMsg(JniMsg msg);
    }

    private static final JniMsgManager sInstance = new JniMsgManager();

    /**
     * A ConcurrentHashMap because msgFromJni reads it from any native thread while Java may still
     * be registering. It takes no null keys or values.
     */
    private final Map<Integer, JniMsgCallback> mCallbacks = new ConcurrentHashMap<>();

    private JniMsgManager() {
    }

    /**
     * Always the one instance created when the class loads.
     */
    public static JniMsgManager instence() {
        return sInstance;
    }

    /** A later callback for the same type replaces the earlier one. */
    public void registerCallback(int type, JniMsgCallback callback) {
        // A null callback throws NullPointerException, since ConcurrentHashMap allows no null
        // values.
        mCallbacks.put(type, callback);
    }

    public native void msgToJni(JniMsg msg);

    /**
     * Called by the native engine, on any thread. Returns null when no callback is registered for
     * the message type.
     */
    static JniMsg msgFromJni(JniMsg msg) {
        // msg must not be null. Its int type is boxed to look up the callback.
        JniMsgCallback callback = sInstance.mCallbacks.get(msg.type);
        // The callback runs on the engine's calling thread, not necessarily the main thread.
        return callback == null ? null : callback.onJniMsg(msg);
    }
}
