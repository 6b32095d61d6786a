/*
 * Carries one stream's description: identifiers for the app, room and actor, the stream URL and
 * type, play mode and service, plus separate teacher and screen-share URLs. It is a plain mutable
 * bean with paired accessors and a log-oriented toString. Nothing here validates or derives
 * values, so each String stays null and each int stays 0 until set.
 */
package com.cytato.livecore.model;

/**
 * 推流/拉流信息
 */
public class StreamAdd {
    private String api;
    private String appId;
    private String roomId;
    private String actorId;
    private String streamUrl;
    /**
     * streamType and version are ints that read 0 when unset; the other identifiers are strings.
     */
    private int streamType;
    /**
     * playMode and actorType are free-form strings; no allowed values are checked here.
     */
    private String playMode;
    private String actorType;
    private String actorName;
    private String streamService;
    private int version;

    private String teacherStreamUrl;    //主推流地址
    private String screenStreamUrl;     //屏幕共享流
    /**
     * 是否支持新的屏幕共享协议  1:支持  0：不支持
     */
    private int newScreenShare;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRoomId() {
        return roomId;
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

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public String getActorType() {
        return actorType;
    }

    public void setActorType(String actorType) {
        this.actorType = actorType;
    }

    public String getActorName() {
        return actorName;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public String getStreamService() {
        return streamService;
    }

    public void setStreamService(String streamService) {
        this.streamService = streamService;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getTeacherStreamUrl() {
        return teacherStreamUrl;
    }

    public void setTeacherStreamUrl(String teacherStreamUrl) {
        this.teacherStreamUrl = teacherStreamUrl;
    }

    public String getScreenStreamUrl() {
        return screenStreamUrl;
    }

    public void setScreenStreamUrl(String screenStreamUrl) {
        this.screenStreamUrl = screenStreamUrl;
    }

    /**
     * Per the field comment, 1 means the newer screen-share protocol is supported and 0 means it
     * is not. An unset object reads 0.
     */
    public int getNewScreenShare() {
        return newScreenShare;
    }

    public void setNewScreenShare(int newScreenShare) {
        this.newScreenShare = newScreenShare;
    }

    @Override
    public String toString() {
        // Builds a single-line dump for logs. streamType is printed inside quotes, as if it were
        // text, even though it is an int.
        return "StreamAdd{" +
                "api='" + api + '\'' +
                ", appId='" + appId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", actorId='" + actorId + '\'' +
                ", streamUrl='" + streamUrl + '\'' +
                ", streamType='" + streamType + '\'' +
                ", playMode='" + playMode + '\'' +
                ", actorType='" + actorType + '\'' +
                ", actorName='" + actorName + '\'' +
                ", streamService='" + streamService + '\'' +
                ", version=" + version +
                ", teacherStreamUrl='" + teacherStreamUrl + '\'' +
                ", screenStreamUrl='" + screenStreamUrl + '\'' +
                '}';
    }
}
