/*
 * Builds the remove-stream notice after api, actorId and streamUrl are set. Only streamUrl can be
 * read back, from a received notice.
 */
package com.cytato.livecore.model;

/**
 * "removeStream": actorId stopped publishing streamUrl.
 */
public class StreamRemove {
    private String api;
    private String actorId;
    private String streamUrl;

    public void setApi(String api) {
        this.api = api;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
