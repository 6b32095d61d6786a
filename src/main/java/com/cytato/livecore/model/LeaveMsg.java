/*
 * Carries the leave request as a plain bean. The api key is set to "leave" when the object is
 * built, and the caller fills the app, room, actor and version through the setters before sending
 * it.
 */
package com.cytato.livecore.model;

/**
 * "leave": sent on leaving the room.
 */
public class LeaveMsg {
    private String api = "leave";
    private String appId;
    private String roomId;
    private String actorId;
    private int version;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
