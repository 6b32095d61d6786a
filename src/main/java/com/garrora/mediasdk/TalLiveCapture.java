/*
 * Implements a live capture and publish facade. It keeps camera, encoder, rotation and push-URL
 * settings in fields and forwards each change to one UIPublisher as a UIMediaData property bag.
 * startPush reads those fields, together with the recorded per-URL audio-only flags, to configure
 * the encoders and URL list before publishing. Publisher callbacks can arrive on any thread; they
 * are turned into Messages and handed to listeners by a main-looper Handler. Screen-direction
 * events swap capture and encode sizes, and destory detaches everything before releasing the
 * publisher.
 */
package com.garrora.mediasdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

class TalLiveCapture implements ILiveCapture {
    static String TAG = "CloudSDK";

    private int m_encodeWidth = 640;
    private int m_encodeHeight = 360;
    private int m_encodeFrameRate = 15;
    private int m_captureWidth = 640;
    private int m_captureHeight = 360;
    private int m_capFrameRate = 15;
    /**
     * Stored in kbps; updateEncoderParams and startPush multiply by 1000, so the default 400 is
     * sent as 400000.
     */
    private int m_bitRate = 400; // kbps
    /**
     * Key-frame spacing in seconds, turned into a frame count by multiplying with the encode frame
     * rate: 4 s at 15 fps gives a keyInterval of 60.
     */
    private int m_bGoptime = 4;
    private int m_rotate = 0;
    /**
     * Display rotation refreshed from APP on every capture reconfiguration; updateCameraParams
     * adds it to m_rotate.
     */
    private int m_displayRotate = 0;
    /**
     * Last orientation stored by updateOrientationAndDegrees. The starting -1 matches none of the
     * values the direction listener compares, so the first event there takes the restore branch.
     */
    private int m_orientation = -1;

    /**
     * Post-incremented on each snapshot call, so the first snapshot gets index 0.
     */
    private int snapshotIndex = 0;

    private HashMap<String, Integer> m_publishUrls = new HashMap<>();
    private int m_nextPublishUrlId = 0;
    /**
     * Audio-only flag per URL, written only after the publisher accepts muteStreamVideo, and
     * applied to matching URLs in startPush.
     */
    private HashMap<String, Boolean> m_sendAudioOnlyUrls = new HashMap<>();

    private String m_videoAlgo = "H264";

    private boolean m_bVideoFilter = false;

    private CaptureCommon.MirrorMode m_mirrorMode = CaptureCommon.MirrorMode.Video_Mirror_None;

    /**
     * All field initializers, including mUipublisher declared further down, run before this body,
     * so each setter here reaches a live publisher and pushes the default settings to it.
     * setCameraCapturerConfiguration also reads the current orientation from APP.
     */
    public TalLiveCapture() {
        setMirrorMode(m_mirrorMode);
        setRotate(m_rotate);
        setCameraCapturerConfiguration(m_captureWidth, m_captureHeight, m_capFrameRate);
        setVideoEncoderConfiguration(m_encodeWidth, m_encodeHeight, m_encodeFrameRate, m_bitRate);
        setGop(m_bGoptime);
    }

    private HashSet<CaptureCommon.OnStatusChangedListener> mOnStatusChangedListeners = new HashSet<>();
    /**
     * Each of these AtomicBooleans serves twice: as the monitor guarding its listener field, and
     * as a flag the publisher callbacks read without locking, so no statistics or volume message
     * is built while no listener is set.
     */
    private final AtomicBoolean statisticsListenerLock = new AtomicBoolean(false);
    private CaptureCommon.OnCaptureStatisticsListener onCaptureStatisticsListener = null;
    private final AtomicBoolean realTimeVolumeLevelChangeListenerLock = new AtomicBoolean(false);
    private CaptureCommon.OnCaptureRealTimeVolumeLevelChangeListener onCaptureRealTimeVolumeLevelChangeListener = null;
    private final AtomicBoolean statusListenerLock = new AtomicBoolean(false);

