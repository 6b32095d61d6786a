/*
 * Holds one student work record as plain mutable fields. These are ids linking it to a course
 * schedule and an unlocked topic, the upload URL, display strings for course, class, topic,
 * teacher, date and work name, and three status flags. There is no logic, and each getter returns
 * what its setter stored.
 */
package com.weldemex.dawei.bean;

public class WorksBean2 {
    /**
     * id : string
     * courseScheduleId : string
     * topicUnlockInfoId : string
     * topicUrl : string
     */


    private String id;
    /**
     * The three ids are independent strings, and none is checked against another here.
     */
    private String courseScheduleId;
    private String topicUnlockInfoId;
    //作品上传地址
    private String topicUrl;

    /**
     * Display text only; none of these strings is parsed, so classDateTime stays in whatever
     * format it was set with.
     */
    private String courseName;
    private String className;
    private String topicName;
    private String teacherName;
    private String classDateTime;
    private String workName;

    /**
     * All three flags start false until set, so a bean built without them reads as not successful
     * and not evaluated by either the student or the teacher.
     */
    private boolean success;
    private boolean studentEvaluation;
    private boolean teacherEvaluation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseScheduleId() {
        return courseScheduleId;
    }

    public void setCourseScheduleId(String courseScheduleId) {
        this.courseScheduleId = courseScheduleId;
    }

    public String getTopicUnlockInfoId() {
        return topicUnlockInfoId;
    }

    public void setTopicUnlockInfoId(String topicUnlockInfoId) {
        this.topicUnlockInfoId = topicUnlockInfoId;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassDateTime() {
        return classDateTime;
    }

    public void setClassDateTime(String classDateTime) {
        this.classDateTime = classDateTime;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isStudentEvaluation() {
        return studentEvaluation;
    }

    public void setStudentEvaluation(boolean studentEvaluation) {
        this.studentEvaluation = studentEvaluation;
    }

    public boolean isTeacherEvaluation() {
        return teacherEvaluation;
    }

    public void setTeacherEvaluation(boolean teacherEvaluation) {
        this.teacherEvaluation = teacherEvaluation;
    }
}
