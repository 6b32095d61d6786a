package com.weldemex.dawei.net;

/**
 * The JSON envelope of every backend answer: {"code", "success", "message", "data"}. code and
 * success are kept as text ("405", "true"), which is how the callers compare them; Gson reads JSON
 * numbers and booleans into them as text.
 */
public class Result<T> {

    /**
     * Gson leaves a field null when the answer lacks its key. data takes the T the caller parses
     * with.
     */
    private String code;
    private String success;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
