/*
 * Holds four read-only strings for the consignee of an order; with no setters and no constructor
 * arguments, the fields can only be filled by reflection.
 */
package com.weldemex.dawei.bean;

/**
 * Shipping address of an order.
 */
public class AddressEntityBean {

    private String consigneeName;
    private String consigneePhone;
    private String consigneeArea;
    private String consigneeAddress;

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getConsigneeArea() {
        return consigneeArea;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }
}
