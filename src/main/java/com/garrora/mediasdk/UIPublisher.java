/*
 * Wraps a native media publisher. The constructor creates the native instance and selects the
 * default audio and camera devices. Most public methods forward to native functions and keep small
 * Java-side copies of mute state, camera position and render mode. setPreviewView binds a
 * SurfaceView or TextureView, and the view's listeners turn surface lifecycle events into
 * SetPreviewWindow calls. The window token that call returns is reused for relayout and
 * content-mode changes until release clears it, and native frames, snapshots and events reach
 * optional caller listeners through callback objects held here.
 */
package com.garrora.mediasdk;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

/**
 * Each instance owns one native publisher. release detaches the view listeners and then calls
 * destory on the native side.
 */
class UIPublisher {

    static String TAG = "CloudSDK";
    /**
     * No Java code here assigns this field; getNativeHanle returns it as it stands.
     */
    long mInstance;
    // handles filled in by native code
    long mMediaFrameCallback;
    long mSnapshotCallback;
    /**
     * Sets the device string given to SetVideoDevice: 0 maps to "0" and any other value to "1".
     * The constructor forces it to 0 when only one camera is reported.
     */
    private int mCameraPosition = 1; // 0:后置 1:前置
    private boolean mVideoLocalMute = false;
    private boolean mAudioLocalMute = false ;
    private boolean mAudioStreamMute = false;
    private boolean mVideoStreamMute = false;
    /**
     * All three listeners are optional. The callback objects below check them for null on each
     * frame or snapshot, so clearing a listener simply drops that data.
     */
    private CaptureCommon.CaptureVideoSinkListener videoSinkListener = null;
    private CaptureCommon.CaptureAudioSinkListener audioSinkListener = null;
    private CaptureCommon.SnapshotListener snapshotListener = null;

    /**
     * The preview view currently bound. It is always an exact SurfaceView or TextureView, because
     * setPreviewView rejects every other class, subclasses included.
     */
    private View mView = null;
    /**
     * Passed with every preview surface bind and forwarded to native code by setRenderMode; it
     * defaults to 0.
     */
    private int m_RenderMode = 0;
    /**
     * Copied from enableExternalAudio so that pushExternalAudio can attach the sample rate and
     * channel count to each frame. Pushes are ignored until external audio is enabled.
     */
    private boolean mIsEnableExternalAudio = false;
    private int mExternalAudioSamplerate = 48000;
    private int mExternalAudioChannels = 2;


    //CloudSDK Stat callback
    public static final int NETWORK_QUALITY_SNQ_GOOD = 0;//网络状态良好
    public static final int NETWORK_QUALITY_SNQ_GENERAL = 1;//网络状态一般
    public static final int NETWORK_QUALITY_SNQ_POOR = 2;//网络状态差
    public static final int NETWORK_QUALITY_SNQ_UNKNOWN = -1;

    /**
     * Event callback for native code; the constructor hands native code a wrapper that forwards to
     * the caller's instance.
     */
    interface IPublisherCallback {
        void onNotifyCallback(int event_id, int error_code);
        void onCaptureStatistics(TsStatistics video_statistics, TsStatistics audio_statistics);
        void onPublishRealTimeVolumeLevelChange(int real_time_volume_level);
    }

    public interface ISnapshotCallback {
        void onSnapshot(byte[] snapshot, int result);
    }

    /**
     * Implemented by mediaFrameCallback below and registered through setMediaSink. Audio and video
     * frames both arrive on that one object.
     */
    public interface IMediaFrameCallback {
        void onAudioFrame(byte[] data,
                          int number_of_channels, int bits_per_sample, int sample_rate, int number_of_frames,
                          long timestamp_ms);

        void onVideoFrame(
                int video_type, int width, int height,
                byte[] y_data, byte[] u_data, byte[] v_data,
                int y_stride, int u_stride, int v_stride);
    }

    /**
     * One instance, registered by setSnapshotListener. It reads snapshotListener at call time, so
     * changing the listener needs no re-registration.
     */
    ISnapshotCallback snapshotCallback = new ISnapshotCallback() {
        @Override
        public void onSnapshot(byte[] snapshot, int result) {
            if(snapshotListener != null){
                snapshotListener.onSnapshot(snapshot, result);
            }
        }
    };

