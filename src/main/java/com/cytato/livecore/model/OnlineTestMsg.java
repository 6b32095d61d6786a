package com.cytato.livecore.model;

/**
 * "onlineTest" of the one-to-one and large classes: cmd "start" shows the question at url,
 * "stop" ends it; args.tid is the question id the answer is reported with.
 */
public class OnlineTestMsg {
    private Command command;

    public Command getCommand() {
        return command;
    }

    public static class Command {
        private String cmd;
        /**
         * Id of the command itself, separate from the question id args.tid.
         */
        private int id;
        private String url;
        /**
         * Null when the message carries no args object.
         */
        private Args args;

        public String getCmd() {
            return cmd;
        }

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public Args getArgs() {
            return args;
        }

        public static class Args {
            /**
             * Reads 0 when args lacks tid, and the answer is then reported for question 0.
             */
            private int tid;
            private String type;

            public int getTid() {
                return tid;
            }

            public String getType() {
                return type;
            }
        }
    }
}
