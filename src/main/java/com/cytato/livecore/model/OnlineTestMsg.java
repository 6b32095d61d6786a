package com.cytato.livecore.model;

public class OnlineTestMsg {
    public static class Command {
    }
}
