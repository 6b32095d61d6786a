/*
 * Plain holder for a command aimed at one document, identified by docID. It carries a request id,
 * an acknowledgement flag, a play state, a position and a playback rate. It has no logic, and each
 * getter returns exactly what its setter stored.
 */
package com.cytato.livecore.model;

public class UpdateAVDocControl {
    private int requestID;
    /**
     * needAck is an int rather than a boolean, and this class puts no range on it or on playState.
     */
    private int needAck;
    private String cmd;
    private String docID;
    private int playState;
    private int position;
    /**
     * Stays 0 when never set, since nothing here gives it a default.
     */
    private float playbackRate;

    public int getRequestID() {
        return requestID;
    }

    public void setRequestID(int requestID) {
        this.requestID = requestID;
    }

    public int getNeedAck() {
        return needAck;
    }

    public void setNeedAck(int needAck) {
        this.needAck = needAck;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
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
}
