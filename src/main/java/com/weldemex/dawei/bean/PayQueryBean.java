package com.weldemex.dawei.bean;

/**
 * Answer to a payment status query.
 */
public class PayQueryBean {

    private int status; // 0 means paid

    /**
     * Any value other than 0 counts as not paid.
     */
    public int getStatus() {
        return status;
    }
}
