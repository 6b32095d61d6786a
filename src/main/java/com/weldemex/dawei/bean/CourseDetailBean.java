/*
 * Holds one course's detail record as plain fields with a getter and setter for each, so a page
 * can read price, counts and purchase state. No accessor validates or converts its value, and
 * nulls and zeros pass through as given.
 */
package com.weldemex.dawei.bean;

/**
 * 功能描述：课程详情页面实体类<br>
 */

public class CourseDetailBean {

    /**
     * id : ad
     * lessonId : 59bedd65-0a28-4345-a400-3c4709d762ea
     * coursePrice : 100
     * campusId : bf9fda2e-f5e4-4496-be3b-5da9e6540ee2
     * courseType : 1
     * lessonType : 2
     * courseName : 测试课程
     * topic_num : 6
     * years : 2018
     * reamrk : 课程简介(备注)
     */

    private String id;
    private String lessonId;
    /**
     * Price is a float, unlike the double prices in the other course beans, so it keeps only about
     * seven significant digits; a value such as 100 is exact, and it is widened to double wherever
     * it meets those prices.
     */
    private float coursePrice;
    private String campusId;
    private int courseType;
    private int lessonType;
    private String courseName;
    /**
     * Field and accessors keep the underscore form topic_num, so anything that binds by field name
     * expects that exact key.
     */
    private int topic_num;
    private String years;
    private String reamrk;
    /**
     * Defaults to false until setBuy is called; the accessors follow the boolean isBuy/setBuy
     * pattern rather than getIsBuy/setIsBuy.
     */
    private boolean isBuy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public float getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(float coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getCampusId() {
        return campusId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getTopic_num() {
        return topic_num;
    }

    public void setTopic_num(int topic_num) {
        this.topic_num = topic_num;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getReamrk() {
        return reamrk;
    }

    public void setReamrk(String reamrk) {
        this.reamrk = reamrk;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }
}
