package com.garrora.mediasdk;

/**
 * 拉流播放器
 */
public interface ILivePlayer {

    /**
     * 拉流错误枚举
     */
    enum TALPlayerError {
        /**
         * The order of these constants matters if they are converted to or from native integer
         * codes, so new values should be appended rather than inserted.
         */
        TALMediaErrorUnknown,
        TALMediaErrorNoError,
        TALMediaErrorInternalError,
        TALMediaErrorConnectStreamFailed,
        TALMediaErrorBadStream,
        TALMediaErrorEndOfStream
    }

    /**
     * These are passed to SetPlayerViewContentMode: 0 adds black borders and 1 crops.
     */
    int PLAYER_RENDER_KEEP_RATIO_BLACK = 0;
    int PLAYER_RENDER_KEEP_RATIO_CUT = 1;

    /**
     * 获取bitGuaranteed设置值
     */
    int GetPlayerViewContentMode();

    /**
     * 设置视频画面填充模式
     *
     * @param bitGuaranteed 取值有
     *                      1. PLAYER_RENDER_KEEP_RATIO_CUT 填充模式：保持比例+裁剪
     *                      2. PLAYER_RENDER_KEEP_RATIO_BLACK 填充模式：保持比例+补黑色边
     */
    void SetPlayerViewContentMode(final int bitGuaranteed);

    /**
     * 开始播放 <br/>
     * <p/>
     * 在拉流地址变化或内部出现不合法的地址时，isPlaying 统一返回false
     */
    void play();

    /**
     * 停止拉流播放 <br/>
     *
     * stop不会清除当前屏幕太的显示
     */
    void stop();

    /**
     *
     * @return 当前拉流是否在播放或缓冲
     */
    boolean isPlaying();


    /**
     * 拉流窗口设置
     *
     * @param strRenderHandle 窗口句柄 Android/iOS：传surface
     */
    boolean setView(Object strRenderHandle);

    /**
     * 获取播放窗口 <br/>
     * <p/>
     * 目前仅在 Android/iOS 有效，可将返回结果转换为 {@link android.view.View}
     */
    Object getView();

    /**
     * 配置开始拉流的地址
     */
    void setURL(String strUrl);

    /**
     * 播放事件监听 <br/>
     */
    void addListener(LivePlayerListener livePlayerListener);

    /**
     * 设置是否开启 0.5 或者 2 倍速播放，支持直播和点播，默认关闭。
     * @param enabled 点播支持 0.5 2.0 倍数。直播支持 2.0 倍数。建议是直播和点播不要同时开启该功能，两种是混合
     */
    void enableChangePlaySpeed(boolean enabled);


    /**
     * 删除播放事件监听
     */
    void removeListener(LivePlayerListener livePlayerListener);

    /**
     * 删除所有的播放事件监听
     */
    void removeAllListeners();

    /**
     * 设置流音量大小 <br/>
     *
     * @param volumeNum 0为静音，100最大音量， 80为系统声音 但仅仅针对播放的音频流设置音量，不影响整体的播放
     */
    void setVolume(int volumeNum);

    /**
     * 设置最大缓存时长 <br/>
     *
     * @param msec 如果播放的卡顿过程中 收到的音频数据大于设定值，
     *             会自动丢弃一些音频帧 注意: 进行一次播放的时候设定才有效，不能运行期间设定
     */
    void setMaxBufferingTime(final int msec);

    /**
     * 设置是否只播音频， 不播放视频 <br/>
     *
     * @param mute true表示不播放 false则会正常播放(默认)
     */
    @Deprecated
    void mute(final boolean mute);

    /**
     * 是否仅播放音频流 <br/>
     * <p>
     * 默认为false，不会仅播放音频流
     *
     * @return true表示用户用户自定义仅播放音频false则会正常处理音视频
     */
    @Deprecated
    boolean isMuted();

    /**
     * 获取流信息 <br/>
     * <p>
     * 建议在 onVideoSize 返回后调用 （onVideoSize 回调后，才能更准确地获取流信息）
     *
     * @return 空的情况：未播放，播放失败，等情况。可以调用 setURL 播放成功后返回
     */
    @Deprecated
    PlayMediaStatistics[] getStatistics();

