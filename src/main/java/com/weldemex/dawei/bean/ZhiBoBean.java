package com.weldemex.dawei.bean;

/**
 * Course of the course centre: live, recorded or finished.
 */
public class ZhiBoBean {

    private String courseId;
    private String courseName;
    private String lessonImg; // cover
    private int countTopic; // number of lessons
    private String classId; // null until the student is put in a class
    private String classRoomId;
    private String className;
    private String teacherName;
    private int teacherIdHashCode;
    private int studentIdHashCode;
    private String type; // 未开始, 上课中 or 已结束
    private String startTime; // HH:mm:ss
    private String endTime; // HH:mm:ss
    private String startTimes; // yyyy-MM-dd HH:mm:ss of the next lesson

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLessonImg() {
        return lessonImg;
    }

    public int getCountTopic() {
        return countTopic;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassRoomId() {
        return classRoomId;
    }

    public String getClassName() {
        return className;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getTeacherIdHashCode() {
        return teacherIdHashCode;
    }

    public int getStudentIdHashCode() {
        return studentIdHashCode;
    }

    public String getType() {
        return type;
    }

    /**
     * Lets the state change after loading, for example from 未开始 to 上课中.
     */
    public void setType(String type) {
        this.type = type;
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

    /**
     * State code of a type for the course card: 1 not started, 3 live, 2 over.
     */
    public int compare(String type) {
        // The type to test is passed in, and this object's own type is not read. Matching is on
        // exact text.
        if ("未开始".equals(type)) {
            return 1;
        }
        // Live is 3, not 2, so the codes do not follow time order.
        if ("上课中".equals(type)) {
            return 3;
        }
        // Null and any unknown text also fall here and count as over.
        return 2;
    }
}
