package com.weldemex.dawei.bean;

/**
 * Answer to saving the shipping address.
 */
public class SaveStudentAdress {

    /**
     * success alone reports the outcome; no message comes with it.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
