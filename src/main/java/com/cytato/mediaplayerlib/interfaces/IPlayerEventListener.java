package com.cytato.mediaplayerlib.interfaces;

/**
 * Player state callbacks. onUpdatePlayTime reports duration first, then position.
 */
public interface IPlayerEventListener {

    /**
     * 当播放器初始化时被调用
     */
    void onPlayerInitial();

    /**
     * 播放器准备完成，可以进行播放器操作
     */
    void onPlayerReady();

    /**
     * 播放
     */
    void onPlayerStart();

    /**
     * 暂停
     */
    void onPlayerPause();

    /**
     * 播放结束
     */
    void onPlayerEnded();

    /**
     * 缓冲中
     */
    void onPlayerBuffering();

    /**
     * 播放器错误时触发
     * @param errorCode
     * @param errorMsg
     */
    void onPlayerError(int errorCode, String errorMsg);

    /**
     * 播放进度变化时触发
     * @param duration
     * @param position
     */
    void onUpdatePlayTime(long duration, long position);

    /**
     * 加载状态变化时触发
     * @param isLoading 是否加载中
     */
    void onLoadingChanged(boolean isLoading);

    /**
     * 视频画面大小变化时触发
     * @param videoWidth 视频宽度
     * @param videoHeight 视频高度
     * @param aspectRatio 视频宽高比
     */
    void onVideoSizeChanged(int videoWidth, int videoHeight, float aspectRatio);
}
