package com.cytato.livecore.model;

/**
 * "userState": cmd "authorize"/"authorizeAck" (result 1 lets actorId draw) or "sync" (authorize
 * and starNum). The student echoes an authorize back as "authorizeAck", so every key is kept.
 */
public class UserState {
    /**
     * api and version have no accessors; removing these fields would drop them from the echo.
     */
    private String api;
    private String actorId;
    private States states;
    private String version;

    public String getActorId() {
        return actorId;
    }

    public States getStates() {
        return states;
    }

    public static class States {
        private String cmd;
        /**
         * Reads 0 when absent, which does not allow drawing.
         */
        private int result;
        private int authorize;
        /**
         * Reads 0 when a sync carries no starNum.
         */
        private int starNum;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public int getResult() {
            return result;
        }

        public int getAuthorize() {
            return authorize;
        }

        public int getStarNum() {
            return starNum;
        }
    }
}