    @Override
    public void addStatusChangedListener(CaptureCommon.OnStatusChangedListener listener) {
        // Add and remove share this monitor with the main-thread dispatcher; a HashSet ignores a
        // second add of the same listener.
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
            mOnStatusChangedListeners.removeAll(mOnStatusChangedListeners);
        }
    }

    @Override
    public void setStatisticsListener(CaptureCommon.OnCaptureStatisticsListener onCaptureStatisticsListener) {
        synchronized (statisticsListenerLock) {
            this.onCaptureStatisticsListener = onCaptureStatisticsListener;
            // The flag is raised inside the monitor so a callback that sees it set finds the field
            // already assigned once the dispatcher takes the lock.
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
    public void switchCamera() {
        mUipublisher.switchCamera();
    }

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                   int oldTop, int oldRight, int oldBottom) {
            // Asks the publisher to redo its layout whenever the observed view's bounds change.
            mUipublisher.ChangeLayout();
        }
    };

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
    public void SetPlayerViewContentMode(int mode) {
        mUipublisher.setRenderMode(mode);
    }

    @Override
    public int GetPlayerViewContentMode() {
        return mUipublisher.getRenderMode();
    }

    @Override
    public void startPreview() {
        mUipublisher.StartPreview();
    }

    @Override
    public void stopPreview(boolean keepFrame) {
        mUipublisher.StopPreview(keepFrame);
    }

    @Override
    public void setRecordType(CaptureCommon.RecordType type) {
        UIMediaData data = new UIMediaData("ffsink://tmp." + type.toString());
        mUipublisher.SetRecordType(data);
    }

    @Override
    public void setRecordFilePath(String filePathName) {
        UIMediaData data = new UIMediaData("Record");
        data.setProperty("filePathName", filePathName);
        mUipublisher.SetRecordParam(data);
    }

    @Override
    public void setGop(int gopTimeS) {
        // Zero or negative values are ignored, leaving the previous GOP and sending nothing.
        if (gopTimeS > 0) {
            this.m_bGoptime = gopTimeS;
            updateEncoderParams();
        }
    }

    @Override
    public void setMirrorMode(CaptureCommon.MirrorMode mirrorMode) {
        mUipublisher.SetMirrorMode(mirrorMode.getValue());
        m_mirrorMode = mirrorMode;
    }

    @Override
    public boolean setVideoEncoderConfiguration(int width, int height, int fps, int bitrate) {
        if (width > 0 && height > 0 && fps > 0 && bitrate > 0) {
            // round the width up to a multiple of 16
            this.m_encodeWidth = (((width + 16 - 1) >> 4) << 4);
            this.m_encodeHeight = height;
            this.m_encodeFrameRate = fps;
            this.m_bitRate = bitrate;

            updateEncoderParams();
            return true;
        }
        return false;
    }

    private void updateEncoderParams() {

        // Nothing is sent unless every rate and dimension is positive; the capture size is checked
        // here though only the encode size is sent.
        if (m_bitRate > 0 &&
                m_encodeFrameRate > 0 &&
                m_encodeWidth > 0 &&
                m_encodeHeight > 0 &&
                m_captureWidth > 0 &&
                m_captureHeight > 0) {

            UIMediaData mediaData = new UIMediaData("VideoEncoder");
            mediaData.setVideoBitrate(m_bitRate * 1000);
            mediaData.setVideoFrameRate(m_encodeFrameRate);
            mediaData.setVideoWidth(m_encodeWidth);
            mediaData.setVideoHeight(m_encodeHeight);
            mediaData.setProperty("keyInterval", String.valueOf(m_bGoptime * m_encodeFrameRate));
            mUipublisher.UpdateEncoderParam(mediaData);
        }
    }

    @Override
    public void setRotate(int rotate) {
        this.m_rotate = rotate;
        TALLog.debug("[TalLiveCapture] setRotate:" + rotate);
        updateCameraParams();
    }

    private void updateCameraParams() {
        UIMediaData uidata = new UIMediaData("device://");
        uidata.setVideoWidth(m_captureWidth);
        uidata.setVideoHeight(m_captureHeight);
        uidata.setVideoFrameRate(m_capFrameRate);
        // The two rotations are summed as is, so 90 and 270 are sent as "360".
        uidata.setProperty("rotate", String.valueOf(m_rotate + m_displayRotate));

        uidata.setProperty("video_filter", m_bVideoFilter ? "1" : "0");
        
        mUipublisher.SetCameraParam(uidata);
    }

    public void enableBeautiful(boolean enable) {
        m_bVideoFilter = enable;
        updateCameraParams();
    }

    @Override
    public boolean setCameraCapturerConfiguration(int width, int height, int fps) {
        TALLog.debug("[TalLiveCapture] setResolution " + width + "x" + height);
        if (width > 0 && height > 0 && fps > 0) {
            // The old size is kept so the aspect ratio can be compared after the fields are
            // overwritten.
            int oldCapWidth = this.m_captureWidth;
            int oldCapHeight = this.m_captureHeight;
            this.m_captureWidth = width;
            this.m_captureHeight = height;
            this.m_capFrameRate = fps;
            // 当前orientation ， 当前预览分辨率
            updateOrientationAndDegrees(APP.getInstance().getOrientation(), APP.getInstance().getSurfaceRotation());
            // Cross-multiplying avoids division: 640x360 to 1280x720 gives 460800 on both sides
            // and updates the encoder; 640x360 to 360x640 gives 409600 against 129600 and leaves
            // it.
            if (oldCapWidth * this.m_captureHeight == oldCapHeight * this.m_captureWidth) {//宽高比不变时才更新编码参数，否则编码参数不变。
                updateEncoderParams();
            }
            updateCameraParams();
            return true;
        }
        return false;
    }

    @Override
    public void startRecord() {
        mUipublisher.StartRecord();
    }

    @Override
    public void stopRecord() {
        mUipublisher.StopRecord();
    }

    @Override
    public boolean addPushURL(String pushUrl) {
        // The ID is taken from a running counter, so it stays unique. Adding an existing URL again
        // replaces its ID. This method always returns false.
        m_publishUrls.put(pushUrl, m_nextPublishUrlId++);
        return false;
    }

    @Override
    public void removePushURL(String pushUrl) {
        m_publishUrls.remove(pushUrl);
    }

    @Override
    public void removeAllPushURLs() {
        m_publishUrls.clear();
    }

    @Override
    public int sendMediaSideInfo(byte[] data) {
        // Accepts 1 to 4096 bytes; any other length returns -1 without calling the publisher, and
        // a null array throws NullPointerException.
        if (data.length > 4096 || data.length == 0) {
            return -1;
        }
        return mUipublisher.SendMediaSideInfo(data, data.length);
    }

    @Override
    public void setVideoSink(CaptureCommon.CaptureVideoSinkListener listener) {
        mUipublisher.setVideoSink(listener);
    }

    @Override
    public void setAudioRecordParameters(int sampleRate, int channel, int samplesPerCall, int mode) {
        mUipublisher.setAudioRecordParameters(sampleRate, channel, samplesPerCall);
    }

    @Override
    public void setAudioSink(CaptureCommon.CaptureAudioSinkListener listener) {
        mUipublisher.setAudioSink(listener);
    }

    @Override
    public int setExternalVideoSource(boolean enable) {
        return mUipublisher.SetExternalVideoSource(enable);
    }

    @Override
    public void pushExternalVideoFrame(CaptureCommon.VideoFrame frame) {
        mUipublisher.pushExternalVideoFrame(frame);
    }

    @Override
    public boolean setExternalAudioSource(boolean enable, int sampleRate, int channel) {
        // A non-positive rate or channel count returns false without reaching the publisher,
        // whether enabling or disabling.
        if (sampleRate > 0 && channel > 0) {
            mUipublisher.enableExternalAudio(enable, sampleRate, channel);
            return true;
        }
        return false;
    }

    @Override
    public void pushExternalAudioFrame(byte[] data, long timestamp) {
        mUipublisher.pushExternalAudio(data, timestamp);
    }

    @Override
    public void setSnapshotListener(CaptureCommon.SnapshotListener listener) {
        mUipublisher.setSnapshotListener(listener);
    }

    @Override
    public int snapshot(int option) {
        return mUipublisher.snapshot(option, snapshotIndex++);
    }


    @Override
    public void startPush() {
        UIMediaData videoAlgorithm = new UIMediaData("VideoEncoder");
        videoAlgorithm.setProperty("algorithm", m_videoAlgo);
        videoAlgorithm.setProperty("mb_tree", "1");
        videoAlgorithm.setProperty("temporalLayerNum", "1");
        videoAlgorithm.setProperty("spatialLayerNum", "1");

        // Falls back to 30 fps when the encode frame rate is 0, so 4 s still gives an interval of
        // 120.
        videoAlgorithm.setProperty("keyInterval",
                String.valueOf(m_encodeFrameRate == 0 ? m_bGoptime * 30 : m_bGoptime * m_encodeFrameRate));

        videoAlgorithm.setVideoBitrate(m_bitRate * 1000);
        videoAlgorithm.setVideoFrameRate(m_encodeFrameRate);
        videoAlgorithm.setVideoWidth(m_encodeWidth);
        videoAlgorithm.setVideoHeight(m_encodeHeight);
        // Scales the capture width by the encode height-to-width ratio in integer math,
        // multiplying first: the defaults give 640 * 360 / 640 = 360.
        videoAlgorithm.setPixelWidth(m_captureWidth*m_encodeHeight/ m_encodeWidth);
        videoAlgorithm.setPixelHeight(m_captureHeight);
        mUipublisher.SetVideoCompressAlgo(videoAlgorithm);

        // Audio encoding settings are fixed here: one channel, 32000 Hz sample rate and 16000
        // bitrate.
        UIMediaData audioAlgorithm = new UIMediaData("AudioEncoder");
        audioAlgorithm.setProperty("algorithm", "Fdk-AAC");
        audioAlgorithm.setAudioChanel(1);
        audioAlgorithm.setAudioSampleRate(32000);
        audioAlgorithm.setAudioBitRate(16000);
        mUipublisher.SetAudioCompressAlgo(audioAlgorithm);

        // With no URL added, SetPublishUrls is not called before StartPublish.
        if (m_publishUrls.size() > 0) {
            UIMediaData[] urlData = new UIMediaData[m_publishUrls.size()];
            int index = 0;
            Set<Map.Entry<String, Integer>> entries = m_publishUrls.entrySet();

            for (Map.Entry<String, Integer> entry : entries) {
                UIMediaData url = new UIMediaData("url");
                url.setProperty("publishUrl", entry.getKey());
                url.setProperty("publishUrlID", entry.getValue().toString());
                // URLs never passed to muteStreamVideo have no entry, and setSendAudioOnly is not
                // called for them.
                Boolean audioOnly = m_sendAudioOnlyUrls.get(entry.getKey());
                if (audioOnly != null) {
                    url.setSendAudioOnly(audioOnly);
                }
                urlData[index++] = url;
            }
            mUipublisher.SetPublishUrls(urlData);

        }
        mUipublisher.StartPublish();
    }

    @Override
    public void stopPush() {
        mUipublisher.StopPublish();
    }

    @Override
    public boolean muteStreamVideo(String streamUrl, boolean mute) {
        // The local flag changes only when the publisher returns 0, so a rejected call leaves
        // isStreamVideoMuted as it was.
        if (0 == mUipublisher.ControlPushUrlAudioOnly(streamUrl, mute)) {
            m_sendAudioOnlyUrls.put(streamUrl, mute);
            return true;
        }
        return false;
    }

    @Override
    public boolean isStreamVideoMuted(String streamUrl) {
        // A URL with no recorded flag reads as not muted.
        Boolean audioOnly = m_sendAudioOnlyUrls.get(streamUrl);
        if (audioOnly != null) {
            return audioOnly.booleanValue();
        }
        return false;
    }

    @Override
    public boolean muteStreamAudio(boolean mute) {
        return mUipublisher.muteStreamAudio(mute);
    }

    @Override
    public boolean isStreamAudioMuted() {
        return mUipublisher.isStreamAudioMuted();
    }

    @Override
    public boolean muteLocalAudio(boolean mute) {
        return mUipublisher.muteLocalAudio(mute);
    }

    @Override
    public boolean isLocalAudioMuted() {
        return mUipublisher.isLocalAudioMuted();
    }

    @Override
    public boolean muteLocalVideo(boolean mute) {
        return mUipublisher.muteLocalVideo(mute);
    }

    @Override
    public boolean isLocalVideoMuted() {
        return mUipublisher.isLocalVideoMuted();
    }


    @Override
    public int setPreviewVolume(float scalar) {
        // The scalar is sent in thousandths and truncated: 0.5 becomes 500, 0.9999 becomes 999.
        return mUipublisher.SetPreviewVolume((int) (scalar * 1000));
    }

    @Override
    public CaptureMediaStatistics[] getStatistics() {
        return mUipublisher.GetStatistics();
    }

    @Override
    public void destory() {
        // mUipublisher is nulled at the end, so a second call only logs and returns.
        if (mUipublisher == null) {
            TALLog.error("destroy(), invalid capture.");
            return;
        }

        // Listeners are detached before release, so messages already queued on the main looper
        // find nobody to call; afterwards any method that touches mUipublisher throws
        // NullPointerException.
        disableDetectDirectionChange();
        removeAllStatusChangedListeners();
        removeStatisticsListener();
        removeRealTimeVolumeLevelChangeListener();

        mUipublisher.release();
        mUipublisher = null;
    }

    /**
     * Encodes the overlay as a 4x4 row-major matrix, scale w, h, t on the diagonal and translation
     * x, y, z in the last row. Locale.US keeps '.' as decimal separator so the reverse from can
     * parse it; w of 1.5 is written 1.500000.
     */
    UIMediaData from(CaptureCommon.OverlayFileParam param, String name) {
        UIMediaData data = new UIMediaData(name);
        data.setProperty("matrix", String.format(Locale.US, "[%f,0,0,0; 0,%f,0,0; 0,0,%f,0; %f,%f,%f,1]", param.w, param.h, param.t, param.x, param.y, param.z));
        data.setProperty("alpha", String.valueOf(param.alpha));
        data.setProperty("euler", String.format(Locale.US, "%f,%f,%f", param.raw, param.pitch, param.roll));
        data.setProperty("loopStream", "1");
        data.setProperty("volume", String.valueOf(param.volume));
        return data;
    }

    /**
     * Reverses the other from by reading the diagonal and the first three entries of the last row.
     * A missing property or unparseable number stops parsing, keeping the fields already set and
     * the defaults for the rest.
     */
    CaptureCommon.OverlayFileParam from(UIMediaData data) {
        CaptureCommon.OverlayFileParam param = new CaptureCommon.OverlayFileParam();
        try {
            String matrix_string = data.getProperty("matrix");
            String[] groups = matrix_string.split(";");

            if (groups.length >= 4) {
                // substring(1) drops the leading '['; the trailing "1]" in ts[3] is never parsed.
                String[] xs = groups[0].substring(1).split(",");    // w, 0, 0, 0
                String[] ys = groups[1].split(",");                 // 0, h, 0, 0
                String[] zs = groups[2].split(",");                 // 0, 0, t, 0
                String[] ts = groups[3].split(",");                 // x, y, z, 1]

                param.w = Float.parseFloat(xs[0]);
                param.h = Float.parseFloat(ys[1]);
                param.t = Float.parseFloat(zs[2]);
                param.x = Float.parseFloat(ts[0]);
                param.y = Float.parseFloat(ts[1]);
                param.z = Float.parseFloat(ts[2]);
            }

            String[] eulers = data.getProperty("euler").split(",");
            if (eulers.length >= 3) {
                param.raw = Float.parseFloat(eulers[0]);
                param.pitch = Float.parseFloat(eulers[1]);
                param.roll = Float.parseFloat(eulers[2]);
            }

            param.volume = Float.parseFloat(data.getProperty("volume"));
            param.alpha = Float.parseFloat(data.getProperty("alpha"));
        } catch (Exception e) {

        }


        return param;

    }

    public CaptureCommon.IOverlayFile getCameraOverlay() {
        // Wraps overlay ID 0 with m_camear_params; every wrapper returned here shares that one
        // parameter object, so setter changes through one are seen by all.
        return new OverlayFile(mUipublisher, m_camear_params);
    }

    public CaptureCommon.IOverlayFile addOverlayFile(String name, CaptureCommon.OverlayFileParam param) {
        return new OverlayFile(mUipublisher, name, param);
    }

    /**
     * Each callback only copies data into a Message for m_MessageDispatch, so listeners always run
     * on the main thread, whichever thread the publisher calls from.
     */
    private UIPublisher mUipublisher = new UIPublisher(1, new UIPublisher.IPublisherCallback() {
        @Override
        public void onNotifyCallback(int event, int state) {
            Message msg = new Message();
            // No break, so if several constants share a code the last one wins; an unknown code
            // leaves obj null and the event is dropped.
            for (CaptureCommon.CaptureEvent item : CaptureCommon.CaptureEvent.values()) {
                if (item.getValue() == event) {
                    msg.obj = item;
                }
            }
            msg.what = STATE_EVENT;
            msg.arg1 = state;
            msg.arg2 = 0;
            if (msg.obj != null) {
                m_MessageDispatch.sendMessage(msg);
            }
        }

        @Override
        public void onCaptureStatistics(UIPublisher.TsStatistics vmd, UIPublisher.TsStatistics amd) {
            // Read without locking; a listener removed after this check is caught by the handler's
            // null test before dispatch.
            if (!statisticsListenerLock.get()) {
                return;
            }
            // A fresh object per callback, so the main thread never reads a buffer the publisher
            // is still filling.
            CaptureMediaStatistics ms = new CaptureMediaStatistics();
            {
                ms.a.as.channel = amd.channel;
                ms.a.as.samplerate = amd.samplerate;
                ms.a.as.volume = amd.volume;
                ms.a.as.realTimeVolume = amd.realTimeVolume;
                ms.a.capFrameRate = amd.capFrameRate;
                ms.a.codecBitRate = amd.codecBitRate;
                ms.a.codecFrameRate = amd.codecFrameRate;
                ms.a.transBitRate = amd.transBitRate;
            }
            {
                ms.v.vs.width = vmd.width;
                ms.v.vs.height = vmd.height;
                ms.v.vs.captureWidth = vmd.captureWidth;
                ms.v.vs.captureHeight = vmd.captureHeight;

                ms.v.capFrameRate = vmd.capFrameRate;
                ms.v.codecBitRate = vmd.codecBitRate;
                ms.v.codecFrameRate = vmd.codecFrameRate;
                ms.v.transBitRate = vmd.transBitRate;


            }

            {
                ms.a.jitter = amd.jitter;
                ms.a.pktLostCount = amd.pktLostCount;
                ms.a.pktLostRate = amd.pktLostRate;
                ms.a.ssrc = amd.ssrc;
            }

            {
                ms.v.jitter = vmd.jitter;
                ms.v.pktLostCount = vmd.pktLostCount;
                ms.v.pktLostRate = vmd.pktLostRate;
                ms.v.ssrc = vmd.ssrc;
                ms.v.streamNetworkQuality = vmd.streamNetworkQuality;
            }

            ms.relaySvr = vmd.relaySvr;


            m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(STATISTICS_EVENT, ms));
        }

        @Override
        public void onPublishRealTimeVolumeLevelChange(int level) {
            if (realTimeVolumeLevelChangeListenerLock.get()) {
                // The level travels in arg1; nothing is posted while no listener is set.
                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(REAL_VOLUME_EVENT, level, 0));
            }
        }
    });

    /**
     * Read once during construction, after mUipublisher exists because its initializer appears
     * earlier.
     */
    CaptureCommon.OverlayFileParam m_camear_params = from(mUipublisher.getOverlayFile(0));


    class OverlayFile implements CaptureCommon.IOverlayFile {
        protected int m_id;
        protected UIPublisher m_owner;
        private CaptureCommon.OverlayFileParam m_params;

        public OverlayFile(UIPublisher owner, String name, CaptureCommon.OverlayFileParam params) {
            m_owner = owner;
            m_params = params;
            UIMediaData data = from(m_params, "ffsrc://" + name);
            m_id = mUipublisher.addOverlayFile(data);
        }

        /**
         * Wraps the existing overlay 0 without registering anything new.
         */
        public OverlayFile(UIPublisher owner, CaptureCommon.OverlayFileParam params) {
            m_owner = owner;
            m_params = params;
            m_id = 0;
        }

        @Override
        public CaptureCommon.OverlayFileParam getParameter() {
            return m_params;
        }

        @Override
        public int destory() {
            return m_owner.removeOverlayFile(m_id);
        }

        @Override
        public int setOverlayFile(CaptureCommon.OverlayFileParam param) {
            // Sent at once with an empty name; unlike the setters below it needs no commit.
            UIMediaData data = from(param, "");
            m_params = param;
            return m_owner.setOverlayFile(m_id, data);
        }

        @Override
        public void pause() {
            m_owner.pauseOverlayFileName(m_id);
        }

        @Override
        public void resume() {
            m_owner.resumeOverlayFileName(m_id);
        }

        @Override
        public void setVolume(float scalar) {
            // Changes only the local parameters; nothing reaches the publisher until commit or
            // setOverlayFile.
            m_params.volume = scalar;
        }

        @Override
        public void setAlpha(float alpha) {
            m_params.alpha = alpha;
        }

        @Override
        public void setEuler(float yaw, float pitch, float roll) {
            m_params.raw = yaw;
            m_params.pitch = pitch;
            m_params.roll = roll;
        }

        @Override
        public void commit() {
            UIMediaData data = from(m_params, "");
            m_owner.setOverlayFile(m_id, data);
        }
    }

    @Override
    public void startShareSourceWith(IRtcCapture capture) {
        // Works only with a TalRtcCapture; any other IRtcCapture throws ClassCastException here.
        TalRtcCapture real = (TalRtcCapture) capture;
        mUipublisher.startShareSourceWith(real.getPublisherInternal().getShareSource());
    }

    @Override
    public void enableHumanBeautiful(boolean enable) {
        mUipublisher.EnableHumanBeautiful(enable);
    }

    @Override
    public boolean setBeautyEffectOptions(CaptureCommon.BeautyOptions option) {
        return mUipublisher.SetHumanBeautifulParam(option);
    }

    @Override
    public CaptureCommon.BeautyOptions getBeautyEffectOptions() {
        return mUipublisher.GetHumanBeautifulParam();
    }

    @Override
    public void setHumanStickerPackage(String resDir) {
        mUipublisher.SetStickerResourceDirectory(resDir);
    }

    @Override
    public void enableHumanSticker(boolean enable) {
        mUipublisher.EnableHumanSticker(enable);
    }

    private static final int STATE_EVENT = 1;
    private static final int STATISTICS_EVENT = 2;
    private static final int REAL_VOLUME_EVENT = 3;
    /**
     * Bound to the main looper, so every listener call runs on the UI thread, one message at a
     * time, while holding the matching lock.
     */
    private Handler m_MessageDispatch = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == STATE_EVENT) {
                synchronized (statusListenerLock) {
                    if (mOnStatusChangedListeners.size() != 0) {
                        // Iterates over a copy so a listener may add or remove listeners during
                        // its callback; the monitor is reentrant on the same thread.
                        for (CaptureCommon.OnStatusChangedListener l : new HashSet<>(mOnStatusChangedListeners)) {
                            l.OnCaptureEvent((CaptureCommon.CaptureEvent) msg.obj, msg.arg1);

                        }
                    } else {
                        Log.w(TAG, "[TalLiveCapture] the OnStatusChangedListener is not set");
                    }
                }

            } else if (msg.what == STATISTICS_EVENT) {
                synchronized (statisticsListenerLock) {
                    if (onCaptureStatisticsListener != null) {
                        onCaptureStatisticsListener.onCaptureStatistics((CaptureMediaStatistics) msg.obj);
                    }
                }
            } else if (msg.what == REAL_VOLUME_EVENT) {
                synchronized (realTimeVolumeLevelChangeListenerLock) {
                    if (onCaptureRealTimeVolumeLevelChangeListener != null) {
                        onCaptureRealTimeVolumeLevelChangeListener.onCaptureRealTimeVolumeLevelChange(msg.arg1);
                    }
                }
            }
        }
    };

    private void updateOrientationAndDegrees(int orientation, int degrees) {
        TALLog.debug("[OrientationEvent] orientation:" + orientation + " degrees:" + degrees);

        m_orientation = orientation;

        if (m_displayRotate != degrees) {
            m_displayRotate = degrees;
        }
    }

    //开始检测屏幕旋转事件
    @Override
    public void enableDetectDirectionChange() {
        APP.getInstance().setScreenDirectionListener(directionChangedListener);
    }

    //停止检测屏幕旋转事件
    @Override
    public void disableDetectDirectionChange() {
        APP.getInstance().setScreenDirectionListener(null);
    }

    private final TALOrientationEventListener.ScreenDirectionChangedListener directionChangedListener =
            new TALOrientationEventListener.ScreenDirectionChangedListener() {

                @Override
                public void onScreenDirectionChanged(int orientation, int rotation) {
                    // Fires when the new orientation and m_orientation fall in opposite pairs, 0
                    // or 8 against 1 or 9; then capture and encode sizes both swap.
                    if (((orientation == 0 || orientation == 8)
                            && (m_orientation == 9 || m_orientation == 1))
                            ||
                            ((orientation == 9 || orientation == 1)
                                    && (m_orientation == 8 || m_orientation == 0))
                            ) { // if rotate 90, exchange param
                        int w = m_captureHeight;
                        int h = m_captureWidth;

                        // Capture goes first: swapped width and height change the aspect ratio
                        // unless square, so this leaves the encoder alone and refreshes
                        // m_orientation from APP. The next call then swaps the encode size,
                        // rounding its new width up to 16: 640x360 becomes 368x640.
                        setCameraCapturerConfiguration(w, h, m_capFrameRate);// 先设置分辨率
                        setVideoEncoderConfiguration(m_encodeHeight, m_encodeWidth, m_encodeFrameRate, m_bitRate);// 再设置编码参数
                    } else { // else, restore param
                        // Reapplies the current size, which refreshes orientation and display
                        // rotation from APP and resends camera parameters; the unchanged aspect
                        // ratio also resends encoder parameters.
                        setCameraCapturerConfiguration(m_captureWidth, m_captureHeight, m_capFrameRate);
                    }
                }
            };

    @Override
    public void muteAudio(boolean mute) {
        muteLocalAudio(mute);
    }

    @Override
    public boolean isAudioMuted() {
        return isLocalAudioMuted();
    }

    @Override
    public void muteVideo(boolean mute) {
        muteLocalVideo(mute);
    }

    @Override
    public boolean isVideoMuted() {
        return isLocalVideoMuted();
    }

    @Override
    public boolean setPushUrlAudioOnly(String url, boolean mute) {
        // Delegates fully, so the same publisher-accepted rule and recorded flag apply.
        return muteStreamVideo(url, mute);
    }
}
