package com.cytato.livecore.model;

/**
 * Sent to the teacher when the student turns down the invitation on stage.
 */
public class RejectTalkMsg {
    /**
     * Fixed api key, written together with actorId and actorName on serialization.
     */
    private String api = "rejectStreamTalker";
    private String actorId;
    private String actorName;

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }
}
