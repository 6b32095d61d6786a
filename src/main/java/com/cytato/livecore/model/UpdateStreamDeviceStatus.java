/*
 * Builds and reads the device state of one stream. api is set at declaration; the sender sets app,
 * room, actor, stream url, type, status and version, and a receiver reads actor, url, type and
 * status. toString prints only those four readable fields and leaves out api, appId, roomId and
 * version.
 */
package com.cytato.livecore.model;

/**
 * "updateStreamDeviceStatus": camera (streamType "1") or microphone ("2") of actorId is on
 * (status "1"), off ("2"), without permission ("5") or the app is in the background ("6").
 */
public class UpdateStreamDeviceStatus {
    private String api = "updateStreamDeviceStatus";
    private String appId;
    private String roomId;
    private String actorId;
    private String streamUrl;
    /**
     * streamType and status are Strings, so compare them with equals against "1", "2" and the
     * other codes, not as numbers.
     */
    private String streamType;
    private String status;
    /**
     * The field is an int here, while most other outgoing beans in this package carry version as a
     * String.
     */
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

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "UpdateStreamDeviceStatus{" +
                "actorId='" + actorId + '\'' +
                ", streamUrl='" + streamUrl + '\'' +
                ", streamType='" + streamType + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
