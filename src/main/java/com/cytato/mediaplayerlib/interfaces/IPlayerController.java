package com.cytato.mediaplayerlib.interfaces;

/**
 * Lets a view or controller hold and swap the player it drives.
 */
public interface IPlayerController {
    /**
     * 设置播放器
     * @param player
     */
    void setPlayer(INiceMediaPlayer player);

    /**
     * 获取播放器
     * @return
     */
    INiceMediaPlayer getPlayer();
}
