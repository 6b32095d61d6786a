package com.cytato.msgchannel.model;

import com.google.gson.annotations.SerializedName;

/**
 * An incoming "stream" event, a history entry or a cached entry: the sender's MessageContent as
 * the server relays it, with the server time and whether it comes from the cache.
 */
public class MessageResp {
    private String uuid;
    @SerializedName("mtype")
    private String type;
    private String message;
    @SerializedName("unixtime")
    private String unixTime;
    private boolean cache;

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getUnixTime() {
        return unixTime;
    }

    public boolean isCache() {
        return cache;
    }
}
