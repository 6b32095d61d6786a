package com.cytato.livecore.model;

public class UserRedPacketInfo {
    public static class ArgsBean {
    }
}
