package com.cytato.livecore.model;

public class ResponderCmd {
    public static class Command {
    }
}
