package com.cytato.livecore.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "join_room" event of the message channel: another user entered (role 1 teacher, 3
 * assistant, else student).
 */
public class JoinRoom {
    /**
     * Wire key is "userid"; the annotation maps it onto userId.
     */
    @SerializedName("userid")
    private String userId;
    @SerializedName("username")
    private String userName;
    /**
     * Absent from the event, role reads 0 and so counts as a student.
     */
    private int role;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getRole() {
        return role;
    }
}
