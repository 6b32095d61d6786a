package com.cytato.chat.channel;

/**
 * SocketWrapper ignores a reconnectionAttempts or timeout of zero or less and keeps the socket.io
 * default.
 */
public class SocketConfig {
    public int reconnectionAttempts;

    /**
     * change the time to the onConnectTimeout was fired
     */
    public long timeout;

    public long loopInterval;
}
