package com.cytato.livecore.model;

public class HandUpCmdMsg {
    public static class Status {
    }
}
