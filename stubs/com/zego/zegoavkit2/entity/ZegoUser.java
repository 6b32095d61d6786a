/* Stand-in for Zego's ZegoUser (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the user who logs in to a channel. */
package com.zego.zegoavkit2.entity;

public class ZegoUser {

    private final String userId;
    private final String userName;

    public ZegoUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return userId + "(" + userName + ")";
    }
}
