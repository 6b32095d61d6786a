package com.cytato.livecore.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "offline" event of the message channel: the user lost the connection.
 */
public class Offline {
    /**
     * Wire key is "userid"; the annotation maps it onto userId.
     */
    @SerializedName("userid")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
