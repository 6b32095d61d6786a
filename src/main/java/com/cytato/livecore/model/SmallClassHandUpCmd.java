/*
 * Builds the hand-up state that the student broadcasts, and reads the same state from others. The
 * sender sets api, actorId, version and States with cmd, needAck and result. A receiver reads
 * actorId and states.result.
 */
package com.cytato.livecore.model;

/**
 * The "userState" hand-up of small classes, broadcast to the room: result 1 raised, 0 lowered.
 */
public class SmallClassHandUpCmd {
    private String api;
    private String actorId;
    private States states;
    private String version;

    public void setApi(String api) {
        this.api = api;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public States getStates() {
        return states;
    }

    public void setStates(States states) {
        this.states = states;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class States {
        private String cmd;
        private String needAck;
        /**
         * The field is an int, so a received message without it reads as 0, the same as a lowered
         * hand.
         */
        private int result;

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setNeedAck(String needAck) {
            this.needAck = needAck;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
