package com.cytato.msgchannel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an outgoing "stream" or "netstate" event. save "1" asks the server to keep the message
 * for history; an empty targetid sends it to the whole room.
 */
public class MessageContent {
    private String uuid;
    private long index;
    private String message;
    private String save;
    @SerializedName("targetid")
    private String targetId;
    @SerializedName("traceid")
    private String traceId;
    @SerializedName("mtype")
    private String type;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
