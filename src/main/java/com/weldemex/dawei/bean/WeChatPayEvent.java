/*
 * Carries one int code that the constructor sets and getMessage returns; setMessage replaces it.
 */
package com.weldemex.dawei.bean;

/**
 * Description:微信支付事件
 */
public class WeChatPayEvent {

    private int typr;

    public WeChatPayEvent(int  tyoe) {
        this.typr = tyoe;
    }

    public int getMessage() {
        return typr;
    }

    public void setMessage(int type) {
        this.typr = type;
    }
}
