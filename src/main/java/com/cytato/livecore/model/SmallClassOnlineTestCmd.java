package com.cytato.livecore.model;

public class SmallClassOnlineTestCmd {
    public static class Command {
    }
}
