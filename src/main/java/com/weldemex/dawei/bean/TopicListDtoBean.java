package com.weldemex.dawei.bean;

/**
 * Topic row of a course detail.
 */
public class TopicListDtoBean {

    /**
     * Only the two names of a topic, without its address or lock state.
     */
    private String indexTopicName;
    private String topicName;

    public String getIndexTopicName() {
        return indexTopicName;
    }

    public String getTopicName() {
        return topicName;
    }
}
