package com.cytato.livecore.model;

/**
 * "zego_publishStream": the teacher publishes streamId; ids starting with "audio_" are audio only.
 */
public class ZegoPublishStream {
    /**
     * Test the "audio_" prefix with startsWith; a null id means the key was absent.
     */
    private String streamId;

    public String getStreamId() {
        return streamId;
    }
}
