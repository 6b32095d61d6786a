package com.weldemex.dawei.bean;

/**
 * One message category in the message centre.
 */
public class MyMessageListBean {

    private int pushType; // 1 class, 2 work submitted, 3 review, 4 class moved, 5 make-up class, 6 system notice
    /**
     * count and total are both kept, and neither is checked against the other.
     */
    private int count;
    private int total;

    public int getPushType() {
        return pushType;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }
}
