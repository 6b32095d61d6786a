package com.garrora.mediasdk;

/**
 * Player side of a stream. Bind a view and a stream id before calling play().
 */
public interface IRtcPlayer {

    /*
     * 播放状态
     */
    public interface OnStatusChangedListener {
        /**
         * Receives the status values listed in TALPlayerStatus.
         */
        public void onStatus(TALPlayerStatus status);
    }

    /*
     * 播放失败反馈
     */
    public interface OnErrorListener {
        /**
         * Receives the error values listed in TALPlayerError.
         */
        public void onError(TALPlayerError error);
    }

    /**
     * 播放的统计信息回调接口
     *
     */
    public interface OnPlayerStatisticsListener {
        /**
         * The push form of the deprecated getStatistics().
         */
        public void onPlayerStatistics(PlayMediaStatistics statistics);
    }

    public interface OnRecvMediaSideInfoListener {
        /**
         * Carries the bytes sent by IRtcCapture.sendMediaSideInfo, unchanged in form and meaning.
         */
        public void onRecvMediaSideInfo(byte[] data);
    }

    /**
     * No fromInteger method is given here, so any mapping relies on ordinal order. Adding or
     * reordering constants shifts every later ordinal.
     */
    public enum TALPlayerError {
        TALMediaErrorUnknown,	//	未知

        /**
         * The "no error" value is ordinal 1, not 0. Ordinal 0 is Unknown.
         */
        TALMediaErrorNoError,
        TALMediaErrorInternalError,		/** 内部异常		 */
        TALMediaErrorBadNetwork,
        TALMediaErrorScheduleServer,	// 分配服务器失败
        TALMediaErrorRelayServer,		// 连接服务器失败
        TALMediaErrorNoAvailableRelayServer,

    }

    /**
     * As with TALPlayerError, only the ordinal order gives these constants any numeric meaning, so
     * add new ones only at the end.
     */
    public enum TALPlayerStatus {
        TALPlayerStatusStarted,		//	播放已启动
        TALPlayerStatusStopped,		//	播放已停止

        TALPlayerStatusEndOfStream,	//	播放中断

        TALPlayerStatusStreamNotReady,	//	流未准备好
        TALPlayerStatusStreamReady,		//	流已准备好


        TALPlayerStatusFirstRemoteAudioFrame,		/*播放器首次收到音频帧率*/
        /**
         * The names spelled "Statu" without the final s are kept as they are. Each Break value is
         * paired with a matching BreakEnd value.
         */
        TALPlayerStatuVideoBreak,
        TALPlayerStatuVideoBreakEnd,
        TALPlayerStatuAudioBreak,
        TALPlayerStatuAudioBreakEnd
    }

    /**
     * The same values as the capture render modes: 0 keeps the ratio with black bars, 1 keeps the
     * ratio and crops.
     */
    public final static int PLAYER_RENDER_KEEP_RATIO_BLACK = 0x00;		/** 保持比列显示黑边模式 */
    public final static int PLAYER_RENDER_KEEP_RATIO_CUT = 0x01; /** 保持比例裁剪模式 */

    public interface OnPlayerRealTimeVolumeLevelChangeListener
    {
        /**
         * Receives the level through a listener, unlike the deprecated getRealTimeVolumeLevel,
         * which polls.
         */
        void onPlayerRealTimeVolumeLevelChange(int level);
    }

    /**
     * 设置视频渲染窗口
     *
     * @param view 显示窗口view
     */
    public boolean setView(Object view);

    /**
     * 获取显示窗口  预留
     *
     * @return 获取显示窗口
     */
    public Object getView();

    /**
     * 设置流Id
     *
     * @param alCapibilities 流Id
     */
    public void setStreamId(String alCapibilities);


    /**
     * The second id is a backup stream paired with the primary.
     */
    public void setStreamId(String pri, String backStreamId);

    /**
     * 播放
     *
     */
    public void play();

    /**
     * 停止播放，并移除 渲染view不黑屏 （Render view is not black screen）
     *
     */
    public void stop();


    /**
     * 设置音量
     *
     * @param volume 音量属性
     */
    public void setVolume(int volume);

    /**
     * 静音音频流
     *  no replace
     * @param mute 是否要静音该音频流
     */

    @Deprecated
    public void mute(boolean mute);

    /**
     * 静音音频流
     *
     * @param mute 是否要静音该音频流
     */
    @Deprecated
    public void muteAudio(boolean mute);


    /**
     * 播放器播放全部/停止播放视频流
     *
     * @param mute 是否要停止视频流
     */
    @Deprecated
    public void muteVideo(boolean mute);

    /**
     * 是否静音
     * no replace
     */

