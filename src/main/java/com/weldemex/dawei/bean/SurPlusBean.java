package com.weldemex.dawei.bean;

/**
 * Lessons left on a course.
 */
public class SurPlusBean {

    /**
     * A plain count; 0 means no lessons are left.
     */
    private int surPlus;

    public int getSurPlus() {
        return surPlus;
    }
}
