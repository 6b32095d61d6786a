/*
 * Summarises one recommended course with cover, name, price, topic count, buyer count and id,
 * using plain getters and setters and no logic. Its fields and types match ExcellentCourseBean's,
 * but the two are kept as separate types.
 */
package com.weldemex.dawei.bean;

/**
 * 描述：推荐课程实体类
 */

public class RecommendedCoursesBean {
    private String courseSurfacePlot;//封面插图
    private String courseName;//课程名字
    /**
     * Price is a double here, as in ExcellentCourseBean, and unlike CourseDetailBean's float.
     */
    private double coursePrice;//课程价格
    private int topicNum;//专题数
    /**
     * Defaults to 0 when never set, so zero buyers can't be told apart from a missing count.
     */
    private int peopleBuy;//购买人数
    private String courseId;//课程ID

    public String getCourseSurfacePlot() {
        return courseSurfacePlot;
    }

    public void setCourseSurfacePlot(String courseSurfacePlot) {
        this.courseSurfacePlot = courseSurfacePlot;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public double getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(double coursePrice) {
        this.coursePrice = coursePrice;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public int getPeopleBuy() {
        return peopleBuy;
    }

    public void setPeopleBuy(int peopleBuy) {
        this.peopleBuy = peopleBuy;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
