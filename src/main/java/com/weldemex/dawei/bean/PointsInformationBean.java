/*
 * Holds an int balance and a list of DatalistBean entries.
 */
package com.weldemex.dawei.bean;

import java.util.List;

public class PointsInformationBean {

    private int balance;
    private List<DatalistBean> list;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    /**
     * The accessors are named Datalist while the field is list, so binding by field name uses the
     * key list and binding by property name uses datalist.
     */
    public List<DatalistBean> getDatalist() {
        return list;
    }

    public void setDatalist(List<DatalistBean> list) {
        this.list = list;
    }
}
