/*
 * Gson data holder for a play-control command on a document's video: the document id under the key
 * docID, a play state, a position and a playback rate. It extends Command and adds no behavior
 * beyond its own fields and toString.
 */
package com.cytato.model;

import com.google.gson.annotations.SerializedName;

/**
 * 文档视频播放控制指令
 */
public class DocPlayControlCommand extends Command {
    /**
     * Values meant for playState; the field itself accepts any int and defaults to 0, the same as
     * STATE_INIT.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_PLAY = 1;
    public static final int STATE_PAUSE = 2;
    @SerializedName("docID")
    private String docId;
    /**
     * 播放状态
     */
    private int playState;
    /**
     * 播放的进度
     */
    private int position;
    /**
     * 播放速度
     */
    private float playbackRate;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getPlaybackRate() {
        return playbackRate;
    }

    public void setPlaybackRate(float playbackRate) {
        this.playbackRate = playbackRate;
    }

    @Override
    public String toString() {
        // playbackRate is left out of this text.
        return "DocPlayControlCommand{" +
                "docId='" + docId + '\'' +
                ", playState=" + playState +
                ", position=" + position +
                '}';
    }
}
