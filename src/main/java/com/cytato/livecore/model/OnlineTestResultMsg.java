package com.cytato.livecore.model;

public class OnlineTestResultMsg {
    public static class Command {
    }
}
