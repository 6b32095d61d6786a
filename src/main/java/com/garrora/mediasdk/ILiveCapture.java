package com.garrora.mediasdk;

/**
 * 休闲娱乐推流端功能接口
 */
public interface ILiveCapture {
    /**
     * These values are passed to SetPlayerViewContentMode: 0 adds black borders and 1 crops, both
     * keeping the aspect ratio.
     */
    int CAPTURE_RENDER_KEEP_RATIO_BLACK = 0;
    int CAPTURE_RENDER_KEEP_RATIO_CUT = 1;

    /**
     * 监听推流事件
     */
    void addStatusChangedListener(CaptureCommon.OnStatusChangedListener statusChangedListener);

    /**
     * 删除推流事件监听
     */
    void removeStatusChangedListener(CaptureCommon.OnStatusChangedListener statusChangedListener);

    /**
     * 删除所有推流事件监听
     */
    void removeAllStatusChangedListeners();

    /**
     * 主要处理采集的初始化操作
     */
    void setAudioRecordParameters(int streamType, int channel, int sampleSize, int samplePerFrame);

    /**
     * 预览中切换摄像头
     */
    void switchCamera();

    /**
     * 设置主播预览/视频数据
     *
     * @param handle        用户需要传入一个平台相关的view，如：Windows平台下为HWND
     */
    boolean setPreviewView(Object handle);

    /**
     * 获取主播预览view
     */
    Object getPreviewView();

    /**
     * 主播开始预览
     */
    void startPreview();

    /**
     * 关闭预览
     *
     * @param clearWindow： 是否清除上一次推流/预览画面
     */
    void stopPreview(boolean clearWindow);

    /**
     * 美颜参数设置
     */
    boolean setBeautyEffectOptions(CaptureCommon.BeautyOptions options);

    /**
     * 美颜参数获取
     */
    CaptureCommon.BeautyOptions getBeautyEffectOptions();

    /**
     * 切换主播摄像头是否预览时左右镜像
     */
    void setMirrorMode(CaptureCommon.MirrorMode mirrorMode);

    /**
     * 是否使用 摄像头的 美颜、滤镜
     */
    void enableHumanBeautiful(boolean enable);

    /**
     * 是否使用 摄像头的 人物贴纸
     */
    void enableHumanSticker(boolean anable);

    /**
     * 设置 摄像头的 人物贴纸的 资源路径
     */
    void setHumanStickerPackage(String packagePath);

    /**
     * 获取bitGuaranteed设置值
     */
    int GetPlayerViewContentMode();

    /**
     * 设置视频画面填充模式
     *
     * @param bitGuaranteed 取值有
     *             1. CAPTURE_RENDER_KEEP_RATIO_CUT 填充模式：保持比例+裁剪
     *             2. CAPTURE_RENDER_KEEP_RATIO_BLACK 填充模式：保持比例+补黑色边
     */
    void SetPlayerViewContentMode(final int bitGuaranteed);

    /**
     * 设置画面旋转角度
     */
    @Deprecated
    void setRotate(int rotate);

    /**
     * 开启方向变化检测
     */
    @Deprecated
    void enableDetectDirectionChange();

    /**
     * 关闭方向变化检测
     */
    @Deprecated
    void disableDetectDirectionChange();

    /**
     * （预览/推流）视频裁剪、编码参数设置
     * 该方法在推流、预览时均有效，传视频裁剪及编码参数
     * 该方法设置的参数是推流和录制使用编码参数的上下限，实际推流及录制的码率与采集的图像相关，输入的帧率和码率不会超过这个上下限
     *
     * @param dimensionWidth  视频宽，单位像素
     * @param dimensionHeight 视频高、单位像素
     * @param frameRate       视频帧率，单位fps
     * @param bitRate         视频码率，单位bps
     */
    boolean setVideoEncoderConfiguration(int dimensionWidth, int dimensionHeight, int frameRate, int bitRate);

    /**
     * 设置关键帧间隔
     */
    void setGop(int gop);

    /**
     * 主播配置开始推流地址，但不开始推流（参考 startPush 做一次封装）
     */
    boolean addPushURL(String strUrl);

    /**
     * 主播开始推流
     */
    void startPush();

    /**
     * 全部停止推流
     */
    void removeAllPushURLs();

