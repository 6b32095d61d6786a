package com.cytato.livecore.model;

/**
 * "onlineRead": reading along with the teacher.
 */
public class OnlineReadCmd {
    /**
     * These types have no fields, so reading into them skips every key of the message.
     */
    public static class CommandBean {
        public static class ArgsBean {
        }
    }
}
