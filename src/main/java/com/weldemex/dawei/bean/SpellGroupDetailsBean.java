/*
 * Groups a discount amount, a CommodityInfoBean, a GuideAndGroupBean and start time, end time and
 * a time difference for one group-buy entry, all behind plain getters and setters.
 */
package com.weldemex.dawei.bean;

/**
 * 功能描述：点击团购项 订单状态的实体类<br>
 */

public class SpellGroupDetailsBean {

    /**
     * A double that defaults to 0.0 when never set.
     */
    private double discountAmount;//优惠金额
    private CommodityInfoBean commodityInfoBean;
    private GuideAndGroupBean guideAndGroupBean;
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * timeEnd is an int here, unlike the String in EventDetailsBean; this class does not fix its
     * unit.
     */
    private int timeEnd;//时间差


    /**
     * Unlike EventDetailsBean, these time getters return null when the field was never set.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(int timeEnd) {
        this.timeEnd = timeEnd;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public CommodityInfoBean getCommodityInfoBean() {
        return commodityInfoBean;
    }

    public void setCommodityInfoBean(CommodityInfoBean commodityInfoBean) {
        this.commodityInfoBean = commodityInfoBean;
    }

    public GuideAndGroupBean getGuideAndGroupBean() {
        return guideAndGroupBean;
    }

    public void setGuideAndGroupBean(GuideAndGroupBean guideAndGroupBean) {
        this.guideAndGroupBean = guideAndGroupBean;
    }
}