    /**
     * 根据 推流地址 停止推流 <br/>
     * <p>
     * 删除指定的推流地址，{@link #addPushURL(String)} 中的推流地址必须和本函数传入的参数完全一致，才能正确删除对应CDN地址<br/>
     * 删除操作立即生效，无异步延迟
     */
    void removePushURL(String strUrl);

    /**
     * 停止推流 <br/>
     * 停止所有的推流
     */
    void stopPush();

    /**
     * 销毁推流端
     */
    void destory();

    /**
     * 配置视频推流数据源 <br/>
     * <p/>
     * 将本地摄像头切换为视频帧数据输入源。 此后，应用可以通过调用 {@link ILiveCapture#pushExternalVideoFrame(CaptureCommon.VideoFrame)}
     * 传入视频帧数据为平台屏幕共享的数据源。
     * <p>
     * <b>Note:</b>
     * <ul><li>该函数不是线程安全的，需要保证 {@link ILiveCapture#startPreview} 和 {@link
     * ILiveCapture#stopPreview(boolean)}
     * 的调用线程中，与该函数的执行不发生嵌套或者交错。</li>
     * <li>如果调用该函数修改视频数据源类型，需要在 {@link ILiveCapture#stopPreview(boolean)}，之后，再修改。</li>
     * <li>需要在 {@link ILiveCapture#setVideoEncoderConfiguration(int, int, int, int)} 之前调用并生效</li>
     * </ul>
     *
     * @param enable true：视频数据由平台屏幕共享传入， false：视频数据使用本地摄像头
     * @return ErrorCode
     * <ul>
     * <li>错误码定义参考 {@link CaptureCommon}</li>
     * </ul>
     */
    int setExternalVideoSource(boolean enable);

    /**
     * 开始屏幕共享。媒体会将屏幕共享输出到与各参会方进行音视频互通的云媒体服务器
     * <p>
     * 兼容性说明：
     * <ul>
     * <li>Android端：不支持系统版本小于 Android 5.0 的设备，因为SDK在Android端使用MediaProjection实现截屏功能，该API为系统5.0以上提供的接口</li>
     * <li>Windows端：不支持系统版本小于 Windows 7 的设备，因为SDK在Windows端使用Windows Desktop Duplication API实现截屏功能</li>
     * </ul>
     *
     * @param rtcCapture 需要共享的屏幕截取实体，可使用屏幕截取实体的 getShareSourceList() 的方法获取共享源的截图及信息
     */
    void startShareSourceWith(IRtcCapture rtcCapture);

    /**
     * 配置外部音频采集源 <br/>
     *
     * @param enable     true为开启外部音频源
     * @param channel    channel = 1,单声道；channel =
     *                   2，双声道；如果音频数据的编码不是立体声，为了后期的编码效率，推荐使用单声道。
     * @param sampleRate 采样率
     * @return boolean true开启成功，false开启失败（设备201的类型已被使用/channel或sampleRate未设置正确）
     */
    boolean setExternalAudioSource(boolean enable, int channel, int sampleRate);

    /**
     * 将特定格式的音频数据输入到 SDK。 <br/>
     * <p>
     * 成功调用{@link ILiveCapture#setExternalAudioSource}开启外部音频源后，可以调用该方法发送音频帧，<br/>
     *
     * @param audioFrame 需要发送的音频数据,必须为{@link android.media.AudioFormat#ENCODING_PCM_16BIT}的格式
     * @param timestamp  音频帧时间戳
     */
    void pushExternalAudioFrame(byte[] audioFrame, long timestamp);

    /**
     * 开始本地音视频录制 <br/>
     * 接口调用成功后，{@link CaptureCommon.OnStatusChangedListener#onRecordingStarted} 回调被触发,
     * SDK会将录制的音视频文件保存到设置的路径下 不调用本接口 录制不会打开
     */
    void startRecord();

    /**
     * 关闭本地视频录制文件
     * 接口调用成功后，{@link CaptureCommon.OnStatusChangedListener#onRecordingStoped} 回调被触发,
     */
    void stopRecord();

    /**
     * 设置录制文件 路径
     */
    void setRecordFilePath(String filePath);

    /**
     * 设置 本地录制的类型
     *
     * @param recordType 录制视频+音频 仅仅音频 仅仅视频 不录制
     */
    void setRecordType(CaptureCommon.RecordType recordType);

    /**
     * @param strStreamUrl 流地址
     * @param bVoice       是否仅传音频（不传视频）
     */
    @Deprecated
    boolean setPushUrlAudioOnly(String strStreamUrl, boolean bVoice);

