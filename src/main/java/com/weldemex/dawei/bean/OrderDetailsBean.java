/*
 * Holds one order's details: names, several money amounts, payment method, creation time, remark
 * and an AddressEntityBean. Money values are doubles that the bean stores without any arithmetic.
 * Only two getters alter what they return: the creation time has its T separators turned into
 * spaces, and a null remark becomes an empty string.
 */
package com.weldemex.dawei.bean;

import android.text.TextUtils;

/**
 * Price, couponAmount, deductMoney and practicalMoney are stored separately and no method derives
 * one from the others, so they agree only if the values set into them agree.
 */
public class OrderDetailsBean {

    private String name;//课程名称
    private String orderNo;//订单号
    private String type;//类型
    private int topicNum;//购买专题
    private String freebie;//赠品
    private double price;//课程售价
    private double payable;//优惠金额
    private double amountOfGoods;//包类型

    private double couponAmount;	//梯度优惠
    private String createOrderTime;	//创建订单时间
    /**
     * orderPayment is a String code, so it must be compared with equals on "0" or "1", not as a
     * number.
     */
    private String orderPayment;	//0微信支付/1支付宝支付
    private double practicalMoney;	//实际付款
    private double deductMoney;  //抵扣金额
    private String remark;//订单备注
    /**
     * Null until set; the getter returns it without a default.
     */
    private AddressEntityBean addressEntity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public String getFreebie() {
        return freebie;
    }

    public void setFreebie(String freebie) {
        this.freebie = freebie;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPayable() {
        return payable;
    }

    public void setPayable(double payable) {
        this.payable = payable;
    }

    public double getAmountOfGoods() {
        return amountOfGoods;
    }

    public void setAmountOfGoods(double amountOfGoods) {
        this.amountOfGoods = amountOfGoods;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCreateOrderTime() {
        // replaceAll reads "T" as a regex that matches only that letter, and it replaces every
        // match, so "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm:ss". A T anywhere else in the
        // text would turn into a space too.
        if (!TextUtils.isEmpty(createOrderTime)) {
            return createOrderTime.replaceAll("T", " ");
        }
        // Reached only for null or "", which are returned unchanged, so this getter can still
        // return null.
        return createOrderTime;
    }

    public void setCreateOrderTime(String createOrderTime) {
        this.createOrderTime = createOrderTime;
    }

    public String getOrderPayment() {
        return orderPayment;
    }

    public void setOrderPayment(String orderPayment) {
        this.orderPayment = orderPayment;
    }

    public double getPracticalMoney() {
        return practicalMoney;
    }

    public void setPracticalMoney(double practicalMoney) {
        this.practicalMoney = practicalMoney;
    }

    public double getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(double deductMoney) {
        this.deductMoney = deductMoney;
    }

    public String getRemark() {
        // Null becomes "", so callers can show or append the remark without a null check; other
        // strings pass through as stored.
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public AddressEntityBean getAddressEntity() {
        return addressEntity;
    }

    public void setAddressEntity(AddressEntityBean addressEntity) {
        this.addressEntity = addressEntity;
    }
}
