package com.cytato.livecore.model;

/**
 * "signIn": a roll call of duration seconds; the student signs in with its id.
 */
public class SignInMsg {
    private Command command;

    public Command getCommand() {
        return command;
    }

    public static class Command {
        private String id;
        /**
         * In seconds; reads 0 when the roll call has no duration key.
         */
        private int duration;

        public String getId() {
            return id;
        }

        public int getDuration() {
            return duration;
        }
    }
}
