/*
 * Holds the schedule of one class in two parts: the weekday and times of the next lesson, and the
 * list of lessons with their dates and check-in flags.
 */
package com.weldemex.dawei.bean;

import java.util.List;

/**
 * Schedule of one class: its next lesson and every lesson.
 */
public class KebiaoDetailBean {

    private NextClassScheduleBean nextClassSchedule;
    private List<CurriculumModelsBean> curriculumModels;

    public NextClassScheduleBean getNextClassSchedule() {
        return nextClassSchedule;
    }

    public List<CurriculumModelsBean> getCurriculumModels() {
        return curriculumModels;
    }

    public static class NextClassScheduleBean {

        /**
         * The weekday is a string and must be parsed before use; for example, "3" stands for
         * Wednesday.
         */
        private String weekTime; // 1 (Monday) to 7 (Sunday)
        private String startTime;
        private String endTime;

        public String getWeekTime() {
            return weekTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
