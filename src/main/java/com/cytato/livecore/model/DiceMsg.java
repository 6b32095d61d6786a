package com.cytato.livecore.model;

/**
 * "dice": cmd "open", "start" (with the number rolled) or "close".
 */
public class DiceMsg {
    private Command command;

    public Command getCommand() {
        return command;
    }

    public static class Command {
        private String cmd;
        /**
         * Read only with cmd "start"; the other commands carry no number.
         */
        private int number;

        public String getCmd() {
            return cmd;
        }

        public int getNumber() {
            return number;
        }
    }
}