    @Deprecated
    public boolean isMuted();

    /**
     * 是否静音音频流
     */
    @Deprecated
    public boolean isMutedAudio();

    /**
     * 是否停止播放视频流
     */
    @Deprecated
    public boolean isMutedVideo();

    /**
     * 播放模式 默认是播放全部流
     *
     * @param audio true 只播放音频流
     */
    @Deprecated
    public void controlPullAudioOnly(boolean audio);

    /**
     * 是否只播放音频流
     */

    @Deprecated
    public boolean isPullAudioOnly();

    /**
     * 是否播放中
     */
    public boolean isPlaying();

    /**
     * 播放的状态监听器
     *
     * @param listener OnStatusChangedListener播放器监听器
     */
    public void addStatusChangedListener(OnStatusChangedListener listener);

    /**
     * 移除播放监听器
     *
     * @param listener 监听器
     */
    public void removeStatusChangedListener(OnStatusChangedListener listener);

    /**
     * 移除所有监听器
     */
    public void removeAllStatusChangedListeners();

    /**
     * 播放的错误状态监听器
     *
     * @param listener OnErrorListener错误状态监听器
     */
    public void addErrorListener(OnErrorListener listener);

    /**
     * 移除错误状态监听器
     *
     * @param listener 错误状态监听器
     */
    public void removeErrorListener(OnErrorListener listener);

    /**
     * 移除所有错误状态监听器
     */
    public void removeAllErrorListeners();

    /**
     * 音频统计 - raw
     *
     * @return PlayMediaStatistics对象 PlayMediaStatistics[0] Audio PlayMediaStatistics[1] Video  PlayMediaStatistics[2] A/V  Synchronized`
     */
    @Deprecated
    public PlayMediaStatistics[] getStatistics();

    /**
     * Replaced by setRealTimeVolumeLevelChangeListener, which pushes updates.
     */
    @Deprecated
    public int getRealTimeVolumeLevel();

    /**
     * Get the played audio data.
     * Set the listener to null to disable it.
     *
     * @param listener receiver of the audio frames
     */

    public void setAudioSink(CaptureCommon.PlayerAudioSinkListener listener);

    /**
     * Get the played video data.
     * Set the sink to null to disable it.
     *
     * @param sink receiver of the video frames
     */

    public void setVideoSink(CaptureCommon.PlayerVideoSinkListener sink);

    /**
     * Mute all the audio data from the IRtcPlayer.
     * Stop/Resume the playing of IRtcPlayer audio data.
     *
     * @param mute    Set to true: Stop.
     *            	  Set to false: Resume.
     * @return true: Stop/Resume for audio data is success.
     *
     *         false: Stop/resume for audio data fails.
     */
    public boolean muteStreamAudio(boolean mute);

    /**
     * This is the video counterpart of muteStreamAudio.
     */
    public boolean muteStreamVideo(boolean mute);


    public boolean isStreamAudioMuted();

    public boolean isStreamVideoMuted();

    /**
     * Returns an int status. Enable this before setPlaybackAudioFrameParameters has any use.
     */
    public int setExternalAudioSink(boolean enabled);

    /**
     * samplesPerCall sets the size of each chunk. For example, 44100 Hz with 441 samples per call
     * gives one callback every 10 ms.
     */
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int samplesPerCall);

    /**
     * 设置清空渲染窗口
     *
     * @param clearWindow 是否要清空
     *
     */

    public void setClearWindowWhenStop(boolean clearWindow);

    /**
     * mode takes PLAYER_RENDER_KEEP_RATIO_BLACK (0) or PLAYER_RENDER_KEEP_RATIO_CUT (1).
     */
    public void SetPlayerViewContentMode(int mode);

    public int GetPlayerViewContentMode();

    /**
     * Results from snapshot(type) arrive here, so set this listener before asking for a snapshot.
     */
    public void setSnapshotListener(CaptureCommon.SnapshotListener listener);

    public void setStatisticsListener(OnPlayerStatisticsListener listener);

    public void removeStatisticsListener();

    /**
     * Cleared by removeRealTimeVolumeLevelChangeListener, not by passing null.
     */
    public void setRealTimeVolumeLevelChangeListener(OnPlayerRealTimeVolumeLevelChangeListener listener);

    public void removeRealTimeVolumeLevelChangeListener();

    /**
     * A single listener slot, unlike the add/remove lists used for status and error listeners.
     */
    public void setRecvMediaSideInfoListener(OnRecvMediaSideInfoListener listener);


    /**
     * Snapshot played video stream
     * @param type 0：JPG 1：PNG
     * @return result of sending the snapshot request
     */
    public int snapshot(int type);
}
