package com.cytato.livecore.model;

public class ReplayVideoState {
    public static class MetaBean {
    }
}
