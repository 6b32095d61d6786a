package com.cytato.livecore.model;

public class MsTeacherRtmpBean {
    public static class DataBean {
    }
}
