package com.cytato.msgchannel;

/**
 * SocketWrapper applies timeout and reconnectionAttempts only when they are above zero.
 */
public class Config {
    /**
     * 重连的次数
     */
    public int reconnectionAttempts;
    /**
     * 连接的过期时间
     */
    public long timeout;
    /**
     * 执行消息回调间隔
     */
    public long loopInterval;
}
