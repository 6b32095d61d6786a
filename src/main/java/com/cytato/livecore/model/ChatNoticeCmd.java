package com.cytato.livecore.model;

/**
 * A notice of the chat channel ("notice", or the data of "get_notice").
 */
public class ChatNoticeCmd {
    /**
     * Unix timestamp of the notice, written through the setter.
     */
    private long unixTime;

    public void setUnixTime(long unixTime) {
        this.unixTime = unixTime;
    }
}
