package com.cytato.livecore.model;

/**
 * "streamctrl": the teacher turns the RTMP stream of a group class on or off.
 */
public class StreamctrlBean {
    private Command command;

    public Command getCommand() {
        return command;
    }

    public static class Command {
        /**
         * Reads false when the key is missing, which means the stream is off.
         */
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
