/*
 * Holds one evaluation record as mutable fields with plain getters and setters. It covers the
 * student's work and the teacher's comment, two lists of rated dimensions with their labels, and
 * two shapes of per-dimension level data: one nested StarPingjia to LeveBean to Leve2Bean, and one
 * UpdateStar holding flat UpdateStar2 rows. No method reads or changes another field, so nothing
 * here keeps the lists in step, and every field stays null, false or 0 until a setter runs. Only
 * StarPingjia and LeveBean are static; the other nested types are inner classes, so creating one
 * in code needs an enclosing instance, as in outer.new Leve2Bean().
 */
package com.weldemex.dawei.bean;

import java.util.List;

public class TeacherPingjiaBean {
    /**
     * evaluateTeacherComment : string
     * parentsEvaluateTeacherDtoList : [{"dimensionalityId":"string","hint":"string","levelList":[{"labelList":[{"checked":true,"info":"string","labelId":"string"}],"level":"string"}]}]
     */

    private String studentName;
    /**
     * The student's work is held as a URL string plus separate voice and name strings, and none of
     * them is checked or parsed here.
     */
    private String studentWorkUrl;
    private String studentWorkVoice;
    private String studentWorkName;
    private String comment;
    private String commentVoice;

    /**
     * Reads 0 when never set; the class gives its values no meaning and does not tie it to
     * videoUrl or studentWorkUrl.
     */
    private int urlType;
    private String  videoUrl;

    /**
     * Each list getter in this class returns the stored reference and each setter keeps the
     * caller's list as given, so a change made through either side shows in this bean.
     */
    private List<WorksPingjiaBean> writingEvaluationList;
    private List<RoomPingjiaBean> classRoomAssessmentList;

    /**
     * Uses the flat UpdateStar shape, while parentsEvaluateTeacherDtoList further down uses the
     * nested StarPingjia shape; the two lists are set on their own and nothing converts one into
     * the other.
     */
    private List<UpdateStar> parentsEvaluateTeacherDtoUpdateList;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentWorkUrl() {
        return studentWorkUrl;
    }

    public void setStudentWorkUrl(String studentWorkUrl) {
        this.studentWorkUrl = studentWorkUrl;
    }

    public String getStudentWorkVoice() {
        return studentWorkVoice;
    }

    public void setStudentWorkVoice(String studentWorkVoice) {
        this.studentWorkVoice = studentWorkVoice;
    }

    public String getStudentWorkName() {
        return studentWorkName;
    }

