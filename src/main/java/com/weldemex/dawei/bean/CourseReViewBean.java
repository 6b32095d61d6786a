/*
 * Carries one topic's review content: a few text fields plus three lists of strings, exposed
 * through plain getters and setters with no checks.
 */
package com.weldemex.dawei.bean;

import java.util.List;

/**
 * 描述：课程回顾下的课程导学实体类
 */

public class CourseReViewBean {

    /**
     * topicUrl : 主题图片
     * topicName : 主题名称
     * emphasis : 重点内容
     * lookBack : 课程回顾
     * guidanceList : ["课前导学1"]
     */

    private List<String> demonstrationImgList;
    private String topicUrl;
    private String topicName;
    private String emphasis;
    private String lookBack;
    private List<String> guidanceList;
    private List<String> paintingToolsList;

    public List<String> getDemonstrationImgList() {
        return demonstrationImgList;
    }

    public void setDemonstrationImgList(List<String> demonstrationImgList) {
        this.demonstrationImgList = demonstrationImgList;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getEmphasis() {
        return emphasis;
    }

    public void setEmphasis(String emphasis) {
        this.emphasis = emphasis;
    }

    public String getLookBack() {
        return lookBack;
    }

    public void setLookBack(String lookBack) {
        this.lookBack = lookBack;
    }

    public List<String> getGuidanceList() {
        return guidanceList;
    }

    public void setGuidanceList(List<String> guidanceList) {
        this.guidanceList = guidanceList;
    }

    public List<String> getPaintingToolsList() {
        return paintingToolsList;
    }

    public void setPaintingToolsList(List<String> paintingToolsList) {
        this.paintingToolsList = paintingToolsList;
    }
}
