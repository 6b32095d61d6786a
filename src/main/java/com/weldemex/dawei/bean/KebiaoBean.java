/*
 * Maps a class-schedule page in three levels: KebiaoBean holds pages, PagesBean holds the entity
 * list, and each KebiaoBean3 is one lesson. Reading the lessons means walking
 * getPages().getEntity(), and either level can be null if the answer omits it. classState is the
 * only field with a setter, so a lesson's state can be changed in place without reloading the
 * page.
 */
package com.weldemex.dawei.bean;

import java.util.List;

/**
 * Class schedule page.
 */
public class KebiaoBean {

    private PagesBean pages;

    public PagesBean getPages() {
        return pages;
    }

    public static class PagesBean {

        private List<KebiaoBean3> entity;

        public List<KebiaoBean3> getEntity() {
            return entity;
        }
    }

    /**
     * One scheduled lesson.
     */
    public static class KebiaoBean3 {

        private String classRoomId;
        private String courseName;
        private String className;
        private String teacherName;
        /**
         * These are ints, so an id missing from the answer reads as 0.
         */
        private int teacherIdHashCode;
        private int studentIdHashCode;
        private int classType; // class type of the live room
        /**
         * The date and the two times are separate strings; to get one start instant, join them as
         * beginDate + " " + startTime, which gives the yyyy-MM-dd HH:mm:ss form.
         */
        private String beginDate; // yyyy-MM-dd
        private String startTime; // HH:mm:ss
        private String endTime; // HH:mm:ss
        private String classState; // CLASS_PREPARE, CLASS_ONGOING, CLASS_OVER or CLASS_EXPIRE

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

        public int getTeacherIdHashCode() {
            return teacherIdHashCode;
        }

        public int getStudentIdHashCode() {
            return studentIdHashCode;
        }

        public int getClassType() {
            return classType;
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

        public String getClassState() {
            return classState;
        }

        /**
         * Any string is accepted here, so callers must keep to the four states listed on the
         * field.
         */
        public void setClassState(String classState) {
            this.classState = classState;
        }
    }
}
