/*
 * Parses the timer command as beans with getters only. A reader checks cmd, and for a sync also
 * reads cause, state and seconds.
 */
package com.cytato.livecore.model;

/**
 * "timer": cmd "start", "pause", "continue", "close" or "sync" (with the current state).
 */
public class TimerMsg {
    private Command command;

    public Command getCommand() {
        return command;
    }

    public static class Command {
        private String cmd;
        private String cause;
        private String state;
        /**
         * The field is an int, so a command without it reads as 0.
         */
        private int seconds;

        public String getCmd() {
            return cmd;
        }

        public String getCause() {
            return cause;
        }

        public String getState() {
            return state;
        }

        public int getSeconds() {
            return seconds;
        }
    }
}