    /**
     * 对当前拉流进行截图
     *
     * @param type 截图类型
     * @return 0 - 成功
     */
    int snapshot(int type);

    //截图完成后的监听回调方法
    void setSnapshotListener(CaptureCommon.SnapshotListener listen);

    /**
     * 设置单播时从定义的播放位置
     * @param presentTime 播放时间，单位是毫秒
     */
    void setPresentTime(int presentTime);

    /**
     * 配置外部播放源 <br/>
     * 切换为外部播放源后，你可以调用 {@link ILivePlayer#setPlaybackAudioFrameParameters(int, int, int)} 和 {@link
     * ILivePlayer#setAudioSink(CaptureCommon.PlayerAudioSinkListener)}
     * 配置音频帧，或调用 {@link ILivePlayer#setVideoSink(CaptureCommon.PlayerVideoSinkListener)}
     * 配置视频帧用于渲染
     * @param enabled true：外部播放源， false：内部播放源
     * @return ErrorCode:
     */
    int setExternalAudioSink(boolean enabled);

    /**
     * 获取外部播放源的音频格式 <br/>
     * 获取自定义渲染的音频数据格式，你必须在该方法中指定采样率、声道、数据格式，相关设置需跟推流端一致，声道跟播放路数有关,不一定跟cdn上获取到设置一致
     * @param sampleRate 采样频率
     * @param channel    声道数
     * @param sampleSize 每帧音频数据大小
     * @return ErrorCode:
     *          <li>ErrorCode.ERROR_PERMISSION_DENIED：权限失败</li>
     *          <li>ErrorCode.ERROR_INVALID_STATE：错误的调用状态</li>
     */
    int setPlaybackAudioFrameParameters(int sampleRate, int channel, int sampleSize);

    /**
     * 设置自定义音频渲染回调
     * 通过此方法获取待播放的音频帧
     * @param audioSinkListener PlayerAudioSinkListener 监听数据接收
     */
    void setAudioSink(CaptureCommon.PlayerAudioSinkListener audioSinkListener);

    /**
     * 设置自定义视频渲染回调
     * 通过此方法获取待渲染的视频帧
     * @param videoSinkListener  PlayerVideoSinkListener 监听数据接收
     */
    void setVideoSink(CaptureCommon.PlayerVideoSinkListener videoSinkListener);

    /**
     * 设置播放窗口销毁时，是否自动清屏
     * @param isClear 是否需要清屏
     */
    void setClearWindowWhenStop(boolean isClear);

    /**
     * 本地不显示视频
     */
    boolean muteStreamVideo(boolean isMuted);

    /**
     * 是否停止接收对端音频数据并且继续播放
     */
    boolean isStreamAudioMuted();

    /**
     * 不接收对端音频数据并且继续播放
     */
    boolean muteStreamAudio(boolean isMuted);

    /**
     * 是否停止接收本地视频数据
     */
    boolean isStreamVideoMuted();

    /**
     * 拉流端监听
     */
    interface LivePlayerListener {
        /**
         * 断开重连中
         */
        void onStartBuffering();

        /**
         * 重连完毕
         */
        void onStopBuffering();

        /**
         * 拉流停止 <br/>
         */
        void onStopped();

        /*
         * 拉流开始
         */
        public void onStarted();
        /**
         * 播放中出现的错误
         */
        void onError(ILivePlayer.TALPlayerError talMediaError);

        /**
         * 视频拉流接收到第一个video packet
         */
        void onFirstPacket();

        /**
         * 首帧音频
         */
        void onFirstAudioFrame();

        /**
         * @param width  视频宽
         * @param height 视频高
         */
        void onVideoSize(int width, int height);

        /**
         * 播放流信息，每秒钟回调一次，供UI展示之用
         */
        void onPlayerStatistics(PlayMediaStatistics statistics);

        /**
         * 音量实时回调
         */
        void onPlayerRealTimeVolumeLevelChange(int volumeLevel);

        /**
         * This callback is invoked when the connection is established.
         */
        void onNetworkConnected();

        /**
         * 辅流收到SEI数据
         */
        void onRecvMediaSideInfo(byte[] content);
    }
}
