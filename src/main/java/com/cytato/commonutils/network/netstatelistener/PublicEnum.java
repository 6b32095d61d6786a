package com.cytato.commonutils.network.netstatelistener;

public class PublicEnum {

    /**
     * Connection kinds as StateControlWrapper reports them; ethernet counts as WIFI.
     */
    public enum NetState {
        WIFI,
        DATA,
        /**
         * OFF means there is no connection at all.
         */
        OFF
    }
}
