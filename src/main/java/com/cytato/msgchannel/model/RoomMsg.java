package com.cytato.msgchannel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the join_room and leave_room acks: server time and the number of users online.
 */
public class RoomMsg {
    @SerializedName("unixtime")
    private String unixTime;
    @SerializedName("onlinecounts")
    private int onlineCounts;

    public String getUnixTime() {
        return unixTime;
    }

    public int getOnlineCounts() {
        return onlineCounts;
    }
}
