package com.cytato.livecore.model;

public class RedPacketBean {
    public static class DataBean {
    }
}
