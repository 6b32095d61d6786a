/*
 * Holds four strings, AccessKeyId, AccessKeySecret, Expiration and ossToken, each with a plain
 * getter and setter and no parsing or checks.
 */
package com.weldemex.dawei.bean;

/**
 * 功能描述：oss实体类 <br>
 */

public class OssBean {

    /**
     * The first three fields begin with capitals, so binding by field name expects those exact
     * keys, while ossToken stays lower case. Their setters can assign without this. because the
     * parameter names differ in case.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    /**
     * Expiration stays a String; nothing here parses it or compares it with the current time.
     */
    private String Expiration;
    private String ossToken;

    public String getOssToken() {
        return ossToken;
    }

    public void setOssToken(String ossToken) {
        this.ossToken = ossToken;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }
}
