/*
 * Builds the resync request as a bean with setters only. api is set at declaration, and the caller
 * sets version and a CommandBean whose cmd, userid, userrole and roomid say who is asking and from
 * which room.
 */
package com.cytato.livecore.model;

/**
 * "reqsyncstate": asks the teacher to send the state of the room again (cmd "sync").
 */
public class SyncRequest {
    /**
     * The value is set here at declaration, so it stays filled even though it has no setter.
     */
    private String api = "reqsyncstate";
    private CommandBean command;
    private String version;

    public void setCommand(CommandBean command) {
        this.command = command;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class CommandBean {
        private String cmd;
        private String userid;
        private String userrole;
        private String roomid;

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUserrole(String userrole) {
            this.userrole = userrole;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }
    }
}
