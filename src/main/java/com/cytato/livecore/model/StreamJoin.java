/*
 * Builds the join sent on entering, and reads the joins of others. The sender sets api, app, room,
 * actor, group and version. A receiver reads actorId, actorName, actorType, version, streamService
 * and canTalk. streamService and canTalk have only getters, so a join built here leaves them null.
 */
package com.cytato.livecore.model;

/**
 * "join": sent on entering the room. A teacher's join names its stream service, which the
 * students switch to.
 */
public class StreamJoin {
    private String api;
    private String appId;
    private String roomId;
    private String actorId;
    private String actorName;
    /**
     * The field is a String, unlike the int role of JoinRoom, so compare it as text.
     */
    private String actorType;
    private String groupId;
    private String groupName;
    private String version;
    private String streamService;
    private String canTalk;

    public void setApi(String api) {
        this.api = api;
    }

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

    public String getActorName() {
        return actorName;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public String getActorType() {
        return actorType;
    }

    public void setActorType(String actorType) {
        this.actorType = actorType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStreamService() {
        return streamService;
    }

    public String getCanTalk() {
        return canTalk;
    }
}
