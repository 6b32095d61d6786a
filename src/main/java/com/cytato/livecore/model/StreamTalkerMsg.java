package com.cytato.livecore.model;

/**
 * "streamtalker" (sent: whether the student on stage is talking, 1 or 0) and
 * "pingStreamTalker" (received: the teacher checks actorId is still there).
 */
public class StreamTalkerMsg {
    private String api = "streamtalker";
    private String actorId;
    /**
     * Written as 0 when setTalking is never called.
     */
    private int talking;

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setTalking(int talking) {
        this.talking = talking;
    }
}
