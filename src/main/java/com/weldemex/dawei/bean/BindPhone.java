package com.weldemex.dawei.bean;

/**
 * Answer to binding a phone number after a WeChat log-in.
 */
public class BindPhone {

    /**
     * result says whether the binding worked. token and name come with it.
     */
    private boolean result;
    private String token;
    private String name;

    public boolean isResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }
}
