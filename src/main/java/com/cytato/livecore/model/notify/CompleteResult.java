package com.cytato.livecore.model.notify;

/**
 * Result handed to a CompleteListener: code 0 is success, 1 is failure, with info on a failure
 * when there is any.
 */
public class CompleteResult {
    /**
     * Starts at 0, meaning success, until setCode is called.
     */
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }
}
