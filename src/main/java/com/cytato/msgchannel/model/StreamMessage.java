package com.cytato.msgchannel.model;

import org.json.JSONObject;

/**
 * An outgoing stream message waiting in the send queue until the server acks it, it is resent or
 * it times out.
 */
public class StreamMessage {
    private JSONObject data;
    private Callback callback;
    private String msgId;
    private int retryCount = 5;
    private long timeout = 3 * 60 * 1000;
    private long postTime;
    private boolean ack;

    public interface Callback {
        void call(MessageResult result);
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public boolean isAck() {
        return ack;
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }
}
