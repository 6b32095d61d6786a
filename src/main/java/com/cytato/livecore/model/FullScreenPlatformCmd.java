package com.cytato.livecore.model;

/**
 * "changeStream": the stream streamUrl goes full screen when playMode ends with "1".
 */
public class FullScreenPlatformCmd {
    /**
     * Only the last character counts: "21" goes full screen, "20" does not.
     */
    private String playMode;
    private String streamUrl;

    public String getPlayMode() {
        return playMode;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
