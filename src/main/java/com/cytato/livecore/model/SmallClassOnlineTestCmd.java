package com.cytato.livecore.model;

/**
 * "onlineTest" of small and group classes: cmd "start", "stop" or "closedialog" of question id,
 * the page at url and its args.
 */
public class SmallClassOnlineTestCmd {
    private Command command;

    public Command getCommand() {
        return command;
    }

    /**
     * Has no args field, so the args object is skipped here and must be read into Args separately.
     */
    public static class Command {
        /**
         * Reads 0 when the command lacks an id.
         */
        private int id;
        private String cmd;
        private String url;

        public int getId() {
            return id;
        }

        public String getCmd() {
            return cmd;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The args object, read on its own when the test is reported.
         */
        public static class Args {
            private int interactionId;
            private int mode;

            public int getInteractionId() {
                return interactionId;
            }

            public int getMode() {
                return mode;
            }
        }
    }
}