    public void setStudentWorkName(String studentWorkName) {
        this.studentWorkName = studentWorkName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentVoice() {
        return commentVoice;
    }

    public void setCommentVoice(String commentVoice) {
        this.commentVoice = commentVoice;
    }

    public List<WorksPingjiaBean> getWritingEvaluationList() {
        return writingEvaluationList;
    }

    public void setWritingEvaluationList(List<WorksPingjiaBean> writingEvaluationList) {
        this.writingEvaluationList = writingEvaluationList;
    }

    public List<RoomPingjiaBean> getClassRoomAssessmentList() {
        return classRoomAssessmentList;
    }

    public void setClassRoomAssessmentList(List<RoomPingjiaBean> classRoomAssessmentList) {
        this.classRoomAssessmentList = classRoomAssessmentList;
    }




    public List<UpdateStar> getParentsEvaluateTeacherDtoUpdateList() {
        return parentsEvaluateTeacherDtoUpdateList;
    }

    public void setParentsEvaluateTeacherDtoUpdateList(List<UpdateStar> parentsEvaluateTeacherDtoUpdateList) {
        this.parentsEvaluateTeacherDtoUpdateList = parentsEvaluateTeacherDtoUpdateList;
    }

    /**
     * One rated dimension: its id and hint, plus levelList, where each LeveBean names a level and
     * carries that level's labels.
     */
    public static class StarPingjia{
        /**
         * dimensionalityId : string
         * hint : string
         * levelList : [{"labelList":[{"checked":true,"info":"string","labelId":"string"}],"level":"string"}]
         */

        private String dimensionalityId;
        private String hint;
        private List<LeveBean> levelList;

        public String getDimensionalityId() {
            return dimensionalityId;
        }

        public void setDimensionalityId(String dimensionalityId) {
            this.dimensionalityId = dimensionalityId;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public List<LeveBean> getLevelList() {
            return levelList;
        }

        public void setLevelList(List<LeveBean> levelList) {
            this.levelList = levelList;
        }


    }
    /**
     * Static, so it can be built without an outer bean, but it declares only the two-argument
     * constructor, so there is no no-argument constructor and callers must pass both level and
     * labelList.
     */
    public static class LeveBean{

        /**
         * labelList : [{"checked":true,"info":"string","labelId":"string"}]
         * level : string
         */


        private String level;

        /**
         * Stores both arguments as given, a null labelList included; the labelList field is
         * declared below but has no initializer, so nothing overwrites this assignment.
         */
        public LeveBean(String level, List<Leve2Bean> labelList) {
            this.level = level;
            this.labelList = labelList;
        }

        private List<Leve2Bean> labelList;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public List<Leve2Bean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<Leve2Bean> labelList) {
            this.labelList = labelList;
        }

    }

    /**
     * One selectable label under a level, with an id, display text and a ticked flag; as an inner
     * class, each instance needs an enclosing TeacherPingjiaBean.
     */
    public class Leve2Bean {
        /**
         * checked : true
         * info : string
         * labelId : string
         */

        private String labelId;
        private String info;
        private boolean checked;

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Two labels are equal when info and labelId both match ignoring case, and checked is not
         * compared, so List.contains or indexOf finds a label whether it is ticked or not. For
         * example, {labelId "a1", info "Good", checked true} equals {labelId "A1", info "GOOD",
         * checked false}. This instance's own info and labelId must be non-null, since
         * equalsIgnoreCase is called on them.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Leve2Bean) {
                Leve2Bean student = (Leve2Bean) obj;
                // 这里注意，id是String类型，因此需要使用equals方法，而不是==号
                if (student.getInfo() == null || student.getLabelId() == null){
                    // An argument with a null info or labelId never matches, even a label whose
                    // fields are null in the same way.
                    return false;
                }
                // Both parts must match, so a label with the same labelId but different info text
                // counts as a different label.
                return info.equalsIgnoreCase(student.getInfo())&&labelId.equalsIgnoreCase(student.getLabelId());
            } else {
                return false;
            }
        }
    }

    /**
     * One label row of an UpdateStar; it carries its own dimensionalityId beside labelId, info and
     * checked instead of taking it from a parent.
     */
    public class UpdateStar2{
        private String dimensionalityId;
        private String labelId;
        private String info;
        private boolean checked;

        public String getDimensionalityId() {
            return dimensionalityId;
        }

        public void setDimensionalityId(String dimensionalityId) {
            this.dimensionalityId = dimensionalityId;
        }

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Per-dimension rating in flat form: dimensionality id, hint and chosen level as strings, with
     * parentsEvaluateLabel listing the label rows.
     */
    public class UpdateStar{

        /**
         * dimensionalityId : string
         * level : string
         * hint : string
         * parentsEvaluateLabel : [{"labelId":"string","info":"string","checked":true}]
         */


        private String dimensionalityId;

        private String hint;

        private String level;

        private List<UpdateStar2> parentsEvaluateLabel;

        public String getDimensionalityId() {
            return dimensionalityId;
        }

        public void setDimensionalityId(String dimensionalityId) {
            this.dimensionalityId = dimensionalityId;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public List<UpdateStar2> getParentsEvaluateLabel() {
            return parentsEvaluateLabel;
        }

        public void setParentsEvaluateLabel(List<UpdateStar2> parentsEvaluateLabel) {
            this.parentsEvaluateLabel = parentsEvaluateLabel;
        }


    }


    /**
     * These accessors come before their fields, which Java allows; evaluateTeacherComment and
     * parentsEvaluateTeacherDtoList are the two keys named in the class's opening Javadoc.
     */
    public String getEvaluateTeacherComment() {
        return evaluateTeacherComment;
    }

    public void setEvaluateTeacherComment(String evaluateTeacherComment) {
        this.evaluateTeacherComment = evaluateTeacherComment;
    }

    private String evaluateTeacherComment;
    /**
     * Nested StarPingjia form of the per-dimension data, kept beside the flat
     * parentsEvaluateTeacherDtoUpdateList.
     */
    private List<StarPingjia> parentsEvaluateTeacherDtoList;

    public List<StarPingjia> getParentsEvaluateTeacherDtoList() {
        return parentsEvaluateTeacherDtoList;
    }

    public void setParentsEvaluateTeacherDtoList(List<StarPingjia> parentsEvaluateTeacherDtoList) {
        this.parentsEvaluateTeacherDtoList = parentsEvaluateTeacherDtoList;
    }

    /**
     * One dimension of the writing evaluation, with its id, display name and labels;
     * RoomPingjiaBean has the same fields for the classroom list but no toString.
     */
    public class WorksPingjiaBean {
        /**
         * Prints labelDtoList through List.toString, which calls each element's toString;
         * LabelDtoBean defines none, so its elements show as class name and hash code.
         */
        @Override
        public String toString() {
            return "WorksPingjiaBean{" +
                    "dimensionalityId='" + dimensionalityId + '\'' +
                    ", dimensionalityName='" + dimensionalityName + '\'' +
                    ", labelDtoList=" + labelDtoList +
                    '}';
        }

        /**
         * dimensionalityId : string
         * dimensionalityName : string
         * labelDtoList : [{"dimensionalityId":"string","labelId":"string","labelInfo":"string","sort":0}]
         */
        private String dimensionalityId;
        private String dimensionalityName;
        private List<LabelDtoBean> labelDtoList;

        public String getDimensionalityId() {
            return dimensionalityId;
        }

        public void setDimensionalityId(String dimensionalityId) {
            this.dimensionalityId = dimensionalityId;
        }

        public String getDimensionalityName() {
            return dimensionalityName;
        }

        public void setDimensionalityName(String dimensionalityName) {
            this.dimensionalityName = dimensionalityName;
        }

        public List<LabelDtoBean> getLabelDtoList() {
            return labelDtoList;
        }

        public void setLabelDtoList(List<LabelDtoBean> labelDtoList) {
            this.labelDtoList = labelDtoList;
        }


    }

    /**
     * Fills classRoomAssessmentList; it matches WorksPingjiaBean field for field yet is a separate
     * type, so an instance of one cannot go into the other's list.
     */
    public class RoomPingjiaBean {
        /**
         * dimensionalityId : string
         * dimensionalityName : string
         * labelDtoList : [{"dimensionalityId":"string","labelId":"string","labelInfo":"string","sort":0}]
         */

        private String dimensionalityId;
        private String dimensionalityName;
        private List<LabelDtoBean> labelDtoList;

        public String getDimensionalityId() {
            return dimensionalityId;
        }

        public void setDimensionalityId(String dimensionalityId) {
            this.dimensionalityId = dimensionalityId;
        }

        public String getDimensionalityName() {
            return dimensionalityName;
        }

        public void setDimensionalityName(String dimensionalityName) {
            this.dimensionalityName = dimensionalityName;
        }

        public List<LabelDtoBean> getLabelDtoList() {
            return labelDtoList;
        }

        public void setLabelDtoList(List<LabelDtoBean> labelDtoList) {
            this.labelDtoList = labelDtoList;
        }


    }
    /**
     * A label within a writing or classroom dimension; dimensionalityId repeats the parent's id on
     * each label, and nothing here checks that the two agree.
     */
    public class LabelDtoBean {
        /**
         * dimensionalityId : string
         * labelId : string
         * labelInfo : string
         * sort : 0
         */

        private String dimensionalityId;
        private String labelId;
        private String labelInfo;
        /**
         * Set from outside only; the class never sorts by it, so any ordering of labelDtoList is
         * up to whoever fills the list.
         */
        private int sort;

        /**
         * Starts false and is not among the keys in the Javadoc above, so it is extra state kept
         * on the bean beside the listed fields.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getDimensionalityId() {
            return dimensionalityId;
        }

        public void setDimensionalityId(String dimensionalityId) {
            this.dimensionalityId = dimensionalityId;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }


        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getLabelInfo() {
            return labelInfo;
        }

        public void setLabelInfo(String labelInfo) {
            this.labelInfo = labelInfo;
        }
    }

    /**
     * urlType and videoUrl are accessed at the end of the class, but they are ordinary fields of
     * the outer bean and have nothing to do with the nested types.
     */
    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
