package com.weldemex.dawei.bean;

/**
 * WeChat user info from the sign-in, in the keys of WeChat's user info answer.
 */
public class WXUserInfo {

    private String openid;
    private String nickname;
    /**
     * WeChat's codes: 1 male, 2 female, 0 unknown. UserBean differs, where 0 means girl.
     */
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
