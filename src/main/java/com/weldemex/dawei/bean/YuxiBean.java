/*
 * Holds one home-page task card in a single flat type. Preview and review cards use the topic,
 * work and check fields, while live-class cards use the classroom, course, teacher and time
 * fields. Fields the answer omits stay null, or 0 for ints, so read type first and only then the
 * fields of that kind.
 */
package com.weldemex.dawei.bean;

/**
 * Task card on the home page: a preview (type 1), a review (2) or a live class (3).
 */
public class YuxiBean {

    /**
     * Only 1, 2 and 3 have a stated meaning.
     */
    private int type;
    private String topicId;
    private String topicName;
    private String topicIcon;
    /**
     * Test this with TextUtils.isEmpty, since both null and "" mean no work has been handed in.
     */
    private String workId; // empty until a work was handed in
    private String checkId;
    private String classRoomId;
    private String courseName;
    private String className;
    private String teacherName;
    private int teacherHashCode;
    private int studentHashCode;
    private int isBigClass; // class type of the live room
    /**
     * As in KebiaoBean3, the date and times are separate strings, so the start instant is
     * beginDate + " " + startTime.
     */
    private String beginDate; // yyyy-MM-dd
    private String startTime; // HH:mm:ss
    private String endTime; // HH:mm:ss

    public int getType() {
        return type;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public String getWorkId() {
        return workId;
    }

    public String getCheckId() {
        return checkId;
    }

    public String getClassRoomId() {
        return classRoomId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getClassName() {
        return className;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getTeacherHashCode() {
        return teacherHashCode;
    }

    public int getStudentHashCode() {
        return studentHashCode;
    }

    public int getIsBigClass() {
        return isBigClass;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
