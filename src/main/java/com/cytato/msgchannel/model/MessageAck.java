package com.cytato.msgchannel.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * Server acknowledgement {"code": 0, "msg": "...", "data": {...}}; code 0 is success.
 */
public class MessageAck<T> {
    private int code = -1;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Text that does not parse gives an ack with code -1 and no data.
     */
    public static <T> MessageAck<T> toMessageACK(String json, Class<T> dataClass) {
        MessageAck<T> ack = parse(json, MessageAck.class, dataClass);
        return ack != null ? ack : new MessageAck<>();
    }

    protected static <A> A parse(String json, Class<?> ackClass, Class<?> dataClass) {
        try {
            return new Gson().fromJson(json, TypeToken.getParameterized(ackClass, dataClass).getType());
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
