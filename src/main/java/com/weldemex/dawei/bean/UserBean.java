package com.weldemex.dawei.bean;

/**
 * The logged-in student; SpUtils keeps it as JSON between starts.
 */
public class UserBean {

    private String id;
    private String token;
    private String name;
    private String imgPath; // avatar
    private int sex; // 0 girl, otherwise boy
    /**
     * Kept as text, and its format is not checked.
     */
    private String birthday;
    private boolean result; // true when the log-in succeeded

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    /**
     * The only setter. The token can be replaced while the other fields stay.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public boolean isResult() {
        return result;
    }
}
