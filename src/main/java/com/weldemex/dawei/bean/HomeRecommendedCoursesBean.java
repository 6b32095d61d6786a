/*
 * Wraps one recommended course in a courseDto object, mirroring a nested answer. The nested
 * CourseDto holds the card fields, and its type string names the tab the course belongs to.
 */
package com.weldemex.dawei.bean;

/**
 * Recommended course tab on the home page.
 */
public class HomeRecommendedCoursesBean {

    /**
     * This is null when the answer has no courseDto, so check it before calling the nested
     * getters.
     */
    private CourseDto courseDto;

    public CourseDto getCourseDto() {
        return courseDto;
    }

    /**
     * The class is static, so a parser can build it without an outer HomeRecommendedCoursesBean.
     */
    public static class CourseDto {

        private String courseId;
        private String courseName;
        private String courseSurfacePlot; // cover
        /**
         * The price and the buyer count are primitives, so an absent value reads as 0, the same as
         * a real 0.
         */
        private double coursePrice;
        private int peopleBuy; // number of buyers
        private String type; // tab title of the course

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseSurfacePlot() {
            return courseSurfacePlot;
        }

        public double getCoursePrice() {
            return coursePrice;
        }

        public int getPeopleBuy() {
            return peopleBuy;
        }

        public String getType() {
            return type;
        }
    }
}
