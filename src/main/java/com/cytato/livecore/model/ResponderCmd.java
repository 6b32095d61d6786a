/*
 * One bean serves both directions of the race to answer. A received command is read for cmd, id
 * and the winner's id and name, and an answer is built by setting api, version, cmd, id, userid,
 * username and roomid. Fields without a setter are only read, and fields without a getter are only
 * written.
 */
package com.cytato.livecore.model;

/**
 * "responder": the teacher starts ("start") and ends ("result" with the winner, "close") a
 * race to answer; a student answers with cmd "answer" and the round's id.
 */
public class ResponderCmd {
    private String api;
    private Command command;
    private String version;

    public void setApi(String api) {
        this.api = api;
    }

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class Command {
        private String cmd;
        /**
         * The field is a String here, unlike the int ids of the online test commands, so the round
         * id is read and echoed back as text.
         */
        private String id;
        private String winuserid;
        private String winusername;
        private String userid;
        private String username;
        private String roomid;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWinuserid() {
            return winuserid;
        }

        public String getWinusername() {
            return winusername;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }
    }
}
