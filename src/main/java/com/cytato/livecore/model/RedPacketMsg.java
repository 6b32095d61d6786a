package com.cytato.livecore.model;

public class RedPacketMsg {
    public static class CommandBean {
    }
}
