package com.cytato.livecore.model;

public class SmallClassHandUpCmd {
    public static class States {
    }
}
