package com.cytato.msgchannel.model;

/**
 * Outcome handed to channel callbacks: code 0 is success; data carries a reply, if any.
 */
public class MessageResult {
    private int code = -1;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MessageResult{code=" + code + ", msg='" + msg + "'}";
    }
}
