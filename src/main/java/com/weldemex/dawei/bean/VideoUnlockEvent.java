/*
 * Carries one playback snapshot as an event object: ids for the current and the next topic, the
 * play position, the total length and the next lesson's progress value. All five values come from
 * the constructor and have only getters, so an instance never changes after it is created.
 */
package com.weldemex.dawei.bean;

public class VideoUnlockEvent {

    private String topicId;
    private long newTime;   //当前播放时间
    private long totalTime; //总时间
    private String nxTopicId;
    private long progressBar; //下节课进度条

    public VideoUnlockEvent(String topicId, long newTime, long totalTime, String nxTopicId, long progressBar) {
        this.topicId = topicId;
        this.newTime = newTime;
        this.totalTime = totalTime;
        this.nxTopicId = nxTopicId;
        this.progressBar = progressBar;
    }

    public String getTopicId() {
        return topicId;
    }

    public long getNewTime() {
        return newTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public String getNxTopicId() {
        return nxTopicId;
    }

    public long getProgressBar() {
        return progressBar;
    }

    /**
     * Includes all five fields, so two events print differently whenever any value differs.
     */
    @Override
    public String toString() {
        return "VideoUnlockEvent{" +
                "topicId='" + topicId + '\'' +
                ", newTime=" + newTime +
                ", totalTime=" + totalTime +
                ", nxTopicId='" + nxTopicId + '\'' +
                ", progressBar=" + progressBar +
                '}';
    }
}
