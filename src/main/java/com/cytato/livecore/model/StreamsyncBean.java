package com.cytato.livecore.model;

/**
 * "streamsync": the state of the RTMP stream of a group class, for late comers.
 */
public class StreamsyncBean {
    private Command command;

    public Command getCommand() {
        return command;
    }

    public static class Command {
        /**
         * Reads false when the key is missing, the same as a stream that is off.
         */
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
