package com.cytato.livecore.model;

/**
 * Log upload switch of the lesson: sign 1 uploads the logs when the room is left.
 */
public class UploadLogFileInfo {
    /**
     * Reads 0 when the key is missing, so the logs are not uploaded.
     */
    private int sign;

    public int getSign() {
        return sign;
    }
}
