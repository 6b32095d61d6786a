package com.garrora.mediasdk;

public interface IRtcCapture {
	/*
	 *  render mode
	 */
	public final static int CAPTURE_RENDER_KEEP_RATIO_BLACK = 0x00;		/** 保持比列显示黑边模式 */
	/**
	 * Render modes for SetPlayerViewContentMode; GetPlayerViewContentMode returns one of these two
	 * values, either 0 or 1.
	 */
	public final static int CAPTURE_RENDER_KEEP_RATIO_CUT = 0x01; /** 保持比例裁剪模式 */
	
	
	/**
	 * Capture and beauty switches; only the declarations are given here, so any ordering against
	 * startPreview or startPush is left to the implementation.
	 */
	public void enableHumanBeautiful(boolean enable);
	public boolean setBeautyEffectOptions(CaptureCommon.BeautyOptions beautyOption);
	public CaptureCommon.BeautyOptions getBeautyEffectOptions();
	public void enableHumanSticker(boolean enable);
	public void setHumanStickerPackage(String packagePath);

	/**
	 * 设置预览view
	 *
	 * @param view View 类型 | SurfaceView
	 */
	public boolean setPreviewView(Object view);
	
	/**
	 * 获取预览View
	 */
	public Object getPreviewView();

	/**
	 * (必须在 startPreview 之前调用)
	 * 设置期望采集/编码的格式
	 * 如果希望设置编码参数， 使用 setVideoEncoderConfiguration
	 * @param width 宽度
	 * @param height	高度
	 * @param fps	帧率
	 * @return 是否成功
	 */
	public boolean setCameraCapturerConfiguration(int width, int height, int fps);
	
	/**
	 * 开始预览
	 */
	public void startPreview();

	/**
	 * 停止预览
	 *
	 * @param clearWindow 是否要清理渲染view
	 */

	public void stopPreview(boolean clearWindow);
	
	/**
	 * 开始发布流
	 */
	public void startPush();

	/**
	 * 停止发布流
	 *
	 */
	public void stopPush();
	
	/**
	 * 销毁
	 */
	public void destory();

	/**
	 * 切换前/后置摄像头
	 */
	public void switchCamera();
	
	/**
	 * 开启/关闭静音推流
	 *
	 * @param mute 是否要静音
	 */
	@Deprecated
	public void muteAudio(boolean mute);

	/**
	 * Stop/Resume sending the local audio stream.
	 *
	 * @param mute    true: Stop sending the local audio stream.
	 *            false: Send the local audio stream.
	 * @return true: Success. false: Fail
	 */
	public boolean muteLocalAudio(boolean mute);

	/**
	 * Stop/Resume sending the local video stream.
	 *
	 * @param mute true：Stop sending the local video stream.
	 * 			false：Send the local video stream.
	 * @return true: Success. false: Fail
	 */
	public boolean muteLocalVideo(boolean mute);
	/**
	 * 是否设置推流静音
	 *
	 */
	@Deprecated
	public boolean isAudioMuted();

	
	/**
	 * 开启／停止推视频流 
	 *
	 * @param mute 是否要停止推流
	 */
	@Deprecated 
	public void muteVideo(boolean mute);
	
	
	/**
	 * 设置视频方向
	 *
	 * @param degree 角度
	 */
	@Deprecated 
	public void setRotate(int degree);
	
	/**
	 * 是否设置推视频流停止
	 *
	 */
	@Deprecated 
	public boolean isVideoMuted();
	
	/**
	 * 获取实时音量等级
	 */
	@Deprecated
	public int getRealTimeVolumeLevel();

	/**
	 * 是否暂停音频流
	 */
	@Deprecated
	public boolean isPauseAudioStream();
	
	
	/**
	 * 是否暂停视频流
	 */
	@Deprecated
	public boolean isPauseVideoStream();
	
	/**
	 *  暂停音频流
	 */
	@Deprecated
	public void pauseAudioStream();
	
	/**
	 * 暂停视频流
	 */
	@Deprecated
	public void pauseVideoStream();
	
	
	/**
	 * 恢复音频流
	 */
	@Deprecated
	public void resumeAudioStream();
	
	/**
	 * 恢复视频流
	 */
	@Deprecated
	public void resumeVideoStream();
	
	
	/**
	 * 获取推流的统计信息
	 *
	 * @return CaptureMediaStatistics[0] Audio, CaptureMediaStatistics[1]	Video
	 */
	@Deprecated
	public CaptureMediaStatistics[] getStatistics();
	
	/**
	 * 添加事件监听器 
	 *
	 * @param listener 监听器
	 */
	public void addStatusChangedListener(CaptureCommon.OnStatusChangedListener listener);

	/**
	 * 移除事件监听器
	 *
	 * @param listener 监听器
	 */
	public void removeStatusChangedListener(CaptureCommon.OnStatusChangedListener listener);
	
	/**
	 * 移除所有的事件监听器
	 */
	public void removeAllStatusChangedListeners(); 
	
	/**
	 * 设置推流Id
	 *
	 * @param streamId 流Id
	 */
	public void setPushStreamId(String streamId);
	
	/**
	 * 设置跟随 设备方向改变而立刻调整方向模式
	 * 
	 * 设备方向改变，立刻调整方向
	 */
	@Deprecated
	public void enableDetectDirectionChange();
	
	/**
	 * 设置跟随 设备方向改变而立刻调整方向模式
	 * 
	 * 设备方向改变，调整角度在预览时有抖动
	 */
	@Deprecated
	public void disableDetectDirectionChange();

