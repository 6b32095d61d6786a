/*
 * Holds a course order id plus the WeChat Pay app request fields: appId, partnerId, prepayId,
 * package, nonceStr, timeStamp and sign.
 */
package com.weldemex.dawei.bean;

/**
 * WeChat Pay order parameters of a course order.
 */
public class PayBean {

    private String orderId;
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * The field is named wxPackage because package is a Java keyword.
     */
    private String wxPackage;
    private String nonceStr;
    private String timeStamp;
    /**
     * WeChat computes sign over the other request fields, so they have to be passed on unchanged.
     */
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getWxPackage() {
        return wxPackage;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
