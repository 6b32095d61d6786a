package com.cytato.livestream.interfaces;

/**
 * Volume callbacks for captured (local) and played (remote) audio.
 */
public interface SoundLevelCallback {

    /**
     * 采集的声音音量的回调
     * @param userId userId
     * @param soundLevel .
     */
    void onCaptureSoundLevelUpdate(String userId, int soundLevel);

    /**
     * 渲染的声音音量的回调
     * @param userId (模拟的)streamId， 用于播流的streamId
     * @param soundLevel .
     */
    void onPlaySoundLevelUpdate(String userId, int soundLevel);

}