    /**
     * Native window handle returned by SetPreviewWindow. While it is 0, ChangeLayout and
     * setCaptureViewContentMode do nothing.
     */
    private long m_windowToken = 0;

    /**
     * Registered only for SurfaceView previews. Each layout change invalidates the native window
     * through ChangeLayout.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
            TALLog.debug("[UIPublisher] onLayoutChange orientation=" + view.getResources().getConfiguration().orientation + " left:" + i + " top:" + i1 + " right:" + i2 + " bottom:" + i3);
            ChangeLayout();
        }
    };

    /**
     * Binds the SurfaceView's surface when it is created and unbinds it when it is destroyed; size
     * changes are not forwarded.
     */
    private SurfaceHolder.Callback surfaceHolderListener= new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            TALLog.debug("[UIPublisher] surfaceCreated()");
            setSurface(holder.getSurface());
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        // This also removes the layout listener, and only a later setPreviewView adds it back.
        // After this point, layout changes stop invalidating the window even if the surface is
        // recreated.
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            TALLog.debug("[UIPublisher] surfaceDestroyed()");
            mView.removeOnLayoutChangeListener(layoutChangeListener);
            setSurface(null);
        }
    };
    private TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            TALLog.debug("[UIPublisher] onSurfaceTextureAvailable()");
            setSurface(new Surface(surfaceTexture));
        }

        // On a resize the old window is unbound first, then a new Surface wraps the same texture.
        // m_windowToken is then overwritten with the result of the new bind.
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
            TALLog.debug("[UIPublisher] onSurfaceTextureSizeChanged() with:" + i + " height:" + i1);
            setSurface(null);
            setSurface(new Surface(surfaceTexture));
        }

        // Returning true lets the TextureView release the SurfaceTexture itself. The native window
        // is unbound before that happens.
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            TALLog.debug("[UIPublisher] onSurfaceTextureDestroyed()");
            setSurface(null);
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    /**
     * Registered for sink position 4 by setVideoSink and position 5 by setAudioSink. Each method
     * checks its listener at call time.
     */
    IMediaFrameCallback mediaFrameCallback = new IMediaFrameCallback() {
        @Override
        public void onAudioFrame(byte[] data, int number_of_channels, int bits_per_sample, int sample_rate, int number_of_frames, long timestamp_ms) {
            if (audioSinkListener != null) {
                audioSinkListener.onAudioFrame(data, number_of_channels, bits_per_sample, sample_rate, number_of_frames, timestamp_ms);
            }
        }

        // Builds a new VideoFrame for each call. Packed data stays null, so consumers must read
        // the separate Y, U and V planes and their strides.
        @Override
        public void onVideoFrame(int video_type, int width, int height, byte[] y_data, byte[] u_data, byte[] v_data,  int y_stride, int u_stride, int v_stride) {
            if (videoSinkListener != null) {
                CaptureCommon.VideoFrame frame = new CaptureCommon.VideoFrame();
                frame.videoType = CaptureCommon.VideoDataType.fromInteger(video_type);
                frame.videoWidth = width;
                frame.videoHeight = height;
                frame.data = null;
                frame.y_data = y_data;
                frame.u_data = u_data;
                frame.v_data = v_data;
                frame.y_stride = y_stride;
                frame.u_stride = u_stride;
                frame.v_stride = v_stride;
                videoSinkListener.onCaptureFrame(frame);
            }
        }
    };

    /**
     * The native instance is created first because the device calls below act on it. The wrapper
     * forwards every event to callback; a null callback is not checked here and fails only when
     * the first event arrives.
     */
    public UIPublisher(int type, final IPublisherCallback callback) {
        Create(type, new IPublisherCallback() {
            @Override
            public void onNotifyCallback(int event_id, int error_code) {
                callback.onNotifyCallback(event_id, error_code);
            }

            @Override
            public void onCaptureStatistics(TsStatistics video_statistics, TsStatistics audio_statistics) {
                callback.onCaptureStatistics(video_statistics, audio_statistics);
            }

            @Override
            public void onPublishRealTimeVolumeLevelChange(int real_time_volume_level) {
                callback.onPublishRealTimeVolumeLevelChange(real_time_volume_level);
            }
        });

        // Selects audio device "0", the same string muteLocalAudio uses when unmuting.
        SetAudioDevice("0");

        // 单摄像头处理: 后置
        if (CloudVideoCapture.getNumberOfCameras() == 1) {
            TALLog.debug("[UIPublisher] camera num:1");
            mCameraPosition = 0;
        }
        // With a single camera the position is 0, so device "0" is chosen; otherwise the default
        // position 1 selects "1".
        SetVideoDevice(mCameraPosition == 0?"0":"1");
    }

    public long getNativeHanle()
    {
        return mInstance;
    }

    /**
     * View listeners are removed and the token is zeroed before the native side is destroyed, so
     * later surface or layout events no longer reach native calls through this object. mView
     * itself is kept.
     */
    public void release() {
        if (mView != null) {
            if (mView.getClass().getName().equals("android.view.SurfaceView")) {
                ((SurfaceView) mView).getHolder().removeCallback(surfaceHolderListener);
                mView.removeOnLayoutChangeListener(layoutChangeListener);
            } else if (mView.getClass().getName().equals("android.view.TextureView")) {
                ((TextureView) mView).setSurfaceTextureListener(null);
            }
        }
        m_windowToken = 0;
        destory();
    }

    /**
     * Every bind and unbind passes through here, and each time the stored token is overwritten by
     * the native result.
     */
    public void setPreviewSurface(Surface surface, int render_mode){
        m_windowToken = SetPreviewWindow(surface, render_mode);
    }

    public void ChangeLayout() {
        if (0 != m_windowToken) {
            InvalidWindow(m_windowToken);
        }
    }

    public void setCaptureViewContentMode(int render_mode) {
        if (0 != m_windowToken) {
            SetCaptureViewContentMode(m_windowToken, render_mode);
        }
    }

    /**
     * Toggles only when more than one camera exists; for example, position 1 becomes 0 and device
     * "0" is selected. With one camera the call does nothing. The native return value is not
     * checked before mCameraPosition changes.
     */
    public void switchCamera() {
        int num = CloudVideoCapture.getNumberOfCameras();
        if (num > 1) {
            mCameraPosition = mCameraPosition == 0?1:0;
            SetVideoDevice(mCameraPosition == 0?"0":"1");
        }
    }

    /**
     * Muting passes an empty device string to SetVideoDevice, and unmuting reselects the current
     * camera. mVideoLocalMute changes only when native code returns 0; otherwise it keeps its old
     * value and false is returned.
     */
    public boolean muteLocalVideo(boolean muted) {
        int ret = 0;
        if (muted) {
            ret = SetVideoDevice("");
        } else {
            ret = SetVideoDevice(mCameraPosition == 0?"0":"1");
        }
        if(0 == ret){
            mVideoLocalMute = muted;
            return true;
        }else {
            return false;
        }
    }

    public boolean isLocalVideoMuted() {
        return mVideoLocalMute;
    }

    /**
     * Stream-side video mute passes the same flag to ControlPushAudioOnly. As in the other mute
     * methods, the stored state updates only on a result of 0.
     */
    public boolean muteStreamVideo(boolean muted) {
        if(0 == ControlPushAudioOnly(muted)) {
            mVideoStreamMute = muted;
            return true;
        }else {
            return false;
        }
    }

    public boolean isStreamVideoMuted() {
        return mVideoStreamMute;
    }

    /**
     * Follows the same pattern as muteLocalVideo, but unmuting always reselects audio device "0".
     */
    public boolean muteLocalAudio(boolean muted) {
        int ret = 0;
        if (muted) {
            ret = SetAudioDevice("");
        } else {
            ret = SetAudioDevice("0");
        }
        if (0 == ret) {
            mAudioLocalMute = muted;
            return true;
        } else {
            return false;
        }
    }

    public boolean isLocalAudioMuted() {
        return mAudioLocalMute;
    }

    /**
     * Separate from muteLocalAudio: this calls SetAudioSilence and leaves the selected audio
     * device unchanged.
     */
    public boolean muteStreamAudio(boolean muted) {
        int ret = 0;
        ret = SetAudioSilence(muted);
        if (0 == ret) {
            mAudioStreamMute = muted;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the stored render mode, so each surface event binds with the mode last set through
     * setRenderMode.
     */
    private void setSurface(Surface surface) {
        setPreviewSurface(surface, m_RenderMode);
    }

    /**
     * Must run on the main thread. The check compares the current thread's id with the main looper
     * thread's id and returns false if they differ.
     */
    public boolean setPreviewView(Object view) {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            TALLog.debug("[UIPublisher] setPreviewView() not in UI thread\n");
            return false;
        }

        if(view == null) {
            Log.e(TAG, "[UIPublisher] setPreviewView invalid SurfaceView");
            return false;
        }
        // The previous view's listeners are removed before the new view's type is checked. A
        // rejected view therefore still leaves the old view detached, while mView keeps referring
        // to it.
        if (mView != null) {
            if (mView.getClass().getName().equals("android.view.SurfaceView")) {
                mView.removeOnLayoutChangeListener(layoutChangeListener);
                ((SurfaceView) mView).getHolder().removeCallback(surfaceHolderListener);
            } else if (mView.getClass().getName().equals("android.view.TextureView")) {
                ((TextureView) mView).setSurfaceTextureListener(null);
            }
        }

        // Matching is by exact class name, so subclasses of SurfaceView or TextureView take the
        // unsupported branch.
        if (view.getClass().getName().equals("android.view.SurfaceView") || view.getClass().getName().equals("android.view.TextureView")) {
            mView = (View) view;
        } else {
            // unsupport or invalid view type
            return false;
        }

        mView.setVisibility(View.INVISIBLE);
        if(view.getClass().getName().equals("android.view.SurfaceView")){
            ((SurfaceView) view).getHolder().addCallback(surfaceHolderListener);
            mView.addOnLayoutChangeListener(layoutChangeListener);
        }else if(view.getClass().getName().equals("android.view.TextureView")){
            ((TextureView) view).setSurfaceTextureListener(mSurfaceTextureListener);
            // A TextureView whose texture already exists does not call onSurfaceTextureAvailable
            // for a newly set listener, so the surface is bound here directly.
            if(((TextureView) view).getSurfaceTexture() != null){
                setSurface(new Surface(((TextureView) view).getSurfaceTexture()));
            }
        }

        mView.refreshDrawableState();
        mView.setVisibility(View.VISIBLE);
        return true;
    }

    public Object getPreviewView(){
        return mView;
    }

    /**
     * The mode is stored first so later surface binds use it. The native update is applied only
     * when a window token already exists.
     */
    public void setRenderMode(int render_mode) {
        this.m_RenderMode = render_mode;
        setCaptureViewContentMode(m_RenderMode);
    }

    public int getRenderMode(){ return m_RenderMode; }

    public boolean isStreamAudioMuted() {
        return  mAudioStreamMute;
    }

    /**
     * Native sink 4 is registered only when the listener goes from null to non-null. Replacing one
     * listener with another only swaps the field, and passing null resets the sink. Example:
     * setVideoSink(a), setVideoSink(b), setVideoSink(null) make one setMediaSink call and one
     * resetMediaSink call.
     */
    public  void setVideoSink(CaptureCommon.CaptureVideoSinkListener listener){
        if (videoSinkListener == null && listener != null){
            setMediaSink(4, mediaFrameCallback);
        }else if (listener == null) {
            resetMediaSink(4);
        }

        videoSinkListener = listener;
    }

    /**
     * Same logic as setVideoSink, using sink position 5.
     */
    public  void setAudioSink(CaptureCommon.CaptureAudioSinkListener listener){
        if (audioSinkListener == null && listener != null) {
            setMediaSink(5, mediaFrameCallback);
        } else if (listener == null) {
            resetMediaSink(5);
        }

        audioSinkListener = listener;
    }

    /**
     * Registers the shared snapshotCallback again on every call, even for a null listener;
     * snapshots are then dropped by its null check.
     */
    public void setSnapshotListener(CaptureCommon.SnapshotListener listener) {
        snapshotListener = listener;
        setSnapshotCallBack(snapshotCallback);
    }

    /**
     * need_crop_scale is true when packed data is null, meaning the frame arrives as separate
     * planes. videoType and rotate are dereferenced, so both must be non-null.
     */
    public void pushExternalVideoFrame(CaptureCommon.VideoFrame frame){
        boolean need_crop_scale = frame.data==null;
        pushExternalVideoFrame(
                frame.videoType.getValue(), frame.videoWidth, frame.videoHeight, frame.timeStamp,
                frame.y_stride, frame.u_stride, frame.v_stride, frame.data,
                frame.y_data, frame.u_data, frame.v_data,
                frame.cropLeft, frame.cropTop, frame.cropRight, frame.cropBottom, frame.rotate.getValue(),
                need_crop_scale);
    }

    /**
     * Pushes the whole array, using its length as the size, tagged with the rate and channels last
     * given to enableExternalAudio (48000 and 2 by default). data must be non-null once external
     * audio is enabled.
     */
    public void pushExternalAudio(byte[] data, long timeStamp){
        if(mIsEnableExternalAudio) {
            pushExternalAudioFrame(data, data.length, timeStamp, mExternalAudioSamplerate, mExternalAudioChannels);
        }
    }

    /**
     * The settings are stored before native code is told, so pushExternalAudio uses them
     * immediately. Disabling also keeps the last rate and channel count.
     */
    public void enableExternalAudio(boolean isEnable, int samplerate, int channels){
        mIsEnableExternalAudio = isEnable;
        mExternalAudioSamplerate = samplerate;
        mExternalAudioChannels = channels;
        setExternalAudioSource(isEnable, samplerate, channels);
    }

    /**
     * Each of the ten levels must lie between 0 and 100 inclusive. For example, smoothLevel -1 or
     * 100.5 fails the whole call and nothing is sent. Once the check passes, true is returned
     * whatever the native result.
     */
    public boolean SetHumanBeautifulParam(CaptureCommon.BeautyOptions option) {
        if (option.narrowFaceLevel < 0 || option.narrowFaceLevel > 100 ||
            option.roundEyeLevel < 0 || option.roundEyeLevel > 100 ||
            option.saturationLevel < 0 || option.saturationLevel > 100 ||
            option.contrastLevel < 0 || option.contrastLevel > 100 ||
            option.rednessLevel < 0 || option.rednessLevel > 100 ||
            option.enlargeEyeLevel < 0 || option.enlargeEyeLevel > 100 ||
            option.shrinkFaceLevel < 0 || option.shrinkFaceLevel > 100 ||
            option.whitenessLevel < 0 || option.whitenessLevel > 100 ||
            option.smoothLevel < 0 || option.smoothLevel > 100 ||
            option.shrinkJawLevel < 0 || option.shrinkJawLevel > 100) {
            TALLog.debug("[UIPublisher] SetHumanBeautifulParam para invalid");
            return false;
        }

        // This order is the native parameter order and must match the indices read back in
        // GetHumanBeautifulParam; index 1 is smoothLevel in both.
        float[] levels = {option.rednessLevel, option.smoothLevel, option.whitenessLevel, option.enlargeEyeLevel, option.shrinkFaceLevel, option.shrinkJawLevel, option.contrastLevel, option.saturationLevel, option.narrowFaceLevel, option.roundEyeLevel};
        SetHumanBeautifulParam(levels, levels.length);
        return true;
    }

    /**
     * Native code fills the ten-element array in place. The indices below follow the order
     * SetHumanBeautifulParam sends.
     */
    public CaptureCommon.BeautyOptions GetHumanBeautifulParam() {
        float[] levels = new float[10];
        GetHumanBeautifulParam(levels, levels.length);
        CaptureCommon.BeautyOptions option = new CaptureCommon.BeautyOptions();
        option.rednessLevel = levels[0];
        option.smoothLevel = levels[1];
        option.whitenessLevel = levels[2];
        option.enlargeEyeLevel = levels[3];
        option.shrinkFaceLevel = levels[4];
        option.shrinkJawLevel = levels[5];
        option.contrastLevel = levels[6];
        option.saturationLevel = levels[7];
        option.narrowFaceLevel = levels[8];
        option.roundEyeLevel = levels[9];
        return option;
    }

    /**
     * Native code fills two flat structs, one for video and one for audio. They are copied into
     * the single element of the returned array.
     */
    public CaptureMediaStatistics[] GetStatistics() {
        CaptureMediaStatistics[] ret = new CaptureMediaStatistics[1];
        TsStatistics video_statistics = new TsStatistics();
        TsStatistics audio_statistics = new TsStatistics();
        GetStatistics(video_statistics, audio_statistics);

        CaptureMediaStatistics media_ts = new CaptureMediaStatistics();
        ret[0] = media_ts;
        media_ts.a.as.channel = audio_statistics.channel;
        media_ts.a.as.samplerate = audio_statistics.samplerate;
        media_ts.a.as.volume = audio_statistics.volume;
        media_ts.a.as.realTimeVolume = audio_statistics.realTimeVolume;
        media_ts.a.capFrameRate = audio_statistics.capFrameRate;
        media_ts.a.codecBitRate = audio_statistics.codecBitRate;
        media_ts.a.codecFrameRate = audio_statistics.codecFrameRate;
        media_ts.a.transBitRate = audio_statistics.transBitRate;

        media_ts.v.vs.width = video_statistics.width;
        media_ts.v.vs.height = video_statistics.height;

        media_ts.v.vs.captureWidth = video_statistics.captureWidth;
        media_ts.v.vs.captureHeight = video_statistics.captureHeight;

        media_ts.v.capFrameRate = video_statistics.capFrameRate;
        media_ts.v.codecBitRate = video_statistics.codecBitRate;
        media_ts.v.codecFrameRate = video_statistics.codecFrameRate;
        media_ts.v.transBitRate = video_statistics.transBitRate;

        media_ts.a.jitter = audio_statistics.jitter;
        media_ts.a.pktLostCount = audio_statistics.pktLostCount;
        media_ts.a.pktLostRate = audio_statistics.pktLostRate;
        media_ts.a.ssrc = audio_statistics.ssrc;
        media_ts.a.txBytes = audio_statistics.txBytes;

        media_ts.v.jitter = video_statistics.jitter;
        media_ts.v.pktLostCount = video_statistics.pktLostCount;
        media_ts.v.pktLostRate = video_statistics.pktLostRate;
        media_ts.v.ssrc = video_statistics.ssrc;
        media_ts.v.streamNetworkQuality = video_statistics.streamNetworkQuality;
        media_ts.v.txBytes = video_statistics.txBytes;

        // The relay server and CPU usage come only from the video struct; the audio struct's
        // copies of these fields are not read.
        media_ts.relaySvr = video_statistics.relaySvr;

        media_ts.cpuAppUseage = video_statistics.cpuAppUseage;
        media_ts.cpuTotalUseage = video_statistics.cpuTotalUseage;
        return ret;
    }

    //================ JNI functions ===================
    public native int Create(int type, IPublisherCallback cb);

    /**
     * Private, and reached only through release after the view listeners are detached.
     */
    private native int destory();

    public native int StartPreview();

    public native int StopPreview(boolean keepLastFrame);

    public native int StartPublish();

    public native int StopPublish();

    public native void EnableHumanBeautiful(boolean enable);

    public native void EnableHumanSticker(boolean enable);

    public native void SetHumanDetectors(int index);

    public native void SetHumanStickerIndex(int index);

    public native void SetCaptureViewContentMode(long wind_token, int render_mode);

    public native void SetStickerResourceDirectory(String path);

    public native int ForceIFrame();

    public native int SendMediaSideInfo(byte[] data, int size);

    public native int StopAll();

    public native int SetCameraParam(UIMediaData info);

    public native int SetMirrorMode(int mode);

    public native int SetPublishUrls(UIMediaData[] urls);

    public native int SetPublishStreamId(String id);

    public native int SetVideoCompressAlgo(UIMediaData info);

    public native int SetAudioCompressAlgo(UIMediaData info);

    public native int SetPreviewVolume(int vol);

    public native int GetPreviewVolume();

    public native int StartRecord();

    public native int StopRecord();

    public native int SetRecordParam(UIMediaData info);

    public native int SetRecordType(UIMediaData info);

    public native int SetAudioDevice(String device);

    public native int SetVideoDevice(String device);

    public native int  ControlPushUrlAudioOnly(String url, boolean onlyPushAudio);

    public native int ControlPushAudioOnly(boolean onlyPushAudio);

    public native int SetAudioSilence(boolean silence);

    public native int SetScreenCaptureParam(UIMediaData info);

    public native long getShareSource();

    public native int startShareSourceWith(long window_token);

    /**
     * Its result becomes m_windowToken; it is called only through setPreviewSurface.
     */
    private native long SetPreviewWindow(Surface androidSurface, int render_type);

    /**
     * Called by ChangeLayout, and only while the token is non-zero.
     */
    private native int InvalidWindow(long wind_token);

    public native int getRealTimeVolumeLevel();

    public native int setOverlayFile(int channelID, UIMediaData info);

    public native int seekOverlayFileName(int channelID, long seek_time);

    public native int pauseOverlayFileName(int channelID);

    public native int resumeOverlayFileName(int channelID);

    public native UIMediaData getOverlayFile(int channelID);

    public native int addOverlayFile(UIMediaData uiMediaData);

    public native int removeOverlayFile(int channelID);

    public native int setAudioRecordParameters(int mode, int samplesPerCall, int sampleRate);

    /**
     * This class uses positions 4 and 5 for video and audio, with the same mediaFrameCallback
     * instance for both.
     */
    public native int setMediaSink(int pos, IMediaFrameCallback callback);

    public native int resetMediaSink(int pos);

    public native int setSnapshotCallBack(ISnapshotCallback callback);

    public native int snapshot(int position, int format);

    public native int UpdateEncoderParam(UIMediaData param);

    public native int SetExternalVideoSource(boolean connect);

    public native void setExternalAudioSource(boolean connect, int samplerate, int channels);

    /**
     * 设置美颜 相关参数
     *
     * @param para float 数组
     * @param num  数组长度
     */
    public native int SetHumanBeautifulParam(float[] para, int num);

    /**
     * 获取美颜 相关参数
     *
     * @param para float 数组
     * @param num  数组长度
     */
    public native void GetHumanBeautifulParam(float[] para, int num);

    /**
     * The VideoFrame overload above fills these arguments. Packed data and the three planes are
     * passed together, and needCropScale is true exactly when packed data is null.
     */
    public native void pushExternalVideoFrame(int videoType, int videoWidth, int videoHeight, long timeStamp,
            int y_stride, int u_stride, int v_stride,
            byte[] data, byte[] y_data, byte[] u_data, byte[] v_data,
            int cropLeft, int cropTop, int cropRight, int cropBottom, int rotation, boolean needCropScale);

    public native void pushExternalAudioFrame(byte[] data, int size, long timeStamp, int samplerate, int channels);


    /**
     * A flat struct filled in place by native code and also delivered through onCaptureStatistics.
     * GetStatistics reads only the audio fields from one instance and the video fields from the
     * other.
     */
    class TsStatistics {
        public float capFrameRate;
        public int channel;
        public float codecBitRate;
        public float codecFrameRate;
        public int samplerate;
        public int volume;
        public short realTimeVolume;

        public int width;
        public int height;
        public int captureWidth;
        public int captureHeight;

        public int jitter;
        public int pktLostCount;
        public int pktLostRate;
        public int ssrc;
        public int streamNetworkQuality;
        public float transBitRate;
        public float txBytes;
        public String relaySvr;
        public float cpuAppUseage;
        public float cpuTotalUseage;
    }

    /**
     * Fills both arguments in place; GetStatistics passes new instances on each call.
     */
    private native void GetStatistics(TsStatistics video_statistics, TsStatistics audio_statistics);
}
