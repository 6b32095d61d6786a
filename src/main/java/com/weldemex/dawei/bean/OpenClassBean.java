package com.weldemex.dawei.bean;

/**
 * Open class detail.
 */
public class OpenClassBean {

    private String classRoomId;
    private String courseName;
    private String lessonImg; // cover
    /**
     * Spelled as it stands. It holds HTML, so showing it needs an HTML view.
     */
    private String reamrk; // introduction, HTML
    private String teacherName;
    private int idHashCode; // the teacher's id in the live room
    private int studentIdhashCode;
    private int isBigClass; // class type of the live room
    private String type; // 未开始, 上课中 or 已结束
    private String subscribe; // null until the student booked the class
    private String beginDate; // yyyy-MM-dd
    private String startTime; // HH:mm:ss
    private String endTime; // HH:mm:ss
    /**
     * startTimes and endTimes hold date and time together in yyyy-MM-dd HH:mm:ss, so they compare
     * in time order as plain text.
     */
    private String startTimes; // yyyy-MM-dd HH:mm:ss
    private String endTimes; // yyyy-MM-dd HH:mm:ss

    public String getClassRoomId() {
        return classRoomId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLessonImg() {
        return lessonImg;
    }

    public String getReamrk() {
        return reamrk;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getIdHashCode() {
        return idHashCode;
    }

    public int getStudentIdhashCode() {
        return studentIdhashCode;
    }

    public int getIsBigClass() {
        return isBigClass;
    }

    public String getType() {
        return type;
    }

    public String getSubscribe() {
        return subscribe;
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

    public String getStartTimes() {
        return startTimes;
    }

    public String getEndTimes() {
        return endTimes;
    }
}
