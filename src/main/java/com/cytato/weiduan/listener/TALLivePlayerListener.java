/*
 * Callback contract for a live player: status changes, play errors, player events with optional
 * auto line-change reasons, and periodic statistics models are delivered here.
 */
package com.cytato.weiduan.listener;

import com.cytato.weiduan.player.ITALLivePlayer;
import com.cytato.weiduan.player.TALPlayerStaticsModel;

public interface TALLivePlayerListener {
    public void onStatusChanged(ITALLivePlayer.TALLivePlayerStatus status);

    public void onPlayError(ITALLivePlayer.TALLivePlayerError error);

    public void onPlayerEvent(ITALLivePlayer.TALLivePlayerEvent event, ITALLivePlayer.PlayerAutoChangeLineReason... reason);

    public void onStaticsRate(TALPlayerStaticsModel model);
}
