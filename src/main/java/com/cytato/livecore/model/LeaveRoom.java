package com.cytato.livecore.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "leave_room" event of the message channel.
 */
public class LeaveRoom {
    /**
     * Wire key is "userid"; null when the event lacks it.
     */
    @SerializedName("userid")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
