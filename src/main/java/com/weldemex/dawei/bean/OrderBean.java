package com.weldemex.dawei.bean;

/**
 * Row of the order list.
 */
public class OrderBean {

    private String orderId;
    private int orderType;
    private String type; // 直播课 (live) or 录播课 (recorded)
    /**
     * A double, so sums of amounts are inexact in binary.
     */
    private double payable;
    private int orderStatus; // 0 to pay, 1 paid, 2 refunded
    /**
     * A separate flag; this class does not derive it from orderStatus.
     */
    private boolean valid;

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getType() {
        return type;
    }

    public double getPayable() {
        return payable;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public boolean isValid() {
        return valid;
    }
}
