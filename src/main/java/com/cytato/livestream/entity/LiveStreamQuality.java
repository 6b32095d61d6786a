/*
 * Plain data holder for stream statistics: each metric is kept as a String that starts empty, so a
 * reader sees "" rather than null until a setter is called. The NET_QUALITY_* constants form a
 * separate integer scale and are not tied to any field here.
 */
package com.cytato.livestream.entity;

public class LiveStreamQuality {

    /**
     * Ordered from best (0) to worst (3), so a larger value means a worse network.
     */
    public static final int NET_QUALITY_EXCELLENT = 0;
    public static final int NET_QUALITY_GOOD = 1;
    public static final int NET_QUALITY_MEDIUM = 2;
    public static final int NET_QUALITY_POOR = 3;

    /**
     * 推流或拉流帧率
     */
    private String videoFPS = "";

    /**
     * 推流或拉流码率
     */
    private String videoBitrate = "";

    /**
     * 上下行之间的网络延时，单位 ms
     */
    private String rtt = "";

    /**
     * 上下行之间的网络质量
     */
    private String quality = "";

    /**
     * 丢包率
     */
    private String pktLostRate = "";

    /**
     * 音频码率
     */
    private String audioBitrate = "";

    /**
     * 音频采样率
     */
    private String audioSampleRate = "";

    public String getVideoFPS() {
        return videoFPS;
    }

    public void setVideoFPS(String videoFPS) {
        this.videoFPS = videoFPS;
    }

    public String getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(String videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public String getRtt() {
        return rtt;
    }

    public void setRtt(String rtt) {
        this.rtt = rtt;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getPktLostRate() {
        return pktLostRate;
    }

    public void setPktLostRate(String pktLostRate) {
        this.pktLostRate = pktLostRate;
    }

    public String getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(String audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public String getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(String audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }
}
