/*
 * Holds where the scribble server is and what to send when entering a room. EnterRoomMsg writes
 * the room id, user id, user name, role and room type, in that order, and ScribbleRoomService
 * builds its socket address from the URL and port.
 */
package com.cytato.scribble.entity;

/**
 * Where the scribble server is and who enters which room on it.
 */
public class ScribbleConfig {
    private boolean newService;
    /**
     * May be a bare host, host:port or a full URL; when empty, start reports a failed connect and
     * a failed enter at once.
     */
    private String serviceUrl;
    /**
     * Used only when the service URL names no port.
     */
    private int servicePort;
    private String roomId;
    private int roomType;
    /**
     * Sent as a big-endian int when entering, and also given to every bound board.
     */
    private int userId;
    private String userName;
    private int role;

    public boolean isNewService() {
        return newService;
    }

    public void setNewService(boolean newService) {
        this.newService = newService;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public int getServicePort() {
        return servicePort;
    }

    public void setServicePort(int servicePort) {
        this.servicePort = servicePort;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
