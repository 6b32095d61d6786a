/*
 * Holds one topic of a recorded course: its index label, name, id, media address, media type and
 * lock state.
 */
package com.weldemex.dawei.bean;

/**
 * Topic of a recorded course.
 */
public class TopicBean {

    private String indexTopicName;
    private String topicName;
    private String topicId;
    private String topicUrl;
    /**
     * Any type other than 2 is not a video.
     */
    private int type; // 2 is a video
    /**
     * Only 0 can be played straight away; 1 and 2 both block playback.
     */
    private int unlockStatus; // 0 playable, 1 unlock first, 2 locked

    public String getIndexTopicName() {
        return indexTopicName;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public int getType() {
        return type;
    }

    public int getUnlockStatus() {
        return unlockStatus;
    }
}
