/*
 * Holds a success flag and an accompanying message text.
 */
package com.weldemex.dawei.bean;

/**
 * Answer to a feedback submission.
 */
public class SuggestionBean {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
