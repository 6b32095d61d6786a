package com.cytato.livecore.model;

public class OnlineReadCmd {
    public static class CommandBean {
    }
}
