package com.weldemex.dawei.bean;

/**
 * 自定义枚举的序列化与反序列化接口
 */
public interface GsonEnum<E> {

    /**
     * 要序列化的json数据
     */
    String serialize();

    /**
     * 解析json
     */
    E deserialize(String s);
}
