/*
 * A message envelope holding an api name, a version and a nested command with a request ID, an
 * acknowledgement flag, a command string and a seats string; every member is a plain getter or
 * setter.
 */
package com.cytato.livecore.model;

public class FloatStreamMsg {
    private String api;
    private Command command;
    private String version;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Inside this class the name Command means this nested type, not
     * com.cytato.livecore.model.Command, which it shadows here.
     */
    public static class Command {
        private int requestID;
        /**
         * This is an int, not a boolean, and is returned raw with no decoding.
         */
        private int needAck;
        private String cmd;
        private String seats;

        public int getRequestID() {
            return requestID;
        }

        public void setRequestID(int requestID) {
            this.requestID = requestID;
        }

        public int getNeedAck() {
            return needAck;
        }

        public void setNeedAck(int needAck) {
            this.needAck = needAck;
        }

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String getSeats() {
            return seats;
        }

        public void setSeats(String seats) {
            this.seats = seats;
        }
    }
}
