/*
 * Pairs an order id with a WeiXingZiFu object so both travel together; neither accessor checks or
 * copies, and each field is null until set.
 */
package com.weldemex.dawei.bean;

/**
 * 功能  ：支付订单号、微信支付信息bean类
 */

public class GroupPaymentBean {

    private String orderId;
    private WeiXingZiFu wxOrderInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public WeiXingZiFu getWxOrderInfo() {
        return wxOrderInfo;
    }

    public void setWxOrderInfo(WeiXingZiFu wxOrderInfo) {
        this.wxOrderInfo = wxOrderInfo;
    }
}