	/**
	 * Returns an int status, unlike the boolean setters nearby. Call it before
	 * pushExternalVideoFrame so frames have a source to go to.
	 */
	public int setExternalVideoSource(boolean enable);
	/**
	 * The GOP length is given in seconds, not frames. At 15 fps, 2 seconds means a keyframe about
	 * every 30 frames.
	 */
	public void setGop(int seconds);
	
	
	/**
	 * Returns false when a frame is not accepted, so callers should check the result for every
	 * frame.
	 */
	public boolean pushExternalVideoFrame(CaptureCommon.VideoFrame frame);
	
	/**
	 * 设置本地预览音量
	 * 
	 * @param volume : 范围 [0, 100]. 0 表示完全不进行声音输出
	 * @return int -   函数调用结果
	 * 		   0：成功
	 *         <0：失败
	 */
	public int setPreviewVolume(float volume);

	/**
	 * Get the captured audio data.
	 * Set the listener to null to disable it.
	 *
	 * @param listener receiver of the audio frames
	 */

	public void setAudioSink(CaptureCommon.CaptureAudioSinkListener listener);

	/**
	 * Get the captured video data.
	 * Set the sink to null to disable it.
	 *
	 * @param sink receiver of the video frames
	 */

	public void setVideoSink(CaptureCommon.CaptureVideoSinkListener sink);

	/**
	 * Set the video encoder parameters.
	 * This method sets the image quality (Frame Rate, Resolution, Bitrate) of video encoder.
	 *
	 * @param width      Resolution width, the unit is pixel.
	 * @param height     Resolution height, the unit is pixel.
	 * @param fps        Frame Rate, the unit is FPS.
	 * @param kbitrate   Bitrate, the unit is Kbps.
	 */

	public boolean setVideoEncoderConfiguration(int width, int height, int fps, int kbitrate);

	/**
	 * Stop/Resume the sending of the captured audio data.
	 *
	 * @param mute    Set to true: Stop sending.
	 *            	  Set to false: Send.
	 * @return true: Stop/Resume the sending for audio data is success.
	 *
	 *         false: Stop/resume the sending for audio data fails.
	 */
	public boolean muteStreamAudio(boolean mute);

	public boolean muteStreamVideo(boolean mute);

	public boolean isStreamAudioMuted();

	public boolean isStreamVideoMuted();

	public  boolean isLocalAudioMuted();

	public  boolean isLocalVideoMuted();

	/**
	 * sampleRate and channels describe the PCM that pushExternalAudioFrame will deliver later, so
	 * they must match the bytes pushed.
	 */
	public boolean setExternalAudioSource(boolean enabled, int sampleRate, int channels);

	/**
	 * There is no return value, so a rejected frame cannot be detected here.
	 */
	public void pushExternalAudioFrame(byte[] data, long timestamp);

	/**
	 * Returns an int status. The payload is opaque bytes and reaches players through
	 * OnRecvMediaSideInfoListener.
	 */
	public int sendMediaSideInfo(byte[] data);

/*
 * 暂停音频流推流
 */
	@Deprecated
	public void controlPushAudioOnly(boolean pushaudio);

	/**
	 * 音频流推流是否暂停 参考 controlPushAudioOnly
	 */
	@Deprecated
	public boolean isPushAudioOnly();

	/**
	 * The source is shared with an ILiveCapture instance.
	 */
	public void startShareSourceWith(ILiveCapture capture);
	/**
	 * 设置镜像模式(镜像操作比较消耗性能)
	 */
	public void setMirrorMode(CaptureCommon.MirrorMode mirrorMode);
	
	/**
	 * mode takes CAPTURE_RENDER_KEEP_RATIO_BLACK or CAPTURE_RENDER_KEEP_RATIO_CUT. The capital S
	 * and G in these names differ from the other methods, so keep them when renaming.
	 */
	public void SetPlayerViewContentMode(int mode);

	public int GetPlayerViewContentMode();

	public void setRecordFilePath(String filePath);

	/**
	 * @see CaptureCommon.RecordType
	 * 设置录制文件类型 产品设置是否录制，录制地址。
	 */
	public void setRecordType(CaptureCommon.RecordType TALRecordType);

	/**
	 * 开始录制
	 * 录制没有回调
	 */
	public void startRecord();

	/**
	 * 停止录制
	 */
	public void stopRecord();
	/**
	 * call before startPreview
	 * @param enabled --> screen orintation rotate when phone rotate(default:disabled)
	 */
	public void setVideoAdaptiveRotation(boolean enabled);
	/**
	 * Reports the value set by setVideoAdaptiveRotation, which is disabled unless set.
	 */
	public boolean isVideoAdaptiveRotation();

	/**
	 * set listener of realtime volume change
	 * @param listener
	 */
	public void setRealTimeVolumeLevelChangeListener(CaptureCommon.OnCaptureRealTimeVolumeLevelChangeListener listener);
	/**
	 * samplesPerCall sets how many samples go into each callback. For example, 48000 Hz with 480
	 * samples per call gives a callback every 10 ms.
	 */
	public boolean setAudioRecordParameters(int sampleRate, int channels, int audioSource,int samplesPerCall);
	/**
	 * This is the counterpart of setRealTimeVolumeLevelChangeListener.
	 */
	public void removeRealTimeVolumeLevelChangeListener();

	/**
	 * Snapshot local video stream
	 * @param type 0：JPG 1：PNG
	 * @return result of sending the snapshot request
	 */

	public int snapshot(int type);

	/**
	 * Snapshot results arrive through this listener, because snapshot() only reports whether the
	 * request was sent. Set the listener before calling snapshot.
	 */
	public void setSnapshotListener(CaptureCommon.SnapshotListener listener);

	/**
	 * removeStatisticsListener clears what this sets.
	 */
	public void setStatisticsListener(CaptureCommon.OnCaptureStatisticsListener listener);

	/**
	 * This is the counterpart of setStatisticsListener.
	 */
	public void removeStatisticsListener();
}
