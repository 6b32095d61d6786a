package com.cytato.livecore.model;

public class SyncRequest {
    public static class CommandBean {
    }
}
