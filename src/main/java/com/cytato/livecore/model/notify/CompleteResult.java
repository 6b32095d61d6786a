package com.cytato.livecore.model.notify;

/**
 * Result handed to a CompleteListener: code 0 is success, 1 is failure.
 */
public class CompleteResult {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
