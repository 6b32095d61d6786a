package com.cytato.livecore.model;

public class AllAward {
    public static class CountBean {
    }
}
