package com.cytato.livecore.model;

public class RedPacketCmd {
    public static class CommandBean {
    }
}
