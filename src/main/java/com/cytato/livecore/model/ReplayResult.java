package com.cytato.livecore.model;

/**
 * Replay of a lesson: status 0 while it is being made, 1 when playUrl (a path without ".mp4")
 * is ready.
 */
public class ReplayResult {
    /**
     * Reads 0 when absent, the same as a replay still being made.
     */
    private int status;
    private String playUrl;

    public int getStatus() {
        return status;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
