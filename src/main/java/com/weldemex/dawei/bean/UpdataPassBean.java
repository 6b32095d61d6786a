package com.weldemex.dawei.bean;

/**
 * Whole answer of the password change; data is true when the password was changed.
 */
public class UpdataPassBean {

    private boolean data;
    /**
     * Read data, not message, to tell whether the change worked.
     */
    private String message;

    public boolean isData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
