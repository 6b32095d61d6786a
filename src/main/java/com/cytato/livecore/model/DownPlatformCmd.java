package com.cytato.livecore.model;

/**
 * The "changeFloatToPreview" command of "onlineDoc": actor's floating video goes back to the
 * preview.
 */
public class DownPlatformCmd {
    /**
     * The actor whose floating video returns to the preview.
     */
    private String actor;

    public String getActor() {
        return actor;
    }
}
