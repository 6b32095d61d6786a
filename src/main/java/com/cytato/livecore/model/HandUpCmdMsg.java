/*
 * Outgoing hand-state message: every field has a setter and none has a getter, so callers fill in
 * api, actorId, version and a nested Status, and nothing here reads them back.
 */
package com.cytato.livecore.model;

/**
 * The "userState" message a student sends the teacher to raise (result 1) or lower (0) a hand.
 */
public class HandUpCmdMsg {
    private String api;
    private String actorId;
    private Status states;
    private String version;

    public void setApi(String api) {
        this.api = api;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setStates(Status states) {
        this.states = states;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The command body of the message; needAck is kept as a string, not a boolean, and result
     * carries the raise or lower value.
     */
    public static class Status {
        private String cmd;
        private String needAck;
        private int result;

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setNeedAck(String needAck) {
            this.needAck = needAck;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
