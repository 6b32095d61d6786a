package com.weldemex.dawei.bean;

/**
 * One lesson in a class schedule.
 */
public class CurriculumModelsBean {

    /**
     * Kept as text, and its format is not checked here.
     */
    private String beginDate;
    private boolean checkIn; // true once the lesson took place

    public String getBeginDate() {
        return beginDate;
    }

    public boolean isCheckIn() {
        return checkIn;
    }
}
