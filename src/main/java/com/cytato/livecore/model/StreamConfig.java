/*
 * Holds four boolean switches for a stream and is filled by Gson. Fields without a SerializedName
 * annotation use their own name as the JSON key.
 */
package com.cytato.livecore.model;

import com.google.gson.annotations.SerializedName;

public class StreamConfig {
    /**
     * Gson reads this field from the key "autoreward", so a payload that uses "autoReward" leaves
     * it false.
     */
    @SerializedName("autoreward")
    private boolean autoReward;
    /**
     * No annotation, so Gson matches the JSON key "beatuty" exactly as it is spelled here.
     */
    private boolean beatuty;
    /**
     * Gson maps this field to the lower-case key "studentmirror". The plain key "mirror" feeds the
     * field below instead.
     */
    @SerializedName("studentmirror")
    private boolean studentMirror;
    private boolean mirror;

    public boolean isAutoReward() {
        return autoReward;
    }

    public void setAutoReward(boolean autoReward) {
        this.autoReward = autoReward;
    }

    public boolean isBeatuty() {
        return beatuty;
    }

    public void setBeatuty(boolean beatuty) {
        this.beatuty = beatuty;
    }

    public boolean isStudentMirror() {
        return studentMirror;
    }

    public void setStudentMirror(boolean studentMirror) {
        this.studentMirror = studentMirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public String toString() {
        return "StreamConfig{" +
                "autoReward=" + autoReward +
                ", beatuty=" + beatuty +
                ", studentMirror=" + studentMirror +
                ", mirror=" + mirror +
                '}';
    }
}
