package com.cytato.commonutils.network;

/**
 * The common answer of the classroom API: {"code": 0, "msg": "...", "data": ...}; code 0 means
 * success.
 */
public class ApiResult<T> {
    /**
     * Gson sets these fields directly. A missing "code" stays 0 and so reads as success.
     */
    public int code;
    public String msg;
    public T data;
}
