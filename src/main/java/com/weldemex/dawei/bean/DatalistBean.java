/*
 * Holds one points-history entry: its creation time, the rule that produced it, and the amount
 * kept as a string, not a number.
 */
package com.weldemex.dawei.bean;

/**
 * One line of the points history.
 */
public class DatalistBean {

    private String createTime;
    private String ruleName;
    private String value;

    public String getCreateTime() {
        return createTime;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getValue() {
        return value;
    }
}
