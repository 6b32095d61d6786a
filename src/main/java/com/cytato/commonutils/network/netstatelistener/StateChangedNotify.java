package com.cytato.commonutils.network.netstatelistener;

/**
 * Called by StateControlWrapper when the connection kind changes.
 */
public interface StateChangedNotify {
    void netStateChanged(PublicEnum.NetState state);
}
