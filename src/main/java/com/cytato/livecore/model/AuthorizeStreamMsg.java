package com.cytato.livecore.model;

/**
 * "authorizeStream": the teacher invites actorId on stage; prompt 1 asks the student first.
 */
public class AuthorizeStreamMsg {
    private String actorId;
    /**
     * 1 means the student is asked before going on stage.
     */
    private int prompt;
    private int streamType;

    public String getActorId() {
        return actorId;
    }

    public int getPrompt() {
        return prompt;
    }

    public int getStreamType() {
        return streamType;
    }
}
