package com.cytato.scribble.utils;

/**
 * What the scribble room service reports, on the main thread.
 */
public interface ScribbleInteractiveListener {

    /**
     * true when the room is entered (also after a reconnect), false when entering failed or the
     * room connection was lost.
     */
    void onEnterRoomStatus(boolean success);

    /**
     * success tells whether leaving the room worked.
     */
    void onExitRoomStatus(boolean success);

    /**
     * The connection to the scribble server came up or failed (e says why).
     */
    void onConnectStatus(boolean connected, Exception e);
}
