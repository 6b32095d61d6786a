/*
 * Wraps one UIPublisher and exposes capture and publishing controls: camera and encoder settings,
 * preview, recording, external audio and video input, muting, beauty and sticker effects, overlays
 * and side info. Capture and encoder settings are kept in fields and sent to the publisher as
 * UIMediaData through updateCameraParams and updateEncoderParams whenever a setter changes them;
 * startPush sends the codec setup and then starts publishing. Publisher callbacks are turned into
 * Messages on a main-looper Handler, which calls the registered listeners. The setters and the
 * Handler lock the same AtomicBoolean objects. destory must come last, because it releases the
 * publisher and sets it to null.
 */
package com.garrora.mediasdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

class TalRtcCapture implements IRtcCapture {

    static String TAG = "CloudSDK";
    private int m_encodeWidth = 640;
    private int m_encodeHeight = 360;
    private int m_encodeFrameRate = 15;
    private int m_captureWidth = 640;
    private int m_captureHeight = 360;
    private int m_capFrameRate = 15;
    /**
     * Bitrate in kilobits per second; it is multiplied by 1000 whenever it is sent to the encoder,
     * so the default 400 becomes 400000.
     */
    private int m_bitRate = 400;
    private int m_bGoptime = 4; // 关键帧间隔（秒）
    private int m_rotate = 0;
    private int m_displayRotate = 0;
    /**
     * Stays -1 until setCameraCapturerConfiguration reads the current orientation from APP; the
     * direction listener compares new directions against this value.
     */
    private int m_orientation = -1;
    private boolean m_bPushAudioOnly = false;
    private String m_StreamId = "";
    /**
     * Post-incremented by snapshot, so the first snapshot is given index 0, the next 1, and so on.
     */
    private int snapshotIndex = 0;
    private String m_videoAlgo = "SVC1";
    private boolean m_bVideoFilter = false;
    private boolean m_isAdaptiveRotation = false;
    private CaptureCommon.MirrorMode m_mirrorMode = CaptureCommon.MirrorMode.Video_Mirror_None;

    private HashSet<CaptureCommon.OnStatusChangedListener> mOnStatusChangedListeners = new HashSet<CaptureCommon.OnStatusChangedListener>();
    /**
     * Values for Message.what, telling the main-thread Handler which listener kind a posted
     * message is for.
     */
    private static final int STATE_EVENT = 0x01;
    private static final int STATISTICS_EVENT = 0x02;
    private static final int REAL_VOLUME_EVENT = 0x03;

    /**
     * Used both as the monitor guarding the listener field and as a flag that the publisher
     * callback reads without locking, so no statistics object is built while no listener is set.
     */
    private final AtomicBoolean statisticsListenerLock = new AtomicBoolean(false);
    private CaptureCommon.OnCaptureStatisticsListener onCaptureStatisticsListener = null;

    private final AtomicBoolean realTimeVolumeLevelChangeListenerLock = new AtomicBoolean(false);
    private CaptureCommon.OnCaptureRealTimeVolumeLevelChangeListener onCaptureRealTimeVolumeLevelChangeListener = null;
    /**
     * Used here only as a monitor around the status listener set; its boolean value is never
     * changed in this class.
     */
    private final AtomicBoolean statusListenerLock = new AtomicBoolean(false);

    private final TALOrientationEventListener.ScreenDirectionChangedListener directionChangedListener = new TALOrientationEventListener.ScreenDirectionChangedListener() {
        @Override
        public void onScreenDirectionChanged(int direction, int degrees) {
            // Reconfigures only when the new direction is in the group {0, 8} while the stored
            // orientation is in {1, 9}, or the other way round. For example, with capture 640x360,
            // encode 640x368, direction 1 and m_orientation 0, capture becomes 360x640 and encode
            // becomes 368x640. Any other direction re-applies the current capture size, which
            // refreshes m_orientation and m_displayRotate from APP and resends the camera
            // rotation.
            if (((direction == 0 || direction == 8)
                && ((m_orientation == 1) || (m_orientation == 9))) ||
                (((direction == 1) || (direction == 9))
                && ((m_orientation == 0) || (m_orientation == 8)))) {
                // 横竖屏切换，交换采集和编码宽高
                int swappedWidth = m_captureHeight;
                int swappedHeight = m_captureWidth;
                // Capture is reconfigured first because that call refreshes m_orientation, so the
                // next callback compares against the new value. The aspect-ratio check inside it
                // skips the encoder update for a swap, so the encoder is set explicitly on the
                // next line.
                setCameraCapturerConfiguration(swappedWidth, swappedHeight, m_capFrameRate);
                setVideoEncoderConfiguration(m_encodeHeight, m_encodeWidth, m_encodeFrameRate, m_bitRate);
            } else {
                setCameraCapturerConfiguration(m_captureWidth, m_captureHeight, m_capFrameRate);
            }
        }
    };

