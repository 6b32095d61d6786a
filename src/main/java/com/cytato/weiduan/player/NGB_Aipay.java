package com.cytato.weiduan.player;

import java.util.List;

/**
 * Answer of the supplier "2" stream lookup: the server addresses that carry the stream, best
 * first.
 */
public class NGB_Aipay {

    /**
     * Keeps the answer's order, so index 0 is the best address. It is null unless the answer
     * filled it.
     */
    private List<String> ips;

    public List<String> getIps() {
        return ips;
    }
}
