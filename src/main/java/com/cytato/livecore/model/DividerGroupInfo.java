package com.cytato.livecore.model;

public class DividerGroupInfo {
    public static class GroupBean {
    }
}
