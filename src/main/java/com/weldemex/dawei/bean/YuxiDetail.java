/*
 * Wraps one response payload: the outer class holds a single YuxiDataBean, which carries text
 * fields, several lists of image URL strings and a list of ResourcesList groups. Both nested
 * classes are inner, not static, so code that creates them needs a YuxiDetail instance, as in
 * detail.new ResourcesList(). Every field is null until its setter runs.
 */
package com.weldemex.dawei.bean;

import java.util.List;

public class YuxiDetail{

    /**
     * Null until set, so callers must check it before reading any nested field.
     */
    private YuxiDataBean data;

    public YuxiDataBean getData() {
        return data;
    }

    public void setData(YuxiDataBean data) {
        this.data = data;
    }

    public class YuxiDataBean{
        /**
         * emphasis and advanceNotice each have a list counterpart below, emphasisImgList and
         * advanceNoticeList; each pair is stored separately and nothing here keeps them in step.
         */
        private String emphasis;
        private String advanceNotice;
        private String prompt;
        /**
         * List getters return the stored reference and setters keep the caller's list, so edits
         * through either side affect this bean.
         */
        private List<ResourcesList>  resourcesList;
        private List<String> advanceNoticeList;
        private String topicId;
        private List<String> emphasisImgList;

        private List<String> paintingToolsImgList;
        private List<String> demonstrationImgList;

        public List<String> getEmphasisImgList() {
            return emphasisImgList;
        }

        public void setEmphasisImgList(List<String> emphasisImgList) {
            this.emphasisImgList = emphasisImgList;
        }

        public List<String> getPaintingToolsImgList() {
            return paintingToolsImgList;
        }

        public void setPaintingToolsImgList(List<String> paintingToolsImgList) {
            this.paintingToolsImgList = paintingToolsImgList;
        }

        public List<String> getDemonstrationImgList() {
            return demonstrationImgList;
        }

        public void setDemonstrationImgList(List<String> demonstrationImgList) {
            this.demonstrationImgList = demonstrationImgList;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getEmphasis() {
            return emphasis;
        }

        public void setEmphasis(String emphasis) {
            this.emphasis = emphasis;
        }

        public String getAdvanceNotice() {
            return advanceNotice;
        }

        public void setAdvanceNotice(String advanceNotice) {
            this.advanceNotice = advanceNotice;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public List<ResourcesList> getResourcesList() {
            return resourcesList;
        }

        public void setResourcesList(List<ResourcesList> resourcesList) {
            this.resourcesList = resourcesList;
        }

        public List<String> getAdvanceNoticeList() {
            return advanceNoticeList;
        }

        public void setAdvanceNoticeList(List<String> advanceNoticeList) {
            this.advanceNoticeList = advanceNoticeList;
        }


    }

    /**
     * One group of resources: a type name and its url strings; the type name is free text and is
     * not matched against anything here.
     */
    public class ResourcesList{
        private String typeName;

        private List<String> urls;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }
}
