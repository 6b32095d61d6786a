/*
 * Describes one activity or group-buy offer: names, prices, start and end times, status codes and
 * an order id. Most accessors return the stored field unchanged. Only the start and end time
 * getters turn a missing value into an empty string, so callers can show them without a null
 * check.
 */
package com.weldemex.dawei.bean;

import android.text.TextUtils;

/**
 * 活动详情实体类<br>
 */

public class EventDetailsBean {

    private String id;//活动id
    private String name;//活动名称
    /**
     * payable and spellGroupPrice are doubles, so a sum such as 0.1 + 0.2 gives
     * 0.30000000000000004; amounts need rounding before they are shown.
     */
    private double payable;//应付金额
    private double spellGroupPrice;//拼团价格
    private String startTime;//开始时间
    private String surfacePlot;//封面
    private String endTime;//结束时间
    /**
     * timeEnd is kept as a String here, while SpellGroupDetailsBean keeps its timeEnd as an int.
     */
    private String timeEnd;//时间差
    private String introduce;//活动介绍
    private String particulars;//商品详情
    /**
     * The boolean fields start false, and their setters drop the is prefix, as in
     * setCommodityDetails and setOriginalPrice.
     */
    private boolean isCommodityDetails;//是否商品详情
    private String groupBookingStatus;//拼团状态
    private boolean isOriginalPrice;//是不是原价购买
    /**
     * status and crewStatus are bare ints with no constants here; this bean never checks their
     * range, so their meaning lies with whoever sets them.
     */
    private int status;//进行状态能否显示ui效果
    private int crewStatus;//拼团状态
    private String orderId;//订单号
    private boolean soldOut;//是否售罄

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPayable() {
        return payable;
    }

    public void setPayable(double payable) {
        this.payable = payable;
    }

    public double getSpellGroupPrice() {
        return spellGroupPrice;
    }

    public void setSpellGroupPrice(double spellGroupPrice) {
        this.spellGroupPrice = spellGroupPrice;
    }

    public String getStartTime() {
        // TextUtils.isEmpty is true for both null and "", so either comes back as "". Any other
        // value, even a string of spaces, is returned as stored.
        if (TextUtils.isEmpty(startTime)) {
            return "";
        }
        return startTime;
    }

    public void setStartTime(String startTime) {

        // Stores the raw value, null included; the empty-string fallback happens only on read.
        this.startTime = startTime;
    }

    public String getSurfacePlot() {
        return surfacePlot;
    }

    public void setSurfacePlot(String surfacePlot) {
        this.surfacePlot = surfacePlot;
    }

    public String getEndTime() {
        // Same guard as getStartTime: null or "" yields "", so the result is never null.
        if (TextUtils.isEmpty(endTime)) {
            return "";
        }
        return endTime;
    }

    public void setEndTime(String endTime) {

        // Stores the raw value; normalising is left to getEndTime.
        this.endTime = endTime;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getParticulars() {
        return particulars;
    }

    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    public boolean isCommodityDetails() {
        return isCommodityDetails;
    }

    public void setCommodityDetails(boolean commodityDetails) {
        isCommodityDetails = commodityDetails;
    }

    public String getGroupBookingStatus() {
        return groupBookingStatus;
    }

    public void setGroupBookingStatus(String groupBookingStatus) {
        this.groupBookingStatus = groupBookingStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCrewStatus() {
        return crewStatus;
    }

    public void setCrewStatus(int crewStatus) {
        this.crewStatus = crewStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isOriginalPrice() {
        return isOriginalPrice;
    }

    public void setOriginalPrice(boolean originalPrice) {
        isOriginalPrice = originalPrice;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }
}