    /**
     * Bound to the main looper, so every listener callback runs on the main thread, whichever
     * thread the publisher reports from.
     */
    private Handler m_MessageDispatch = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == STATE_EVENT) {
                // addStatusChangedListener and removeStatusChangedListener lock the same monitor,
                // so other threads cannot change the set while this loop runs.
                synchronized (statusListenerLock) {
                    if (mOnStatusChangedListeners.size() == 0) {
                        Log.w(TAG, "[TalRtcCapture] the OnStatusChangedListener is not set");
                    } else {
                        for (CaptureCommon.OnStatusChangedListener listener : mOnStatusChangedListeners) {
                            listener.OnCaptureEvent((CaptureCommon.CaptureEvent) msg.obj, msg.arg1);
                        }
                    }
                }
            } else if (msg.what == STATISTICS_EVENT) {
                synchronized (statisticsListenerLock) {
                    // Null-checked under the lock because the listener may have been removed after
                    // the message was posted and before it was handled.
                    if (null != onCaptureStatisticsListener) {
                        onCaptureStatisticsListener.onCaptureStatistics((CaptureMediaStatistics) (msg.obj));
                    }
                }
            } else if (msg.what == REAL_VOLUME_EVENT) {
                synchronized (realTimeVolumeLevelChangeListenerLock) {
                    if (null != onCaptureRealTimeVolumeLevelChangeListener) {
                        onCaptureRealTimeVolumeLevelChangeListener.onCaptureRealTimeVolumeLevelChange(msg.arg1);
                    }
                }
            }
        }
    };

    /**
     * Every callback here only builds a Message and posts it to m_MessageDispatch, so no listener
     * code runs on the publisher's calling thread.
     */
    private UIPublisher mUipublisher = new UIPublisher(0,
        new UIPublisher.IPublisherCallback() {
            public void onNotifyCallback(int code, int msg) {
                final int what  = STATE_EVENT;
                Message curMsg  = new Message();
                curMsg.obj      = null;// set the CaptureEvent

                // Scans every CaptureEvent for a matching value. If several match, the last one
                // wins; if none matches, obj stays null and the notification is dropped below.
                for(CaptureCommon.CaptureEvent capEvent : CaptureCommon.CaptureEvent.values()) {
                    if (capEvent.getValue() == code) {
                        curMsg.obj = capEvent;
                    }
                }
                curMsg.what = what;
                curMsg.arg1 = msg;
                curMsg.arg2 = 0;

                if (null != curMsg.obj) {
                    m_MessageDispatch.sendMessage(curMsg);
                }
            }

            public void onCaptureStatistics(UIPublisher.TsStatistics videoStatistics, UIPublisher.TsStatistics audioStatistics) {
                // Reads the flag without the monitor. A listener set just after this check misses
                // only the current sample.
                if (!statisticsListenerLock.get()) {
                    return;
                }

                // Copies the audio and video samples into one CaptureMediaStatistics. The relay
                // server and CPU usage fields are taken from the video sample only.
                CaptureMediaStatistics statistics = new CaptureMediaStatistics();
                statistics.a.as.channel      = audioStatistics.channel;
                statistics.a.as.samplerate   = audioStatistics.samplerate;
                statistics.a.as.volume       = audioStatistics.volume;
                statistics.a.as.realTimeVolume = audioStatistics.realTimeVolume;
                statistics.a.capFrameRate              = audioStatistics.capFrameRate;
                statistics.a.codecBitRate              = audioStatistics.codecBitRate;
                statistics.a.codecFrameRate            = audioStatistics.codecFrameRate;
                statistics.a.transBitRate = audioStatistics.transBitRate;
                statistics.a.txBytes      = audioStatistics.txBytes;
                statistics.v.vs.width   = videoStatistics.width;
                statistics.v.vs.height  = videoStatistics.height;
                statistics.v.vs.captureWidth    = videoStatistics.captureWidth;
                statistics.v.vs.captureHeight   = videoStatistics.captureHeight;
                statistics.v.capFrameRate            = videoStatistics.capFrameRate;
                statistics.v.codecBitRate            = videoStatistics.codecBitRate;
                statistics.v.codecFrameRate          = videoStatistics.codecFrameRate;
                statistics.v.transBitRate = videoStatistics.transBitRate;
                statistics.v.txBytes = videoStatistics.txBytes;
                statistics.a.jitter                  = audioStatistics.jitter;
                statistics.a.pktLostCount            = audioStatistics.pktLostCount;
                statistics.a.pktLostRate             = audioStatistics.pktLostRate;
                statistics.a.ssrc                    = audioStatistics.ssrc;
                statistics.v.jitter                  = videoStatistics.jitter;
                statistics.v.pktLostCount            = videoStatistics.pktLostCount;
                statistics.v.pktLostRate             = videoStatistics.pktLostRate;
                statistics.v.ssrc                    = videoStatistics.ssrc;
                statistics.v.streamNetworkQuality    = videoStatistics.streamNetworkQuality;
                statistics.relaySvr = videoStatistics.relaySvr;
                statistics.cpuTotalUseage = videoStatistics.cpuTotalUseage;
                statistics.cpuAppUseage = videoStatistics.cpuAppUseage;
                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(STATISTICS_EVENT, statistics));
            }

            public void onPublishRealTimeVolumeLevelChange(int realTimeVolume) {
                // Same unlocked flag gate as for statistics: nothing is posted while no volume
                // listener is set. The level travels in arg1.
                if (realTimeVolumeLevelChangeListenerLock.get()) {
                    m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(REAL_VOLUME_EVENT, realTimeVolume, 0));
                }
            }

        }

    );

    /**
     * Field initializers run in textual order, so mUipublisher already exists here. Overlay 0's
     * properties are parsed once at construction and later shared by every getCameraOverlay
     * wrapper.
     */
    CaptureCommon.OverlayFileParam m_camear_params = from(mUipublisher.getOverlayFile(0));

    /**
     * Runs after all field initializers and pushes the default mirror, rotation, capture, encoder
     * and GOP settings to the publisher. Capture is configured before the encoder because
     * updateEncoderParams rejects non-positive capture sizes. The encoder call rounds the default
     * height 360 up to 368.
     */
    public TalRtcCapture() {
        setMirrorMode(m_mirrorMode);
        setRotate(m_rotate);
        setCameraCapturerConfiguration(m_captureWidth, m_captureHeight, m_capFrameRate);
        setVideoEncoderConfiguration(m_encodeWidth, m_encodeHeight, m_encodeFrameRate, m_bitRate);
        setGop(this.m_bGoptime);
    }

    @Override
    public void addStatusChangedListener(CaptureCommon.OnStatusChangedListener listener) {
        synchronized (statusListenerLock) {
            mOnStatusChangedListeners.add(listener);
        }
    }

    @Override
    public void removeStatusChangedListener(CaptureCommon.OnStatusChangedListener listener) {
        synchronized (statusListenerLock) {
            mOnStatusChangedListeners.remove(listener);
        }
    }

    @Override
    public void removeAllStatusChangedListeners() {
        synchronized (statusListenerLock) {
            // Removing a set's own contents from itself empties it.
            mOnStatusChangedListeners.removeAll(mOnStatusChangedListeners);
        }
    }

    @Override
    public void setStatisticsListener(CaptureCommon.OnCaptureStatisticsListener onCaptureStatisticsListener) {
        synchronized (statisticsListenerLock) {
            this.onCaptureStatisticsListener = onCaptureStatisticsListener;
            // Listener and flag change together under the monitor, so the Handler never sees the
            // flag on with a stale listener.
            statisticsListenerLock.set(true);
        }
    }

    @Override
    public void removeStatisticsListener() {
        synchronized (statisticsListenerLock) {
            onCaptureStatisticsListener = null;
            statisticsListenerLock.set(false);
        }
    }

    @Override
    public void setRealTimeVolumeLevelChangeListener(CaptureCommon.OnCaptureRealTimeVolumeLevelChangeListener onCaptureRealTimeVolumeLevelChangeListener) {
        synchronized (realTimeVolumeLevelChangeListenerLock) {
            this.onCaptureRealTimeVolumeLevelChangeListener = onCaptureRealTimeVolumeLevelChangeListener;
            realTimeVolumeLevelChangeListenerLock.set(true);
        }
    }

    @Override
    public void removeRealTimeVolumeLevelChangeListener() {
        synchronized (realTimeVolumeLevelChangeListenerLock) {
            onCaptureRealTimeVolumeLevelChangeListener = null;
            realTimeVolumeLevelChangeListenerLock.set(false);
        }
    }

    @Override
    public void switchCamera()
    {
        mUipublisher.switchCamera();
    }
    public UIPublisher getPublisherInternal() {
        return mUipublisher;
    }

    @Override
    public boolean setPreviewView(Object view) {
        return mUipublisher.setPreviewView(view);
    }

    @Override
    public Object getPreviewView() {
        return mUipublisher.getPreviewView();
    }

    @Override
    public  void  setRecordType(CaptureCommon.RecordType type){
        UIMediaData recordType = new UIMediaData("ffsink://tmp."+type.toString());
        this.mUipublisher.SetRecordType(recordType);
    }

    @Override
    public  void  setRecordFilePath(String filePath){
        UIMediaData data = new UIMediaData("Record");
        data.setProperty("filePathName",filePath);
        this.mUipublisher.SetRecordParam(data);
    }

    @Override
    public void startRecord() {
        this.mUipublisher.StartRecord();
    }

    @Override
    public void stopRecord() {
        this.mUipublisher.StopRecord();
    }

    @Override
    public void SetPlayerViewContentMode(int RenderMode) {
        this.mUipublisher.setRenderMode(RenderMode);
    }

    @Override
    public int GetPlayerViewContentMode() {
        return this.mUipublisher.getRenderMode();
    }

    @Override
    public void startPreview() {
        this.mUipublisher.StartPreview();
    }

    @Override
    public void stopPreview(boolean isReset) {
        this.mUipublisher.StopPreview(isReset);
    }

    @Override
    public boolean setVideoEncoderConfiguration(int encodeWidth, int encodeHeight, int encodeFrameRate, int bitRate) {
        // Rejects any non-positive value and leaves the earlier settings unchanged.
        if (encodeWidth <= 0 || encodeHeight <= 0 ||
            encodeFrameRate <= 0 || bitRate <= 0) {
            return false;
        }
        // Rounds up to the next multiple of 16 by adding 15 and clearing the low four bits. For
        // example, 360 becomes 368 and 640 stays 640. The rounded values are what later calls send
        // and compute with.
        m_encodeWidth = (encodeWidth + 15) & (~15);
        m_encodeHeight = (encodeHeight + 15) & (~15);
        m_encodeFrameRate = encodeFrameRate;
        m_bitRate = bitRate;
        updateEncoderParams();
        return true;
    }

    @Override
    public void setVideoSink(CaptureCommon.CaptureVideoSinkListener captureVideoSinkListener) {
        this.mUipublisher.setVideoSink(captureVideoSinkListener);
    }

    @Override
    public int setExternalVideoSource(boolean enable) {
        return this.mUipublisher.SetExternalVideoSource(enable);
    }

    @Override
    public boolean pushExternalVideoFrame(CaptureCommon.VideoFrame frame) {
        // Only NV21 and YUV420 frames are forwarded; any other type returns false without calling
        // the publisher.
        if (frame.videoType != CaptureCommon.VideoDataType.VideoDataNV21 &&
            frame.videoType != CaptureCommon.VideoDataType.VideoDataYUV420 ) {
            return false;
        }
        this.mUipublisher.pushExternalVideoFrame(frame);
        return true;
    }

    @Override
    public boolean setExternalAudioSource(boolean enable, int sampleRate, int channels) {
        // Sample rate and channels are checked only when enabling, so disabling passes whatever
        // values were given.
        if (enable) {
            if (sampleRate <= 0 || channels <= 0) {
                return false;
            }
        }
        this.mUipublisher.enableExternalAudio(enable,sampleRate, channels);
        return true;
    }

    @Override
    public void pushExternalAudioFrame(byte[] data, long timestamp) {
        this.mUipublisher.pushExternalAudio(data,timestamp);
    }

    @Override
    public boolean setAudioRecordParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        if (sampleRate <= 0 || channel <= 0 || mode <= 0) {
            return false;
        }
        this.mUipublisher.setAudioRecordParameters(sampleRate, channel, mode);
        return true;
    }

    @Override
    public void setAudioSink(CaptureCommon.CaptureAudioSinkListener captureAudioSinkListener) {
        this.mUipublisher.setAudioSink(captureAudioSinkListener);
    }

    @Override
    public void setSnapshotListener(CaptureCommon.SnapshotListener listener) {
        this.mUipublisher.setSnapshotListener(listener);
    }

    @Override
    public int snapshot(int isForceCPUtoGPU) {
        // snapshotIndex is read before it is incremented, so each call gets a different index.
        return this.mUipublisher.snapshot(isForceCPUtoGPU, snapshotIndex++);
    }

    @Override
    public void setGop(int n) {
        // A non-positive GOP is ignored silently, keeping the earlier value.
        if (n > 0) {
            m_bGoptime = n;
            updateEncoderParams();
        }
    }

    @Override
    public void setMirrorMode(CaptureCommon.MirrorMode mirrorMode) {
        this.mUipublisher.SetMirrorMode(mirrorMode.getValue());
        m_mirrorMode = mirrorMode;

    }

    private void updateEncoderParams() {
        // Returns without sending when any stored size, rate or bitrate is non-positive, for
        // example if called before capture settings exist.
        if (m_bitRate <= 0 || m_encodeFrameRate <= 0 ||
            m_encodeWidth <= 0 || m_encodeHeight <= 0 ||
            m_captureWidth <= 0 || m_captureHeight <= 0) {
            return ;
        }
        UIMediaData encoderData = new UIMediaData("VideoEncoder");
        encoderData.setVideoBitrate(m_bitRate * 1000);
        encoderData.setVideoFrameRate(m_encodeFrameRate);
        encoderData.setVideoWidth(m_encodeWidth);
        encoderData.setVideoHeight(m_encodeHeight);
        // The key-frame interval is given in frames, as the GOP in seconds times the frame rate:
        // the defaults give 4 × 15 = 60.
        encoderData.setProperty("keyInterval", String.valueOf(m_bGoptime * m_encodeFrameRate));

        this.mUipublisher.UpdateEncoderParam(encoderData);
    }

    @Override
    public void setRotate(int rotate) {
        m_rotate = rotate;
        TALLog.debug("[TalRtcCapture] setRotate " + rotate);
        updateCameraParams();
    }

    private void updateCameraParams() {
        UIMediaData cameraData = new UIMediaData("device://");
        cameraData.setVideoWidth(m_captureWidth);
        cameraData.setVideoHeight(m_captureHeight);
        cameraData.setVideoFrameRate(m_capFrameRate);
        // Sends the sum of the user rotation and the display rotation read from APP, without
        // reducing it modulo 360. For example, setRotate(90) with display degrees 0 sends "90".
        cameraData.setProperty("rotate", String.valueOf((m_rotate + m_displayRotate) ));
        cameraData.setProperty("video_filter", m_bVideoFilter ? "1" : "0");
        this.mUipublisher.SetCameraParam(cameraData);
    }

    /**
     * Switching the filter only resends the whole camera parameter set with video_filter set to
     * "1" or "0".
     */
    public void enableBeautiful(boolean enable) {
        m_bVideoFilter = enable;
        updateCameraParams();
    }

    public boolean isEnableBeautiful() {
        return m_bVideoFilter;
    }

    @Override
    public boolean setCameraCapturerConfiguration(int captureWidth, int captureHeight, int capFrameRate) {
        TALLog.debug("[TalRtcCapture] setCameraResolution " + captureWidth + "x" + captureHeight);
        if (captureWidth <= 0 || captureHeight <= 0 || capFrameRate <= 0) {
            return false;
        }

        // The old size is kept so the aspect-ratio check below can compare it with the new one.
        int old_width = m_captureWidth;
        int old_height = m_captureHeight;

        m_captureWidth = captureWidth;
        m_captureHeight = captureHeight;
        m_capFrameRate = capFrameRate;

        // Requires the APP singleton. This call refreshes m_orientation and m_displayRotate, so
        // the camera parameters sent below carry the current display rotation.
        updateOrientationAndDegrees(APP.getInstance().getOrientation(),APP.getInstance().getDegrees());
        // 宽高比不变时才更新编码参数
        if (old_width * m_captureHeight == old_height * m_captureWidth) {
            updateEncoderParams();
        }
        updateCameraParams();
        return true;
    }

    @Override
    public void setPushStreamId(String stream) {
        // The id is forwarded straight to the publisher and is not kept in m_StreamId.
        if (stream != null) {
            this.mUipublisher.SetPublishStreamId(stream);
        } else {
            TALLog.error("[TalRtcCapture] SetPublishStreamId null");
        }

    }

    @Override
    public void startPush() {
        // Builds the full video codec description: algorithm, one temporal layer and one spatial
        // layer, key interval, bitrate, frame rate and encoded size.
        UIMediaData videoCDP = new UIMediaData("VideoEncoder");

        videoCDP.setProperty("algorithm", m_videoAlgo);
        videoCDP.setProperty("mb_tree", "1");
        videoCDP.setProperty("temporalLayerNum", "1");
        videoCDP.setProperty("spatialLayerNum", "1");
        // 默认gop
        int defualtFrameRate = 30;
        // Falls back to 30 fps for the key interval only when the stored frame rate is 0. With the
        // defaults, 4 × 15 gives 60 frames.
        videoCDP.setProperty("keyInterval", String.valueOf(
            (this.m_encodeFrameRate != 0) ? (m_bGoptime * this.m_encodeFrameRate) : (m_bGoptime * defualtFrameRate)));
        videoCDP.setVideoBitrate(m_bitRate * 1000);
        videoCDP.setVideoFrameRate(this.m_encodeFrameRate);
        videoCDP.setVideoWidth(m_encodeWidth);
        videoCDP.setVideoHeight(m_encodeHeight);
        // Integer arithmetic truncates. With capture 640x360 and encode 640x368, the pixel width
        // is 640·368/640 = 368 and the pixel height is 360.
        videoCDP.setPixelWidth(m_captureWidth * m_encodeHeight / m_encodeWidth);
        videoCDP.setPixelHeight(m_captureHeight);

        this.mUipublisher.SetVideoCompressAlgo(videoCDP);

        UIMediaData audioCDP = new UIMediaData("AudioEncoder");
        audioCDP.setProperty("algorithm", "OPUS");
        this.mUipublisher.SetAudioCompressAlgo(audioCDP);

        // Set stream id and audio only
        if (!m_StreamId.isEmpty()) {
            this.mUipublisher.SetPublishStreamId(m_StreamId);
            this.mUipublisher.ControlPushAudioOnly(m_bPushAudioOnly);
        }

        this.mUipublisher.StartPublish();
    }

    @Override
    public void stopPush() {
        this.mUipublisher.StopPublish();
    }

    @Override
    public boolean muteStreamAudio(boolean isPaused) {
        return this.mUipublisher.muteStreamAudio(isPaused);
    }

    @Override
    public boolean isStreamAudioMuted() {
        return this.mUipublisher.isStreamAudioMuted();
    }

    @Override
    public boolean muteStreamVideo(boolean isPaused) {
        return this.mUipublisher.muteStreamVideo(isPaused);
    }

    @Override
    public boolean isStreamVideoMuted() {
        return this.mUipublisher.isStreamVideoMuted();
    }

    @Override
    public boolean muteLocalAudio(boolean isPaused) {
        return this.mUipublisher.muteLocalAudio(isPaused);
    }

    @Override
    public boolean isLocalAudioMuted() {
        return this.mUipublisher.isLocalAudioMuted();
    }

    @Override
    public boolean muteLocalVideo(boolean isPaused) {
        return this.mUipublisher.muteLocalVideo(isPaused);
    }

    @Override
    public boolean isLocalVideoMuted() {
        return this.mUipublisher.isLocalVideoMuted();
    }

    @Override
    public int setPreviewVolume(float volume) {
        // Scales the float volume by 1000 and truncates it, so 0.5 becomes 500 and 0.0005 becomes
        // 0.
        return this.mUipublisher.SetPreviewVolume((int) (volume*1000));
    }

    @Override
    public int getRealTimeVolumeLevel() {
        return this.mUipublisher.getRealTimeVolumeLevel();
    }

    @Override
    public void setVideoAdaptiveRotation(boolean isAdaptiveRotation) {
        // The listener is registered or cleared only when the setting actually changes, so
        // repeated enable calls do not register it again.
        if (m_isAdaptiveRotation != isAdaptiveRotation) {
            m_isAdaptiveRotation = isAdaptiveRotation;
            if (m_isAdaptiveRotation) {
                APP.getInstance().setScreenDirectionListener(directionChangedListener);
            } else {
                APP.getInstance().setScreenDirectionListener(null);
            }
        }
    }

    @Override
    public boolean isVideoAdaptiveRotation() {
        return m_isAdaptiveRotation;
    }

    @Override
    public CaptureMediaStatistics[] getStatistics() {
        return this.mUipublisher.GetStatistics();
    }

    @Override
    public void destory() {
        // A second call finds the publisher already null, logs an error and returns.
        if (null == mUipublisher) {
            TALLog.error("destroy(), invalid capture.");
            return;
        }

        // Turns off direction tracking first, because the direction callback reconfigures through
        // the publisher. Listeners are cleared before release so no callbacks are delivered
        // afterwards.
        disableDetectDirectionChange();
        removeAllStatusChangedListeners();
        removeStatisticsListener();
        removeRealTimeVolumeLevelChangeListener();

        mUipublisher.release();
        mUipublisher = null;
    }

    @Override
    public void enableHumanBeautiful(boolean enable) {
        mUipublisher.EnableHumanBeautiful(enable);
    }
    
    @Override
    public boolean setBeautyEffectOptions(CaptureCommon.BeautyOptions options) {
        return mUipublisher.SetHumanBeautifulParam(options);
    }
    
    @Override
    public CaptureCommon.BeautyOptions getBeautyEffectOptions() {
        return mUipublisher.GetHumanBeautifulParam();
    }

    @Override
    public void setHumanStickerPackage(String apkPath) {
        mUipublisher.SetStickerResourceDirectory(apkPath);
    }

    @Override
    public void enableHumanSticker(boolean enable){
        mUipublisher.EnableHumanSticker(enable);
    }
    /**
     * Writes the overlay parameters as a 4x4 matrix string with w, h and t on the diagonal and x,
     * y, z in the last row. For example, w=1, h=0.5, t=1 at the origin gives "[1.000000,0,0,0;
     * 0,0.500000,0,0; 0,0,1.000000,0; 0.000000,0.000000,0.000000,1]". Locale.US keeps '.' as the
     * decimal point so the parser below can read the numbers back.
     */
    UIMediaData from(CaptureCommon.OverlayFileParam param,String name) {
        UIMediaData data = new UIMediaData(name);
        data.setProperty("matrix", String.format(Locale.US, "[%f,0,0,0; 0,%f,0,0; 0,0,%f,0; %f,%f,%f,1]",param.w,param.h,param.t,param.x,param.y,param.z));
        data.setProperty("alpha",String.valueOf(param.alpha));
        data.setProperty("euler", String.format(Locale.US, "%f,%f,%f",param.raw,param.pitch,param.roll));
        data.setProperty("loopStream", "1");
        data.setProperty("volume", String.valueOf(param.volume));
        return data;
    }
    /**
     * Reads the layout written above. The string is split on ';' into rows, and the diagonal entry
     * of each row is taken after dropping the leading '['. Float.parseFloat trims the spaces that
     * follow each ';'. Any exception, such as a missing property or a bad number, is swallowed:
     * the fields parsed before it keep their values and the rest stay at their defaults.
     */
    CaptureCommon.OverlayFileParam from(UIMediaData info){
        CaptureCommon.OverlayFileParam param = new CaptureCommon.OverlayFileParam();
        try {
            String[] matrix = info.getProperty("matrix").split(";");
            if (matrix.length >= 4) {
                //#1 row
                param.w = Float.parseFloat(matrix[0].substring(1).split(",")[0]);
                //#2 row
                param.h = Float.parseFloat(matrix[1].split(",")[1]);
                //#3 row
                param.t = Float.parseFloat(matrix[2].split(",")[2]);
                //#4 row
                String[] coords = matrix[3].split(",");
                param.x = Float.parseFloat(coords[0]);
                param.y = Float.parseFloat(coords[1]);
                param.z = Float.parseFloat(coords[2]);
            }

            String[] euler = info.getProperty("euler").split(",");
            if (euler.length >= 3) {
                param.raw   = Float.parseFloat(euler[0]);
                param.pitch = Float.parseFloat(euler[1]);
                param.roll  = Float.parseFloat(euler[2]);
            }

            param.volume = Float.parseFloat(info.getProperty("volume"));
            param.alpha  = Float.parseFloat(info.getProperty("alpha"));
        } catch (Exception e) {

        }
        return param;
    }
    /**
     * Refers to one overlay in the publisher by the integer id the publisher returned. m_params
     * holds the caller's object by reference, so the setters below change that object too.
     */
    class OverlayFile implements CaptureCommon.IOverlayFile
    {
        protected UIPublisher m_owner;
        protected int m_id;
        private CaptureCommon.OverlayFileParam m_params;
        public OverlayFile(UIPublisher owner,String name,CaptureCommon.OverlayFileParam params)
        {
            m_owner = owner;
            m_params = params;
            UIMediaData data = from(params,"ffsrc://"+name);
            m_id = mUipublisher.addOverlayFile(data);
        }
        public OverlayFile(UIPublisher owner,CaptureCommon.OverlayFileParam params)
        {
            m_owner = owner;
            m_params = params;
            // Wraps an existing overlay by id 0 without registering anything; getCameraOverlay
            // uses this form.
            m_id = 0;
        }
        public CaptureCommon.OverlayFileParam getParameter() 
        {
            return m_params;
        }
        public int destory()
        {
            return m_owner.removeOverlayFile(m_id);
        }
        /**
         * Sends the new parameters at once, unlike the setters below, which take effect only on
         * commit.
         */
        public int setOverlayFile(CaptureCommon.OverlayFileParam params)
        {
            UIMediaData data = from(params,"");
            m_params = params;
            return m_owner.setOverlayFile(m_id, data);
        }
        public void pause()
        {
            m_owner.pauseOverlayFileName(m_id);
        } 
        public void resume()
        {
            m_owner.resumeOverlayFileName(m_id);
        } 
        /**
         * Changes the local parameters only; nothing reaches the publisher until commit.
         */
        public void setVolume(float volume)
        {
           m_params.volume = volume;
        }
        public void setAlpha(float alpha)
        {
           m_params.alpha = alpha;
        } 
        public void setEuler(float raw,float pitch,float roll)
        {
            m_params.raw = raw;
            m_params.pitch = pitch;
            m_params.roll = roll;
        }
        /**
         * Serializes the current parameters and sends them for this id. The publisher's return
         * value is not passed on.
         */
        public void commit()
        {
            UIMediaData data = from(m_params,"");
            m_owner.setOverlayFile(m_id, data);
        }
    }
    /**
     * Each call returns a new wrapper, but all of them share the single m_camear_params object
     * read at construction.
     */
    public CaptureCommon.IOverlayFile getCameraOverlay()
    {
        return new OverlayFile(mUipublisher,m_camear_params); 

    }
    public CaptureCommon.IOverlayFile addOverlayFile(String filename,CaptureCommon.OverlayFileParam params)
    {
        return new OverlayFile(mUipublisher,filename,params);
    }

    @Override
    public int sendMediaSideInfo(byte[] buff) {

        // Accepts 1 to 4096 bytes; an empty or larger buffer returns -1 without calling the
        // publisher.
        if (buff.length > 4096 || buff.length == 0) {
            return -1;
        }
        return this.mUipublisher.SendMediaSideInfo(buff, buff.length);
    }

    private void updateOrientationAndDegrees(int orientation, int degrees) {
        TALLog.debug("[OrientationEvent] orientation:" + orientation + " degrees:" + degrees);

        // Stores the orientation that the direction listener compares against, and the degrees
        // that updateCameraParams adds to the user rotation.
        m_orientation = orientation;
        if (m_displayRotate != degrees) {
        	m_displayRotate = degrees;
        }
    }

    @Override
    public void enableDetectDirectionChange() {
        setVideoAdaptiveRotation(true);
    }

    @Override
    public  void disableDetectDirectionChange() {
        setVideoAdaptiveRotation(false);
    }

    @Override
    public void controlPushAudioOnly(boolean bPushAudioOnly) {
        TALLog.debug("[TalRtcCapture] controlPushAudioOnly " + bPushAudioOnly);

        // The flag is kept locally so isPushAudioOnly can answer without asking the publisher, and
        // startPush can resend it.
        m_bPushAudioOnly = bPushAudioOnly;
        this.mUipublisher.ControlPushAudioOnly(bPushAudioOnly);
    }

    @Override
    public boolean isPushAudioOnly() {
        return m_bPushAudioOnly;
    }

    /**
     * The pause and resume methods delegate to the stream mute methods, and muteAudio and
     * muteVideo delegate to the local mute methods; their boolean results are discarded.
     */
    @Override
    public void pauseAudioStream() {
        muteStreamAudio(true);
    }

    @Override
    public void resumeAudioStream() {
        muteStreamAudio(false);
    }

    @Override
    public boolean isPauseAudioStream() {
        return isStreamAudioMuted();
    }

    @Override
    public void pauseVideoStream() {
        muteStreamVideo(true);
    }

    @Override
    public void resumeVideoStream() {
        muteStreamVideo(false);
    }

    @Override
    public boolean isPauseVideoStream() {
        return isStreamVideoMuted();
    }

    @Override
    public void muteAudio(boolean isPaused) {
        TALLog.debug("[TalRtcCapture] muteAudio " + isPaused);

        muteLocalAudio(isPaused);
    }

    @Override
    public boolean isAudioMuted() {
        return isLocalAudioMuted();
    }

    @Override
    public void muteVideo(boolean isPaused) {
        muteLocalVideo(isPaused);
    }

    @Override
    public boolean isVideoMuted() {
        return isLocalVideoMuted();
    }

    @Override
    public void startShareSourceWith(ILiveCapture input) {
        // Casts the input to TalLiveCapture, so any other ILiveCapture implementation throws
        // ClassCastException.
        mUipublisher.startShareSourceWith(((TalLiveCapture)input).getPublisherInternal().getShareSource());
    }
}