    /*************************************调整视频/音频的行为，包括采集和播放*****************************************/

    /**
     * 关闭音频采集 <br/>
     *
     * @param muteBool
     */
    @Deprecated
    void muteAudio(boolean muteBool);

    /**
     * 是否静音了音频 <br/>
     * 获取用户的静音状态
     *
     * @return 返回 true表示用户已静音 false表示用户未静音
     */
    @Deprecated
    boolean isAudioMuted();

    /**
     * 关闭视频采集（本地预览不显示） <br/>
     *
     * @param muteBool
     */
    @Deprecated
    void muteVideo(boolean muteBool);

    /**
     * 是否静音视频
     */
    @Deprecated
    boolean isVideoMuted();

    /**
     * 获取信息
     */
    @Deprecated
    CaptureMediaStatistics[] getStatistics();

    /**
     * 设置推流统计信息回调监听
     */
    void setStatisticsListener(CaptureCommon.OnCaptureStatisticsListener listener);

    /**
     * 删除推流统计信息回调监听
     */
    void removeStatisticsListener();

    /**
     * 对当前采集/预览到的画面进行截图
     *
     * @param type 截图类型：
     * @return 0 - 成功
     * (0x00)201设备不存在
     * (0x01)路径不存在
     */
    int snapshot(int type);

    //设置截图回调监听
    void setSnapshotListener(CaptureCommon.SnapshotListener snapListen);

    /**
     * 设置整体的播放音量 <br/>
     * <p>
     * 传入的音量是对整体的播放进行设置的，不是对某路进行设置 0为静音 100为最大音量
     */
    int setPreviewVolume(float volume);

    /**
     * 推音视频帧到 SDK <br/>
     * 在 {@link CaptureCommon.OnStatusChangedListener#onPreviewStarted} 后，调用该接口可以将音视频帧数据发送到 SDK，SDK 支持最大 60fps
     * @param videoFrame 需要发送的视频数据
     */
    void pushExternalVideoFrame(CaptureCommon.VideoFrame videoFrame);

    /**
     * 设置采集到的数据是否进行输出
     */
    void setVideoSink(CaptureCommon.CaptureVideoSinkListener videoSink);

    /**
     * 发送SEI数据
     */
    int sendMediaSideInfo(byte[] content);

    /**
     * 设置音量实时回调监听
     */
    void setRealTimeVolumeLevelChangeListener(CaptureCommon.OnCaptureRealTimeVolumeLevelChangeListener listener);

    /**
     * 删除采集音量实时回调事件监听
     */
    void removeRealTimeVolumeLevelChangeListener();

    /**
     * 本地不发送音频
     */
    boolean muteLocalAudio(boolean b);

    /**
     * 本地是否发送音频
     */
    boolean isLocalAudioMuted();

    /**
     * 不接收对端音频并且继续播放数据
     */
    boolean muteStreamAudio(boolean b);

    /**
     * 是否停止接收对端音频
     */
    boolean isStreamAudioMuted();

    /**
     * 音频输出回调CaptureAudioSinkListener
     */
    void setAudioSink(CaptureCommon.CaptureAudioSinkListener audioSinkListener);

    /**
     * 主播本地输出后的视频是否清黑屏 <br/>
     * <p/>
     * 该接口可在推流或预览前调用，推流前调用会在结束时生效，预览前调用是实时生效
     *
     * @param isMute true：本地输出视频为黑色，false：本地输出视频为采集数据
     */
    boolean muteLocalVideo(boolean isMute);

    /**
     * 本地输出视频是否清黑屏
     */
    boolean isLocalVideoMuted();

    /**
     * 视频流是否清黑屏
     *
     * @param streamId 视频流Id
     * @param bMuted   true：视频流输出黑色帧，false：根据推流器返回的视频输出接口输出
     */
    boolean muteStreamVideo(String streamId, boolean bMuted);

    /**
     * 视频流是否已清黑屏
     *
     * @param streamId 视频流Id
     */
    boolean isStreamVideoMuted(String streamId);

    /**
     * 设置术语版推流帧率与码率
     * @param inFrameRate 端上推流帧率 必填：不超过30
     * @param inBitRate 端上推流码率 必填：不超过2000
     * @param outFrameRate 端上录制帧率 必填：不超过30
     * @return true成功
     */
    boolean setCameraCapturerConfiguration(int inFrameRate, int inBitRate, int outFrameRate);
}
