package com.cytato.talmedialibrary;

public final class R {
    private R() {
    }
}
