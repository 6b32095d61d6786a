/*
 * Wraps a native live audio and video streaming engine for Android apps. Most public methods check
 * their arguments, log through the JNI bridge and forward to a native call, and the shorter
 * overloads pass channel index 0. The constructor registers this same object as the bridge's
 * callback receiver, so native events come back into the callback section at the end of the class.
 * There, most events are reposted onto the main looper and handed to whichever listener the app
 * set, while hooks whose return value the native side needs run at once on the calling thread.
 * init must run before the engine is used: it checks that the native build matches, stores the app
 * id, sign and context, and sets up logging. Several settings are cached in fields, and unInit
 * clears most of them together with the listeners.
 */
package com.zego.zegoavkit2;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.zego.zegoavkit2.callback.IZegoAudioPostpCallback;
import com.zego.zegoavkit2.callback.IZegoAudioPrepCallback2;
import com.zego.zegoavkit2.callback.IZegoUpdatePublishTargetCallback;
import com.zego.zegoavkit2.callback.ZegoAVEngineCallback;
import com.zego.zegoavkit2.callback.ZegoAudioRecordCallback;
import com.zego.zegoavkit2.callback.ZegoAudioRecordCallback2;
import com.zego.zegoavkit2.callback.ZegoAudioRouteCallback;
import com.zego.zegoavkit2.callback.ZegoDeviceEventCallback;
import com.zego.zegoavkit2.callback.ZegoExternalRenderCallback;
import com.zego.zegoavkit2.callback.ZegoLiveCallback;
import com.zego.zegoavkit2.callback.ZegoLiveCallback2;
import com.zego.zegoavkit2.callback.ZegoLiveCallback_jni;
import com.zego.zegoavkit2.callback.ZegoLiveEventCallback;
import com.zego.zegoavkit2.callback.ZegoNetTypeCallback;
import com.zego.zegoavkit2.entities.ZegoPlayStreamQuality;
import com.zego.zegoavkit2.entities.ZegoPublishStreamQuality;
import com.zego.zegoavkit2.entity.ZegoAudioFrame;
import com.zego.zegoavkit2.entity.ZegoAudioRecordConfig;
import com.zego.zegoavkit2.entity.ZegoCodecCapabilityInfo;
import com.zego.zegoavkit2.entity.ZegoExtPrepSet;
import com.zego.zegoavkit2.entity.ZegoUser;
import com.zego.zegoavkit2.utils.ZegoLogUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the JNI callback interface, so the bridge calls the callback methods near the end of
 * this class. Each instance registers itself with the shared bridge singleton when it is
 * constructed.
 */
public class ZegoAVKit implements ZegoLiveCallback_jni {

    /**
     * Two generations of the main live listener. When both are set, every dispatch below picks
     * mZegoLiveCallback2. For events that carry a channel index, the legacy mZegoLiveCallback only
     * receives those for channel 0.
     */
    private ZegoLiveCallback mZegoLiveCallback = null;
    private ZegoLiveCallback2 mZegoLiveCallback2 = null;
    private ZegoExternalRenderCallback mZegoExternalRenderCallback = null;
    @Deprecated
    private ZegoAudioRecordCallback mZegoAudioRecordCallback = null;
    private ZegoAudioRecordCallback2 mZegoAudioRecordCallback2 = null;
    private ZegoLiveEventCallback mZegoLiveEventCallback = null;
    private ZegoDeviceEventCallback mZegoDeviceEventCallback = null;
    /**
     * Volatile, like the audio hook fields below. A native thread that reads it in onAVEngineStart
     * or onAVEngineStop therefore sees the value most recently written from any other thread.
     */
    private volatile ZegoAVEngineCallback mZegoAVEngineCallback = null;
    private ZegoAudioRouteCallback mZegoAudioRouteCallback = null;
    private ZegoNetTypeCallback mZegoNetTypeCallback = null;

    /**
     * Bound to the main looper, so every listener call posted through it runs on the UI thread,
     * not on the native thread that raised the event.
     */
    private Handler mUIHandler;
    private Context mContext = null;
    /**
     * Audio pre- and post-processing hooks are read on the native audio thread, and that thread
     * uses the frame they return, so they are volatile. Each callback reads the field once into a
     * local before using it.
     */
    private volatile IZegoAudioPostpCallback mZegoAudioPostpCB = null;
    private volatile IZegoAudioPrepCallback2 mAudioPrepCBNew = null;
    /**
     * Older pre-processing hook that only onAudioPrep2 serves. It is kept apart from
     * mAudioPrepCBNew, which onAudioPrepNew reads, so the two paths never share a listener.
     */
    @Deprecated
    private volatile IZegoAudioPrepCallback2 mZegoAudioPrepCallback2 = null;
    /**
     * Pending publish-target requests, keyed by the sequence number the native call returned. An
     * entry is removed when onUpdatePublishTargetState arrives with the same number.
     */
    private Map<Integer, IZegoUpdatePublishTargetCallback> mMapUpdatePublishTargetCallback = null;

    /**
     * Starts in camera mode (1) and unInit resets it to LIVE_MODE_CAMERA.
     */
    private int mLiveMode = 1;
    /**
     * Cached copies of the init arguments. appID is checked before storing so that it fits in an
     * unsigned 32-bit range.
     */
    private long mAppID = 0;
    private byte[] mAppSign = null;
    private String mLogDir = null;
    /**
     * Default log cap of 5 * 1024 * 1024 = 5242880 bytes, which init uses until createLog stores a
     * caller's size. It is separate from the public LOG_FILE_MAX_SIZE of 3 MiB.
     */
    private int mLogSize = 5 * 1024 * 1024;
    private String mLogSubFolder = null;
    /**
     * Holds only the config last applied to channel 0. Configs for other channels are not cached.
     */
    private ZegoAvConfig mZegoAvConfig = null;
    /**
     * Screen capture factory kept as a plain Object and reached only through reflection. While it
     * is null, setMediaProjection returns false.
     */
    private Object mZegoScreenCaptureFactory = null;
    private boolean mUseTestEnv = false;
    private int mBusinessType = 0;
    private int mCamType = -1;

    /**
     * Bridge singleton fetched once per instance. Many calls below use the bridge's static methods
     * directly instead.
     */
    private ZegoAVKitJNI mZegoAVKitJNI = ZegoAVKitJNI.getInstance();

    /**
     * Gives setSDKContext the application and the full path of the native library, so the library
     * can be loaded before any instance is used.
     */
    public interface SDKContext {

        Application getAppContext();

        String getSoFullPath();
    }

    private static SDKContext mSDKContext;

    /**
     * Stores the context statically, then loads the native library from the path it supplies. A
     * negative result means the load failed and is logged as an error. A positive result means the
     * library was reloaded. Zero is returned with no log line. A null context throws
     * NullPointerException at the first getter call.
     */
    public static int setSDKContext(SDKContext context) {
        mSDKContext = context;

        int ret = ZegoAVKitJNI.ensureSoLoaded(mSDKContext.getAppContext(), mSDKContext.getSoFullPath());
        if (ret < 0) {
            Log.e("Java_ZegoAVKit", "load zegoavkit native library failed, errorCode: " + ret);
        }
        if (ret > 0) {
            Log.v("Java_ZegoAVKit", "Reload zegoavkit native library success with code: " + ret);
        }
        return ret;
    }

    public static final int LIVE_MODE_CAMERA = 1;
    public static final int LIVE_MODE_SCREEN_CAPTURE = 2;

    public static final int LOG_LEVEL_GRIEVOUS = 0;
    public static final int LOG_LEVEL_ERROR = 1;
    public static final int LOG_LEVEL_WARNING = 2;
    public static final int LOG_LEVEL_GENERIC = 3;
    public static final int LOG_LEVEL_DEBUG = 4;
    public static final int LOG_FILE_MAX_SIZE = 3 * 1024 * 1024;

    /**
     * Registers this object with the bridge as the callback receiver. It also creates the
     * main-looper handler and the pending publish-target map, which the callback section relies
     * on.
     */
    public ZegoAVKit() {
        mZegoAVKitJNI.setZegoLiveCallback_jni(this);
        mUIHandler = new Handler(Looper.getMainLooper());
        mMapUpdatePublishTargetCallback = new HashMap<>();
    }

    /**
     * Legacy listener. It is used only while no ZegoLiveCallback2 is set, and for channel-indexed
     * events it only hears about channel 0.
     */
    @Deprecated
    public void setZegoLiveCallback(ZegoLiveCallback callback) {

        mZegoLiveCallback = callback;
    }

    /**
     * Preferred listener. While it is set, every live event goes to it and the legacy listener is
     * skipped.
     */
    public void setZegoLiveCallback(ZegoLiveCallback2 callback) {

        mZegoLiveCallback2 = callback;
    }

    @Deprecated
    public void setZegoExternalRenderCallback(ZegoExternalRenderCallback callback) {

        mZegoExternalRenderCallback = callback;
    }

    @Deprecated
    public void setZegoAudioRecordCallback(ZegoAudioRecordCallback callback) {

        mZegoAudioRecordCallback = callback;
    }

    public void setZegoAudioRecordCallback(ZegoAudioRecordCallback2 callback) {

        mZegoAudioRecordCallback2 = callback;
    }

    public void setZegoLiveEventCallback(ZegoLiveEventCallback callback) {

        mZegoLiveEventCallback = callback;
    }

    public void setZegoDeviceEventCallback(ZegoDeviceEventCallback callback) {

        mZegoDeviceEventCallback = callback;
    }

    /**
     * Besides storing the listener, it tells native code to report route changes: on when a
     * listener is given, off when null is passed. onAudioRouteChange depends on this setting.
     */
    public void setZegoAudioRouteCallback(ZegoAudioRouteCallback callback) {

        mZegoAudioRouteCallback = callback;

        if (null != callback) {
            ZegoAVKitJNI.enableAudioRouteCallback(true);
        } else {
            ZegoAVKitJNI.enableAudioRouteCallback(false);
        }
    }

    /**
     * Same pattern as the audio-route setter. A non-null listener turns native net-type reporting
     * on, and null turns it off.
     */
    public void setZegoNetTypeCallback(ZegoNetTypeCallback callback) {

        mZegoNetTypeCallback = callback;

        if (null != callback) {
            ZegoAVKitJNI.enableNetTypeCallback(true);
        } else {
            ZegoAVKitJNI.enableNetTypeCallback(false);
        }
    }

    public void setZegoAVEngineCallback(ZegoAVEngineCallback callback) {

        mZegoAVEngineCallback = callback;
    }

    public boolean init(long appID, byte[] sign, Context context) {

        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_init], appID:" + appID + ", appSign:" + sign + ", context:" + context);

        // The native library must report exactly this fixed build string. Any difference throws
        // RuntimeException before any field changes, so a jar is never started against a library
        // from another build.
        String ver = version();
        String cur = "200923_172317_release-new-0-gb6fabb318_bn73_32_video_mediaplayer";

        if (!cur.equals(ver)) {
            throw new RuntimeException("the zegoavkit.jar can't match the libzegoavkit.so file");
        }

        // The id is later narrowed to a 32-bit int, so anything above 0xFFFFFFFF is refused. For
        // example, 0xFFFFFFFF itself passes and becomes -1 after the cast, with its bits
        // unchanged. A null context is refused here as well, and nothing is stored.
        if (appID > 0xFFFFFFFFL || context == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_init] invalid params, context is null or appID overflow");
            return false;
        }

        mContext = context;
        mAppID = appID;
        mAppSign = sign;

        // Log setup runs before the native init, using the cached directory, size and subfolder,
        // or the defaults when none were set. Its boolean result is ignored.
        setLogInfoInner(mContext, mLogDir, mLogSize, mLogSubFolder);

        // The returned value is the native init result. The fields stored above stay set even when
        // that call reports failure.
        return mZegoAVKitJNI.initAVKit((int) appID, sign, context, this.getClass().getClassLoader());
    }

    /**
     * Clears cached settings and listeners on the Java side first, then returns the native uninit
     * result. mLogSize and mLogSubFolder are not cleared, so a later init reuses them. The
     * live-listener runnables read the fields when they run, so any still queued at this point
     * find null and do nothing.
     */
    public boolean unInit() {

        try {

            mContext = null;
            mAppID = 0;
            mAppSign = null;
            mZegoScreenCaptureFactory = null;
            mZegoAvConfig = null;
            mLogDir = null;
            mLiveMode = LIVE_MODE_CAMERA;
            mUseTestEnv = false;
            mBusinessType = 0;

            mZegoLiveCallback = null;
            mZegoLiveCallback2 = null;
            mZegoExternalRenderCallback = null;
            mZegoAudioRecordCallback = null;
            mZegoAudioRecordCallback2 = null;
            mZegoLiveEventCallback = null;
            mZegoDeviceEventCallback = null;
            mZegoAVEngineCallback = null;
            mZegoAudioPrepCallback2 = null;
            mZegoAudioRouteCallback = null;
            mZegoNetTypeCallback = null;

            // The surrounding try/catch means a failure while clearing does not stop the native
            // uninit call below.
            mMapUpdatePublishTargetCallback.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mZegoAVKitJNI.unInitAVKit();
    }

    // 用保存的参数重新初始化zegoavkit
    private void reInitAvKit(boolean isAecMode) {

        setBusinessType(mBusinessType);
        setTestEnv(mUseTestEnv);
        setLogInfoInner(mContext, mLogDir, mLogSize, mLogSubFolder);

        mZegoAVKitJNI.initAVKit((int) mAppID, mAppSign, mContext, this.getClass().getClassLoader());

        // 重设vie参数
        if (mZegoAvConfig != null)
            setAVConfig(mZegoAvConfig);

        //重设aec参数
        ZegoAVKitJNI.enableAEC(isAecMode);
    }

    /**
     * Hands the projection to the screen capture factory through reflection. It looks up a public
     * setMediaProjection(MediaProjection) on the factory's runtime class. It returns true only
     * when the invoke succeeds. A missing method, or any exception from the lookup or the call, is
     * logged and gives false.
     */
    public boolean setMediaProjection(MediaProjection mediaProjection) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setMediaProjection], mediaProjection:" + mediaProjection + ", mZegoScreenCaptureFactory:" + mZegoScreenCaptureFactory);
        if (mediaProjection == null || mZegoScreenCaptureFactory == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setMediaProjection] invalid params, mediaProjection is null or mZegoScreenCaptureFactory is null");
            return false;
        }

        try {
            Class factoryClass = mZegoScreenCaptureFactory.getClass();

            // 调用 ZegoScreenCaptureFactory.setMediaProjection 方法
            Method method = factoryClass.getMethod("setMediaProjection", MediaProjection.class);
            method.invoke(mZegoScreenCaptureFactory, mediaProjection);
            return true;
        } catch (NoSuchMethodException e) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setMediaProjection] failed, no setMediaProjection method");
        } catch (Exception e) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setMediaProjection] failed, invoke setMediaProjection exception");
        }

        return false;
    }

    public int getLiveMode() {
        return mLiveMode; // 1 是使用相机直播（相机推流或相机拉流），2 是使用屏幕作为数据采集源
    }

    /**
     * Caches the value in mBusinessType, which unInit resets to 0, before forwarding it.
     */
    public void setBusinessType(int businessType) {

        this.mBusinessType = businessType;
        mZegoAVKitJNI.setBusinessType(mBusinessType);
    }

    /**
     * Remote views are addressed by the enum's numeric code. A null index is refused before any
     * native call, while the view object is passed on without a check.
     */
    public boolean setRemoteView(ZegoAVKitCommon.ZegoRemoteViewIndex viewIndex, Object view) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setRemoteView], idx:" + viewIndex + ", view:" + view);
        if (viewIndex == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setRemoteView] invalid params, viewIndex is null");
            return false;
        }
        return mZegoAVKitJNI.setRemoteView(viewIndex.code, view);
    }

    public boolean setRemoteViewMode(ZegoAVKitCommon.ZegoRemoteViewIndex viewIndex, ZegoAVKitCommon.ZegoVideoViewMode mode) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setRemoteViewMode], idx:" + viewIndex + ", mode:" + mode);
        if (viewIndex == null || mode == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setRemoteViewMode] invalid params, viewIndex or mode is null");
            return false;
        }
        return mZegoAVKitJNI.setRemoteViewMode(viewIndex.code, mode.code);
    }

    public boolean setRemoteViewBackgroundColor(ZegoAVKitCommon.ZegoRemoteViewIndex viewIndex, int rgbColor) {
        if (viewIndex == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setRemoteViewBackgroundColor] invalid params, viewIndex is null");
            return false;
        }
        return mZegoAVKitJNI.setRemoteViewBackgroundColor(viewIndex.code, rgbColor);
    }

    /**
     * Like the other single-argument overloads in this class, it uses channel 0. That is the
     * channel setAVConfig caches and the only one legacy listeners hear about.
     */
    public boolean setLocalView(Object view) {
        return setLocalView(view, 0);
    }

    public boolean setLocalView(Object view, int channelIndex) {
        return mZegoAVKitJNI.setLocalView(view, channelIndex);
    }

    public boolean setLocalViewMode(ZegoAVKitCommon.ZegoVideoViewMode mode) {
        return setLocalViewMode(mode, 0);
    }
    public boolean setLocalViewMode(ZegoAVKitCommon.ZegoVideoViewMode mode, int channelIndex) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setLocalViewMode], mode:" + mode + "; chn: " + channelIndex);
        if (mode == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setLocalViewMode] invalid params, mode is null");
            return false;
        }
        return mZegoAVKitJNI.setLocalViewMode(mode.code, channelIndex);
    }

    public boolean setLocalViewBackgroundColor(int rgbColor) {
        return setLocalViewBackgroundColor(rgbColor, 0);
    }
    public boolean setLocalViewBackgroundColor(int rgbColor, int channelIndex) {
        return mZegoAVKitJNI.setLocalViewBackgroundColor(rgbColor, channelIndex);
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        return setAVConfig(config, 0);
    }

    /**
     * Only a channel 0 config is cached in mZegoAvConfig, and it is stored before the native
     * calls, so it stays cached even if they fail. The four native setters run in this order:
     * encode resolution, capture resolution, FPS, bitrate. They are joined with &&, so the first
     * false stops the rest. For example, a refused capture resolution leaves FPS and bitrate
     * untouched and the method returns false.
     */
    public boolean setAVConfig(ZegoAvConfig config, int channelIndex) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setAVConfig], config:" + config + "; chn: " + channelIndex);
        if (config == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setAVConfig] invalid params, config is null");
            return false;
        }

        boolean ret = false;

        if (channelIndex == 0) {
            mZegoAvConfig = config;
        }

        ret = mZegoAVKitJNI.setVideoEncodeResolution(config.getVideoEncodeResolutionWidth(), config.getVideoEncodeResolutionHeight(), channelIndex)
                && mZegoAVKitJNI.setVideoCaptureResolution(config.getVideoCaptureResolutionWidth(), config.getVideoCaptureResolutionHeight(), channelIndex)
                && mZegoAVKitJNI.setVideoFPS(config.getVideoFPS(), channelIndex)
                && mZegoAVKitJNI.setVideoBitrate(config.getVideoBitrate(), channelIndex);

        return ret;
    }

    /**
     * Preview and most camera and mirror controls are pure pass-throughs. Their success value is
     * whatever the native call reports for the given channel.
     */
    public boolean startPreview() {
        return startPreview(0);
    }

    public boolean startPreview(int channelIndex) {
        return mZegoAVKitJNI.startPreview(channelIndex);
    }

    public boolean stopPreview() {
        return stopPreview(0);
    }

    public boolean stopPreview(int channelIndex) {
        return mZegoAVKitJNI.stopPreview(channelIndex);
    }

    public boolean setFrontCam(boolean isFrontCam) {
        return setFrontCam(isFrontCam, 0);
    }

    public boolean setFrontCam(boolean isFrontCam, int channelIndex) {
        return mZegoAVKitJNI.setFrontCam(isFrontCam, channelIndex);
    }

    public boolean enableMic(boolean enable) {
        return mZegoAVKitJNI.enableMic(enable);
    }

    public boolean takeRemoteViewSnapshot(ZegoAVKitCommon.ZegoRemoteViewIndex viewIndex) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_takeRemoteViewSnapshot], idx:" + viewIndex);
        if (viewIndex == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_takeRemoteViewSnapshot] invalid params, viewIndex is null");
            return false;
        }
        return mZegoAVKitJNI.takeRemoteViewSnapshot(viewIndex.code);
    }

    public boolean takeLocalViewSnapshot() {
        return takeLocalViewSnapshot(0);
    }

    public boolean takeLocalViewSnapshot(int channelIndex) {
        return mZegoAVKitJNI.takeLocalViewSnapshot(channelIndex);
    }

    public boolean enableTorch(boolean bEnable) {
        return enableTorch(bEnable, 0);
    }

    public boolean enableTorch(boolean bEnable, int channelIndex) {
        return mZegoAVKitJNI.enableTorch(bEnable, channelIndex);
    }

    public boolean enableSpeaker(boolean bEnable) {
        return mZegoAVKitJNI.enableSpeaker(bEnable);
    }

    public boolean setBuiltInSpeakerOn(boolean bOn) {
        return mZegoAVKitJNI.setBuiltInSpeakerOn(bOn);
    }

    /**
     * Sends the user's id and name with the channel name, plus a fixed fourth argument of 32 on
     * every call. A null user returns false without a native call, but a null channel name is
     * passed through unchanged.
     */
    public boolean loginChannel(ZegoUser user, String liveChannel) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_loginChannel], user:" + user + ", liveChannel:" + liveChannel);
        if (user == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_loginChannel] invalid params, user is null");
            return false;
        }
        return mZegoAVKitJNI.loginChannel(user.getUserId(),
                user.getUserName(), liveChannel, 32);
    }

    public boolean logoutChannel() {

        return mZegoAVKitJNI.logoutChannel();
    }

    /**
     * Publishing defaults to channel 0. The title travels with the stream id to the native start
     * call.
     */
    public boolean startPublish(String streamID, String title) {
        return startPublish(streamID, title, 0);

    }
    public boolean startPublish(String streamID, String title, int channelIndex) {

        return mZegoAVKitJNI.startPublishWithTitle(streamID, title, channelIndex);
    }

    @Deprecated
    public boolean startPublishMixStream(String streamID, String title, String extraInfo, int mixStreamID, int relationFlag, int channelIndex) {
        return mZegoAVKitJNI.startPublishMixStream(streamID, title, extraInfo, mixStreamID, relationFlag, channelIndex);
    }

    public boolean stopPublish() {
        return stopPublish(0);
    }

    /**
     * Stops with error code 0 and a null message. stopPublishWithMsg makes the same native call
     * with the caller's code and text.
     */
    public boolean stopPublish(int channelIndex) {

        return mZegoAVKitJNI.stopPublish(0, null, channelIndex);
    }

    public boolean stopPublishWithMsg(int errorCode, String msg) {
        return stopPublishWithMsg(errorCode, msg, 0);
    }

    public boolean stopPublishWithMsg(int errorCode, String msg, int channelIndex) {

        return mZegoAVKitJNI.stopPublish(errorCode, msg, channelIndex);
    }

    /**
     * Without extra play info the native call receives null for that argument. The overload below
     * passes the caller's object instead.
     */
    public boolean startPlayStream(String streamID, ZegoAVKitCommon.ZegoRemoteViewIndex viewIndex) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_startPlayStream], streamID:" + streamID + ", index:" + viewIndex);
        if (viewIndex == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_startPlayStream] invalid params, viewIndex is null");
            return false;
        }

        return mZegoAVKitJNI.startPlayStream(streamID, viewIndex.code, null);
    }

    public boolean startPlayStream(String streamID, ZegoAVKitCommon.ZegoRemoteViewIndex viewIndex, ZegoStreamExtraPlayInfo extraInfo) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_startPlayStream], streamID:" + streamID + ", index:" + viewIndex + "with extra info");
        if (viewIndex == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_startPlayStream] invalid params, viewIndex is null");
            return false;
        }
        return mZegoAVKitJNI.startPlayStream(streamID, viewIndex.code, extraInfo);
    }

    public boolean stopPlayStream(String streamID) {

        return mZegoAVKitJNI.stopPlayStream(streamID);
    }

    public boolean setPlayStreamFocus(int streamIndex) {

        return mZegoAVKitJNI.setPlayStreamFocus(streamIndex);
    }

    public boolean enableBeautifying(int feature) {
        return enableBeautifying(feature, 0);
    }
    public boolean enableBeautifying(int feature, int channelIndex) {

        return mZegoAVKitJNI.enableBeautifying(feature, channelIndex);
    }

    public boolean setFilter(ZegoAVKitCommon.ZegoFilter filter) {
        return setFilter(filter, 0);
    }
    public boolean setFilter(ZegoAVKitCommon.ZegoFilter filter, int channelIndex) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setFilter], filter:" + filter + "; chn: " + channelIndex);

        if (filter == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setFilter] invalid params, filter is null");
            return false;
        }

        return mZegoAVKitJNI.setFilter(filter.code, channelIndex);
    }

    public boolean setPolishStep(float step) {
        return setPolishStep(step, 0);
    }
    public boolean setPolishStep(float step, int channelIndex) {
        return mZegoAVKitJNI.setPolishStep(step, channelIndex);
    }

    public boolean setPolishFactor(float factor) {
        return setPolishFactor(factor, 0);
    }
    public boolean setPolishFactor(float factor, int channelIndex) {
        return mZegoAVKitJNI.setPolishFactor(factor, channelIndex);
    }

    public boolean setWhitenFactor(float factor) {
        return setWhitenFactor(factor, 0);
    }
    public boolean setWhitenFactor(float factor, int channelIndex) {
        return mZegoAVKitJNI.setWhitenFactor(factor, channelIndex);
    }

    public boolean setSharpenFactor(float factor) {
        return setSharpenFactor(factor, 0);
    }
    public boolean setSharpenFactor(float factor, int channelIndex) {
        return mZegoAVKitJNI.setSharpenFactor(factor, channelIndex);
    }

    /**
     * The level argument only appears in the log line. The call sets up logging with the given
     * directory, a fixed 5 MiB cap and no subfolder.
     */
    @Deprecated
    public boolean setLogLevel(Context context, int level, String logDir) {

        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setLogLevel], context:" + context + ", logLevel:" + level + ", logDir:" + logDir);

        return setLogInfoInner(context, logDir, 5 * 1024 * 1024, null);
    }

    public boolean setLogDirAndSize(Context context, String logDir, int maxLogSize, String subFolder) {

        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setLogDirAndSize], context:" + context + ", logDir:" + logDir + ", logSize: " + maxLogSize + ", subFolder: " + subFolder);

        return setLogInfoInner(context, logDir, maxLogSize, subFolder);
    }

    /**
     * Refuses a null context before createLog, which needs the context to find the default
     * directory and to pass to the native log setup.
     */
    private boolean setLogInfoInner(Context context, String logDir, int logFileSize, String subFolder) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setLogInfoInner], context:" + context + ", logDir:" + logDir + ", logSize: " + logFileSize + ", subFolder: " + subFolder);

        if (context == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setLogInfoInner] invalid params, context is null");
            return false;
        }
        return createLog(context, logDir, logFileSize, subFolder);
    }

    public void uploadLog() {
        mZegoAVKitJNI.uploadLog();
    }

    @Deprecated
    public boolean setCaptureRotation(ZegoAVKitCommon.ZegoCameraCaptureRotation rotation) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setCaptureRotation], rotation:" + rotation);

        if (rotation == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setCaptureRotation] invalid params, rotation is null");
            return false;
        }
        return mZegoAVKitJNI.setCaptureRotation(rotation.code);
    }

    @Deprecated
    public boolean setDisplayRotation(ZegoAVKitCommon.ZegoCameraCaptureRotation rotation) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setDisplayRotation], rotation:" + rotation);

        if (rotation == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setDisplayRotation] invalid params, rotation is null");
            return false;
        }

        return mZegoAVKitJNI.setDisplayRotation(rotation.code);
    }

    public boolean setRemoteViewRotation(ZegoAVKitCommon.ZegoCameraCaptureRotation rotation, ZegoAVKitCommon.ZegoRemoteViewIndex viewIndex) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setRemoteViewRotation], rotation:" + rotation + ", index:" + viewIndex);
        if (rotation == null || viewIndex == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setRemoteViewRotation] invalid params, rotation or index is null");
            return false;
        }

        return mZegoAVKitJNI.setRemoteViewRotation(rotation.code, viewIndex.code);
    }

    public boolean enableRemoteViewMirror(boolean enable, ZegoAVKitCommon.ZegoRemoteViewIndex viewIndex) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_enableRemoteViewMirror],  enable:" + enable + ", index:" + viewIndex);

        if (viewIndex == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_enableRemoteViewMirror] invalid params, index is null");
            return false;
        }

        return mZegoAVKitJNI.enableRemoteViewMirror(enable, viewIndex.code);
    }

    @Deprecated
    public boolean setLocalViewRotation(ZegoAVKitCommon.ZegoCameraCaptureRotation rotation) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setLocalViewRotation], rotation:" + rotation);

        if (rotation == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setLocalViewRotation] invalid params, rotation is null");
            return false;
        }

        return mZegoAVKitJNI.setLocalViewRotation(rotation.code);
    }

    public boolean setAppOrientation(int appOrientation) {
        return setAppOrientation(appOrientation, 0);
    }
    public boolean setAppOrientation(int appOrientation, int channelIndex) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setAppOrientation], orientation:" + appOrientation + "; chn: " + channelIndex);

        // Accepts only the Surface rotation constants, 0 through 3 (ROTATION_0 to ROTATION_270). A
        // degree value such as 90 is out of that range and returns false without a native call.
        if (appOrientation < Surface.ROTATION_0 || appOrientation > Surface.ROTATION_270) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setAppOrientation] invalid params,  orientation < Surface.ROTATION_0 or orientation > Surface.ROTATION_270");
            return false;
        }

        return mZegoAVKitJNI.setAppOrientation(appOrientation, channelIndex);
    }

    public boolean enableCamera(boolean bEnable) {
        return enableCamera(bEnable, 0);
    }
    public boolean enableCamera(boolean bEnable, int channelIndex) {
        return mZegoAVKitJNI.enableCamera(bEnable, channelIndex);
    }

    public boolean enableNoiseSuppress(boolean bEnable) {
        return mZegoAVKitJNI.enableNoiseSuppress(bEnable);
    }

    public String version() {
        return mZegoAVKitJNI.version();
    }

    /**
     * Cached in mUseTestEnv, which unInit resets to false, before it is forwarded.
     */
    public void setTestEnv(boolean testEnv) {
        mUseTestEnv = testEnv;
        mZegoAVKitJNI.setTestEnv(mUseTestEnv);
    }

    @Deprecated
    public boolean enableAux(boolean bEnable) {
        return mZegoAVKitJNI.enableAux(bEnable);
    }

    public void setVerbose(boolean enable) {
        mZegoAVKitJNI.setVerbose(enable);
    }

    /**
     * A null config returns false. Otherwise its mask, sample rate and channel count are sent as
     * they are, and recorded audio arrives through onAudioRecordCallback.
     */
    public boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config) {

        if (config == null) {
            return false;
        }

        return ZegoAVKitJNI.enableSelectedAudioRecord(config.mask, config.sampleRate, config.channels);
    }


    public boolean enablePreviewMirror(boolean enable) {
        return enablePreviewMirror(enable, 0);
    }
    public boolean enablePreviewMirror(boolean enable, int channelIndex) {
        return mZegoAVKitJNI.enablePreviewMirror(enable, channelIndex);
    }

    public boolean enableCaptureMirror(boolean enable) {
        return enableCaptureMirror(enable, 0);
    }
    public boolean enableCaptureMirror(boolean enable, int channelIndex) {
        return mZegoAVKitJNI.enableCaptureMirror(enable, channelIndex);
    }

    public float getCaptureSoundLevel() {
        return mZegoAVKitJNI.getCaptureSoundLevel();
    }

    public float getRemoteSoundLevel(ZegoAVKitCommon.ZegoRemoteViewIndex viewIndex) {
        if (viewIndex == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_getRemoteSoundLevel] invalid params, index is null");
            return 0.0f;
        }

        return mZegoAVKitJNI.getRemoteSoundLevel(viewIndex.code);
    }

    public boolean enableRateControl(boolean bEnable) {
        return enableRateControl(bEnable, 0);
    }
    public boolean enableRateControl(boolean bEnable, int channelIndex) {
        return mZegoAVKitJNI.enableRateControl(bEnable, channelIndex);
    }

    /**
     * Unlike most setters here, mode is not null-checked, so a null mode throws
     * NullPointerException when its code is read. This overload targets channel 0.
     */
    public void setVideoEncoderRateControlConfig(ZegoAVKitCommon.VideoEncoderRateControlStrategy mode, int param) {
        mZegoAVKitJNI.setVideoEncoderRateControlConfig(mode.code, param, 0);
    }
    public void setVideoEncoderRateControlConfig(ZegoAVKitCommon.VideoEncoderRateControlStrategy mode, int param, int channelIndex) {
        mZegoAVKitJNI.setVideoEncoderRateControlConfig(mode.code, param, channelIndex);
    }

    /**
     * Loads the filter classes by name at run time, so this class does not link against them. It
     * then calls their static setVideoFilterFactory(factory, int) with channel 0 and unboxes the
     * Boolean result. A missing class or method, or any exception from the call, is logged and
     * gives false.
     */
    @Deprecated
    public boolean setVideoFilterFactory(Object videoFilterFactory) {
        try {
            Class factoryClass = Class.forName("com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory");
            Class externalClass = Class.forName("com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter");

            Method method = externalClass.getMethod("setVideoFilterFactory", factoryClass, Integer.TYPE);
            return (Boolean) method.invoke(null, videoFilterFactory, 0);

        } catch (ClassNotFoundException e) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setVideoFilterFactory] failed, class not found exception");
        } catch (NoSuchMethodException e) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setVideoFilterFactory] failed, no such method exception");
        } catch (Exception e) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setVideoFilterFactory] failed, invoke method exception: " + e);
        }

        return false;
    }

    // static
    public static boolean setPlayQualityMonitorCycle(int cycle) {
        return ZegoAVKitJNI.setPlayQualityMonitorCycle(cycle);
    }

    public static boolean setWaterMarkImagePath(String imagePath) {
        return setWaterMarkImagePath(imagePath, 0);
    }
    public static boolean setWaterMarkImagePath(String imagePath, int channelIndex) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setWaterMarkImagePath], imagePath:" + imagePath + "; chn: " + channelIndex);
        // TextUtils.isEmpty covers both null and "". Once the path is non-empty the method returns
        // true, so the result reflects only this argument check.
        if (TextUtils.isEmpty(imagePath)) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setWaterMarkImagePath] invalid params, imagePath is null");
            return false;
        }
        ZegoAVKitJNI.setWaterMarkImagePath(imagePath, channelIndex);
        return true;
    }

    public static boolean setPreviewWaterMarkRect(Rect rect) {
        return setPreviewWaterMarkRect(rect, 0);
    }
    public static boolean setPreviewWaterMarkRect(Rect rect, int channelIndex) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setPreviewWaterMarkRect], rect:" + rect + "; chn: " + channelIndex);
        if (rect == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setPreviewWaterMarkRect] invalid params, rect is null");
            return false;
        }
        // Rect fields are passed in left, top, right, bottom order. For example, new Rect(10, 20,
        // 110, 70) marks a 100 by 50 area whose top-left corner is at (10, 20).
        ZegoAVKitJNI.setPreviewWaterMarkRect(rect.left, rect.top, rect.right, rect.bottom, channelIndex);
        return true;
    }

    public static boolean setPublishWaterMarkRect(Rect rect) {
        return setPublishWaterMarkRect(rect, 0);
    }
    public static boolean setPublishWaterMarkRect(Rect rect, int channelIndex) {
        ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setPublishWaterMarkRect], rect:" + rect + "; chn: " + channelIndex);
        if (rect == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setPublishWaterMarkRect] invalid params, rect is null");
            return false;
        }
        ZegoAVKitJNI.setPublishWaterMarkRect(rect.left, rect.top, rect.right, rect.bottom, channelIndex);
        return true;
    }

    public static boolean requireHardwareEncoder(boolean required) {
        return ZegoAVKitJNI.requireHardwareEncoder(required);
    }

    public static boolean requireHardwareDecoder(boolean required) {
        return ZegoAVKitJNI.requireHardwareDecoder(required);
    }

    public static int getMaxPlayChannelCount() {
        return ZegoAVKitJNI.getMaxPlayChannelCount();
    }

    public void setCapturePipelineScaleMode(int mode) {
        ZegoAVKitJNI.setCapturePipelineScaleMode(mode);
    }

    public boolean enableAGC(boolean enable) {
        return ZegoAVKitJNI.enableAGC(enable);
    }

    public boolean setAudioBitrate(int bitrate) {
        return ZegoAVKitJNI.setAudioBitrate(bitrate);
    }

    public static void enableCheckPoc(boolean enable) {
        ZegoAVKitJNI.enableCheckPoc(enable);
    }

    public void setLatencyMode(ZegoAVKitCommon.ZegoLatencyMode mode) {
        if (mode == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setLatencyMode] invalid params, mode is null");
            return;
        }
        ZegoAVKitJNI.setLatencyMode(mode.code);
    }

    public void setLatencyModeByChannel(ZegoAVKitCommon.ZegoLatencyMode mode, int channelIndex) {
        if (mode == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setLatencyModeByChannel] invalid params, mode is null");
            return;
        }
        ZegoAVKitJNI.setLatencyModeByChannel(mode.code, channelIndex);
    }

    public void setPublishConfig(Map<String, Object> config) {
        setPublishConfig(config, 0);
    }
    /**
     * Reads only the String keys "publish_custom_target" and "publish_cdn_target", and forwards
     * each only when non-empty. Other keys are ignored. A non-String value under either key throws
     * ClassCastException at the cast.
     */
    public void setPublishConfig(Map<String, Object> config, int channelIndex) {
        if (config == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setPublishConfig] invalid params, config is null");
            return;
        }

        String customTarget = (String)config.get("publish_custom_target");

        if (!TextUtils.isEmpty(customTarget)) {
            ZegoAVKitJNI.setPublishConfig(customTarget, channelIndex);
        }

        String cdnTarget = (String)config.get("publish_cdn_target");

        if (!TextUtils.isEmpty(cdnTarget)) {
            ZegoAVKitJNI.setCDNPublishTarget(cdnTarget, channelIndex);
        }
    }

    /**
     * The outcome arrives later through onUpdatePublishTargetState, matched by the sequence number
     * returned here. -1 means the request was refused, and then no callback is stored. A callback
     * still pending under the same number is logged and then replaced, so only the newer one is
     * ever called.
     */
    public boolean addPublishTarget(String url, String type, IZegoUpdatePublishTargetCallback callback) {
        if (callback == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_addPublishTarget] failed, callback is null");
            return false;
        }

        // callback will called later
        int seq = ZegoAVKitJNI.addPublishTarget(url, type);
        if (seq == -1) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_addPublishTarget] failed, seq:" + seq);
            return false;
        }

        if (mMapUpdatePublishTargetCallback.get(seq) != null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_addPublishTarget], unfinished add publish target, seq:" + seq);
        }

        mMapUpdatePublishTargetCallback.put(seq, callback);

        return true;
    }

    /**
     * Uses the same pending map and sequence matching as addPublishTarget, so
     * onUpdatePublishTargetState resolves add and delete requests through one path.
     */
    public boolean deletePublishTarget(String url, String type, IZegoUpdatePublishTargetCallback callback) {
        if (callback == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_deletePublishTarget] failed, callback is null");
            return false;
        }

        // callback will called later
        int seq = ZegoAVKitJNI.deletePublishTarget(url, type);
        if (seq == -1) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_deletePublishTarget] failed, seq:" + seq);
            return false;
        }

        if (mMapUpdatePublishTargetCallback.get(seq) != null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_deletePublishTarget], unfinished delete publish target, seq:" + seq);
        }

        mMapUpdatePublishTargetCallback.put(seq, callback);

        return true;
    }

    @Deprecated
    public void setAuxVolume(int left) {
        ZegoAVKitJNI.setAuxVolume(left);
    }

    public void enableDTX(boolean enable) {
        ZegoAVKitJNI.enableDTX(enable);
    }

    public void enableVAD(boolean enable) {
        ZegoAVKitJNI.enableVAD(enable);
    }

    public void enableTrafficControl(int property, boolean enable) {
        ZegoAVKitJNI.enableTrafficControl(property, enable);
    }

    public void setMinVideoBitrateForTrafficControl(int bitrate, int mode) {
        ZegoAVKitJNI.setMinVideoBitrateForTrafficControl(bitrate, mode);
    }

    public static void setAudioDeviceMode(int mode) {

        ZegoAVKitJNI.setAudioDeviceMode(mode);
    }

    /**
     * Only device types 0 and 1 are forwarded. Any other value writes a warning to the Android log
     * and returns false without a native call.
     */
    public static boolean setAudioDevice(int deviceType, String deviceId) {
        if (deviceType == 0 || deviceType == 1) {
            return ZegoAVKitJNI.setAudioDevice(deviceType, deviceId);
        } else {
            Log.w("ZEGO", String.format("deviceType: %d invalid when setAudioDevice", deviceType));
        }

        return false;
    }

    public void setPlayVolume(int volume) {
        ZegoAVKitJNI.setPlayVolume(volume);
    }

    /**
     * The per-stream overload refuses a null index. Once the index is present it reports true,
     * since the native setter returns nothing here.
     */
    public boolean setPlayVolume(int volume, ZegoAVKitCommon.ZegoRemoteViewIndex viewIndex) {
        if (viewIndex == null) {
            ZegoAVKitJNI.logVNotice("[Java_ZegoAVKit_setPlayVolume] invalid params, viewIndex is null");
            return false;
        }

        ZegoAVKitJNI.setPlayVolume2(volume, viewIndex.code);
        return true;
    }

    public boolean enableLoopback(boolean enable) {

        return ZegoAVKitJNI.enableLoopback(enable);
    }

    public void pauseModule(int category) {

        ZegoAVKitJNI.pauseModule(category);
    }

    public void resumeModule(int category) {

        ZegoAVKitJNI.resumeModule(category);
    }

    public boolean enableMicDevice(boolean enable) {
        return ZegoAVKitJNI.enableMicDevice(enable);
    }

    public void setAudioChannelCount(int count) {

        ZegoAVKitJNI.setAudioChannelCount(count);
    }

    public void setAudioChannelCountByChannel(int count, int channelIndex) {
        ZegoAVKitJNI.setAudioChannelCountByChannel(count, channelIndex);
    }

    public int activateAudioPlayStream(int streamIndex, boolean active) {
        return mZegoAVKitJNI.activateAudioPlayStream(streamIndex, active);
    }

    public int activateVideoPlayStream(int streamIndex, boolean active) {
        return mZegoAVKitJNI.activateVideoPlayStream(streamIndex, active);
    }

    /**
     * The layer's code is read without a null check, so a null layer throws NullPointerException.
     * The other overload leaves the layer to native defaults.
     */
    public int activateVideoPlayStream(int streamIndex, boolean active, ZegoAVKitCommon.VideoStreamLayer videoLayer) {
        return mZegoAVKitJNI.activateVideoPlayStreamEx(streamIndex, active, videoLayer.code);
    }

    public int muteVideoPublish(boolean mute) {
        return muteVideoPublish(mute, 0);
    }
    public int muteVideoPublish(boolean mute, int channelIndex) {
        return mZegoAVKitJNI.muteVideoPublish(mute, channelIndex);
    }

    public int muteAudioPublish(boolean mute) {
        return muteAudioPublish(mute, 0);
    }
    public int muteAudioPublish(boolean mute, int channelIndex) {
        return mZegoAVKitJNI.muteAudioPublish(mute, channelIndex);
    }

    public boolean setVideoCodecId(ZegoAVKitCommon.VideoCodecAvc avc) {
        return setVideoCodecId(avc, 0);
    }
    public boolean setVideoCodecId(ZegoAVKitCommon.VideoCodecAvc avc, int channelIndex) {
        return mZegoAVKitJNI.setVideoCodecId(avc.code, channelIndex);
    }

    /**
     * Native code answers with one string: entries separated by ';' and fields by ','. For
     * example, "1,0;2,1" gives two entries, codecId 1 with isHardware 0, then codecId 2 with
     * isHardware 1. A null or empty answer gives an empty array, so the result is never null.
     */
    public ZegoCodecCapabilityInfo [] getVideoCodecCapabilityList() {

        String ret = mZegoAVKitJNI.getVideoCodecCapabilityList();

        if (ret == null || ret.length() == 0) {
            return new ZegoCodecCapabilityInfo[0];
        }

        String [] codecList = ret.split(";");

        ZegoCodecCapabilityInfo [] infoArray = new ZegoCodecCapabilityInfo[codecList.length];

        for (int i = 0; i < codecList.length; i++) {
            String codec = codecList[i];

            String [] codecArray = codec.split(",");

            ZegoCodecCapabilityInfo info = new ZegoCodecCapabilityInfo();
            // Only the first two fields of each entry are read. Extra fields are ignored, and a
            // non-numeric field throws NumberFormatException.
            info.codecId = Integer.parseInt(codecArray[0]);
            info.isHardware = Integer.parseInt(codecArray[1]);

            infoArray[i] = info;
        }

        return infoArray;
    }

    public void enableAECWhenHeadsetDetected(boolean enable) {

        ZegoAVKitJNI.enableAECWhenHeadsetDetected(enable);
    }

    public void enableAEC(boolean enable) {
        ZegoAVKitJNI.enableAEC(enable);
    }

    public static void setConfig(String configStr) {

        ZegoAVKitJNI.setConfig(configStr);
    }

    public void setChannelExtraParam(String paramString, int channelIndex) {
        ZegoAVKitJNI.setChannelExtraParam(paramString, channelIndex);
    }

    /**
     * Turns the requested log location into cached fields and then configures native logging. A
     * null or empty logDir falls back to the context's default log path. A missing directory or
     * subfolder is created with mkdirs. Any creation failure returns false before mLogSize changes
     * or native code is called.
     */
    private boolean createLog(Context context, String logDir, int maxLogSize, String subFolder) {
        if (!TextUtils.isEmpty(logDir)) {
            File logPath = new File(logDir);

            if (!logPath.exists()) {
                if (!logPath.mkdirs())
                    return false;
                // Checks that the directory exists after mkdirs reported success, before its path
                // is cached.
                if (!logPath.exists())
                    return false;
            }

            // mLogDir is updated before the subfolder step, so it keeps the new value even if
            // creating the subfolder fails below.
            mLogDir = logPath.toString();
        } else {
            mLogDir = ZegoLogUtil.getLogPath(context);
        }

        if (!TextUtils.isEmpty(subFolder)) {

            File file = new File(mLogDir, subFolder);

            if (!file.exists()) {
                if (!file.mkdirs()) {
                    return false;
                }

                if (!file.exists()) {
                    return false;
                }
            }

            // When subFolder is empty, mLogSubFolder keeps its earlier value, so a later call
            // without a subfolder still passes the previous one to native code.
            mLogSubFolder = subFolder;
        }

        mLogSize = maxLogSize;
        // Native code receives the cached fields, not the arguments. For example, it gets the
        // resolved default path when logDir was empty.
        return mZegoAVKitJNI.setLogLevel(mLogDir, mLogSize, mLogSubFolder, context);
    }

    /****** callback logic ********/

    @Override
    public void onLoginChannel(final String liveChannel, final int stateCode) {

        // Checks once on the native thread to avoid posting when nobody listens, and checks again
        // inside run(). A listener may be replaced or cleared, for example by unInit, between the
        // post and its run on the main thread. mZegoLiveCallback2 wins when both are set.
        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onLoginChannel(liveChannel, stateCode);
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onLoginChannel(liveChannel, stateCode);
                }
            });
        }
    }

    @Override
    public void onPublishSucc(final String url, final HashMap<String, Object> infoMap, final int channelIndex) {

        // The legacy publish callbacks take no channel index, so they only fire for channel 0. An
        // event on channel 1 with only the legacy listener set is dropped.
        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onPublishSucc(url, infoMap, channelIndex);
                    else if (mZegoLiveCallback != null && channelIndex == 0)
                        mZegoLiveCallback.onPublishSucc(url, infoMap);
                }
            });
        }
    }

    @Override
    public void onPublishStop(final int stateCode, final String url, final int channelIndex) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onPublishStop(stateCode, url, channelIndex);
                    else if (mZegoLiveCallback != null && channelIndex == 0)
                        mZegoLiveCallback.onPublishStop(stateCode, url);
                }
            });
        }
    }

    @Override
    public void onMixStreamConfigUpdate(final int stateCode, final String url, final HashMap<String, Object> infoMap) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onMixStreamConfigUpdate(stateCode, url, infoMap);
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onMixStreamConfigUpdate(stateCode, url, infoMap);
                }
            });
        }
    }

    @Override
    public void onPlaySucc(final String url, final String title) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onPlaySucc(url, title);
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onPlaySucc(url, title);
                }
            });
        }
    }

    @Override
    public void onPlayStop(final int stateCode, final String url, final String title) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onPlayStop(stateCode, url, title);
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onPlayStop(stateCode, url, title);
                }
            });
        }
    }

    @Override
    public void onVideoSizeChanged(final String url, final int frameWidth, final int frameHeight) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onVideoSizeChanged(url, frameWidth, frameHeight);
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onVideoSizeChanged(url, frameWidth, frameHeight);
                }
            });
        }
    }

    @Override
    public void onTakeRemoteViewSnapshot(final Bitmap bm, final ZegoAVKitCommon.ZegoRemoteViewIndex idx) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onTakeRemoteViewSnapshot(bm, idx);
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onTakeRemoteViewSnapshot(bm, idx);
                }
            });
        }
    }

    /**
     * Same channel rule as publish events: a local snapshot from a channel other than 0 is
     * delivered only to the newer listener.
     */
    @Override
    public void onTakeLocalViewSnapshot(final Bitmap bitmap, final int channelIndex) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onTakeLocalViewSnapshot(bitmap, channelIndex);
                    else if (mZegoLiveCallback != null && channelIndex == 0)
                        mZegoLiveCallback.onTakeLocalViewSnapshot(bitmap);
                }
            });
        }
    }

    @Override
    public void onCaptureVideoSizeChanged(final int width, final int height, final int channelIndex) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The legacy listener receives this as onCaptureVideoSize, without a channel
                    // argument, and only for channel 0.
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onCaptureVideoSizeChanged(width, height, channelIndex);
                    else if (mZegoLiveCallback != null && channelIndex == 0)
                        mZegoLiveCallback.onCaptureVideoSize(width, height);
                }
            });
        }
    }

    @Override
    public void onCaptureVideoFirstFrame(final int channelIndex) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onCaptureVideoFirstFrame(channelIndex);
                    else if (mZegoLiveCallback != null && channelIndex == 0)
                        mZegoLiveCallback.onCaptureVideoFirstFrame();
                }
            });
        }
    }

    @Override
    public void onPreviewVideoFirstFrame(final int channelIndex) {

        // Only the newer listener has this event. Inside run() the field is copied to a local so
        // the null check and the call see the same reference.
        if (mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    ZegoLiveCallback2 callback = mZegoLiveCallback2;
                    if (callback != null)
                        callback.onPreviewVideoFirstFrame(channelIndex);
                }
            });
        }
    }

    @Override
    public void onUpdatePublishTargetState(final int stateCode, final String addr, final int seq) {

        // Removes the entry on the native thread before posting, so each stored callback fires at
        // most once. An unknown or already-used sequence number finds nothing, and the event is
        // dropped.
        final IZegoUpdatePublishTargetCallback callback = mMapUpdatePublishTargetCallback.remove(seq);

        if (callback != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUpdatePublishTargetState(stateCode, addr);
                }
            });
        }
    }

    @Override
    public void onPlayQualityUpdate(final String url, final ZegoPlayStreamQuality quality) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onPlayQualityUpdate(url, quality);
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onPlayQualityUpdate(url, quality);
                }
            });
        }
    }

    @Override
    public void onPublishQualityUpdate(final String url, final ZegoPublishStreamQuality quality, final int channelIndex) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onPublishQualityUpdate(url, quality, channelIndex);
                    else if (mZegoLiveCallback != null && channelIndex == 0)
                        mZegoLiveCallback.onPublishQualityUpdate(url, quality);
                }
            });
        }
    }

    /**
     * Runs at once on the calling native thread rather than through the handler, because the
     * native side needs the returned AuxData. Each field is read into a local before its check and
     * call. Returns null when no listener is set, and the newer listener takes precedence.
     */
    @Override
    public AuxData onAuxCallback(int dataLen) {

        ZegoLiveCallback2 callback2 = mZegoLiveCallback2;
        if (callback2 != null)
            return callback2.onAuxCallback(dataLen);

        ZegoLiveCallback callback = mZegoLiveCallback;
        if (callback != null)
            return callback.onAuxCallback(dataLen);

        return null;
    }

    /**
     * Also synchronous, since native rendering needs the slot index returned. With no external
     * render listener it returns 0.
     */
    @Override
    public int dequeueInputBuffer(int width, int height, int pts) {

        ZegoExternalRenderCallback callback = mZegoExternalRenderCallback;
        if (callback != null) {
            return callback.dequeueInputBuffer(width, height, pts);
        }

        return 0;
    }

    /**
     * Returns the buffer for a slot from dequeueInputBuffer, or null when no external render
     * listener is set.
     */
    @Override
    public ByteBuffer getInputBuffer(int inputSlotIndex) {

        ZegoExternalRenderCallback callback = mZegoExternalRenderCallback;
        if (callback != null) {
            return callback.getInputBuffer(inputSlotIndex);
        }

        return null;
    }

    /**
     * Hands a filled slot back to the listener. It does nothing when none is set.
     */
    @Override
    public void queueInputBuffer(int inputSlotIndex, int width, int height, int pixelFormat, int pts) {

        ZegoExternalRenderCallback callback = mZegoExternalRenderCallback;
        if (callback != null) {
            callback.queueInputBuffer(inputSlotIndex, width, height, pixelFormat, pts);
        }
    }

    /**
     * The listener is captured in a final local on the native thread, and that copy is what runs
     * later. Clearing the field after posting does not cancel a call already queued. The newer
     * listener also receives the type argument, and the legacy one is used only when the newer one
     * is null. The data array reference is captured as is and read later on the main thread.
     */
    @Override
    public void onAudioRecordCallback(final byte[] data, final int sampleRate, final int channel, final int dataBits, final int type) {

        final ZegoAudioRecordCallback2 zegoAudioRecordCallback2 = mZegoAudioRecordCallback2;
        if (zegoAudioRecordCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    zegoAudioRecordCallback2.onAudioRecordCallback(data, sampleRate, channel, dataBits, type); // 主线程中调用
                }
            });
        } else {
            final ZegoAudioRecordCallback zegoAudioRecordCallback = mZegoAudioRecordCallback;
            if (zegoAudioRecordCallback != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        zegoAudioRecordCallback.onAudioRecordCallback(data, sampleRate, channel, dataBits);  // 主线程中调用
                    }
                });
            }
        }
    }

    /**
     * Same capture-then-post pattern as the audio record callback: the listener chosen at event
     * time is the one called, even if the field changes before run().
     */
    @Override
    public void onLiveEvent(final int event, final HashMap<String, String> info) {

        final ZegoLiveEventCallback zegoLiveEventCallback = mZegoLiveEventCallback;
        if (zegoLiveEventCallback != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    zegoLiveEventCallback.onLiveEvent(event, info);
                }
            });
        }
    }

    /**
     * Device errors follow the same capture-then-post pattern and reach the listener on the main
     * thread.
     */
    @Override
    public void onDeviceError(final String deviceName, final int errorCode) {

        final ZegoDeviceEventCallback zegoDeviceEventCallback = mZegoDeviceEventCallback;
        if (zegoDeviceEventCallback != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    zegoDeviceEventCallback.onDeviceError(deviceName, errorCode);
                }
            });
        }
    }

    /**
     * Reads the volatile field once, so start and stop each go to the listener current at event
     * time.
     */
    @Override
    public void onAVEngineStart() {
        final ZegoAVEngineCallback zegoAVEngineCallback = mZegoAVEngineCallback;
        if (zegoAVEngineCallback != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    zegoAVEngineCallback.onAVEngineStart();
                }
            });
        }
    }

    @Override
    public void onAVEngineStop() {
        final ZegoAVEngineCallback zegoAVEngineCallback = mZegoAVEngineCallback;
        if (zegoAVEngineCallback != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    zegoAVEngineCallback.onAVEngineStop();
                }
            });
        }
    }

    /**
     * Stores the hook, then tells native code whether one is present: true for non-null, false for
     * null. prepSet is passed along with that flag.
     */
    public void setAudioPostpCallback(IZegoAudioPostpCallback audioPostpCallback, ZegoExtPrepSet prepSet) {

        mZegoAudioPostpCB = audioPostpCallback;

        ZegoAVKitJNI.setAudioPostpCallback(audioPostpCallback != null, prepSet);
    }

    public void enableAudioPostp(boolean enable, String param) {
        ZegoAVKitJNI.enableAudioPostp(enable, param);
    }

    /**
     * Runs at once on the native audio thread. With no hook, the input frame is passed back
     * unchanged.
     */
    @Override
    public ZegoAudioFrame onAudioPostp(ZegoAudioFrame frame, String param) {

        IZegoAudioPostpCallback callback = mZegoAudioPostpCB;
        if (callback != null) {
            return callback.onAudioPostp(frame, param);
        }

        return frame;
    }

    /**
     * Same pattern as the post-processing setter, but for the hook read by onAudioPrepNew.
     */
    public void setAudioPrepCallback(IZegoAudioPrepCallback2 audioPrepCallback2, ZegoExtPrepSet prepSet) {

        mAudioPrepCBNew = audioPrepCallback2;

        ZegoAVKitJNI.setAudioPrepCallback(audioPrepCallback2 != null, prepSet);
    }

    /**
     * Runs at once on the native audio thread. With no hook, the frame passes through unchanged.
     */
    @Override
    public ZegoAudioFrame onAudioPrepNew(ZegoAudioFrame frame) {

        IZegoAudioPrepCallback2 callback = mAudioPrepCBNew;
        if (callback != null) {
            return callback.onAudioPrep(frame);
        }

        return frame;
    }

    /**
     * Only stores the hook, without calling native code. Native enabling goes through the static
     * enableAudioPrep2.
     */
    @Deprecated
    public void setZegoAudioPrepCallback2(IZegoAudioPrepCallback2 callback) {
        mZegoAudioPrepCallback2 = callback;
    }

    @Deprecated
    static public void enableAudioPrep2(boolean enable, ZegoExtPrepSet prepSet) {

        ZegoAVKitJNI.enableAudioPrep2(enable, prepSet);
    }

    /**
     * Serves the older hook only. It returns the input frame when mZegoAudioPrepCallback2 is null,
     * which unInit sets.
     */
    @Override
    @Deprecated
    public ZegoAudioFrame onAudioPrep2(ZegoAudioFrame frame) {

        IZegoAudioPrepCallback2 callback = mZegoAudioPrepCallback2;
        if (callback != null) {
            return callback.onAudioPrep(frame);
        }

        return frame;
    }

    /**
     * Same two-listener dispatch as the other live events. The check inside run() sees the
     * listeners as they are when the main thread runs it.
     */
    @Override
    public void onLogWillOverwrite() {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onLogWillOverwrite();
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onLogWillOverwrite();
                }
            });
        }
    }

    /**
     * Remote camera and microphone status updates, and the first-frame events after them, carry a
     * stream id rather than a channel, so the legacy listener receives them for every stream.
     */
    @Override
    public void onRemoteCameraStatusUpdate(final String streamID, final int status, final int reason) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onRemoteCameraStatusUpdate(streamID, status, reason);
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onRemoteCameraStatusUpdate(streamID, status, reason);
                }
            });
        }
    }

    @Override
    public void onRemoteMicStatusUpdate(final String streamID, final int status, final int reason) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onRemoteMicStatusUpdate(streamID, status, reason);
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onRemoteMicStatusUpdate(streamID, status, reason);
                }
            });
        }
    }

    @Override
    public void onRecvRemoteAudioFirstFrame(final String streamID) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onRecvRemoteAudioFirstFrame(streamID);
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onRecvRemoteAudioFirstFrame(streamID);
                }
            });
        }
    }

    @Override
    public void onRecvRemoteVideoFirstFrame(final String streamID) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onRecvRemoteVideoFirstFrame(streamID);
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onRecvRemoteVideoFirstFrame(streamID);
                }
            });
        }
    }

    @Override
    public void onRenderRemoteVideoFirstFrame(final String streamID) {

        if (mZegoLiveCallback != null || mZegoLiveCallback2 != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mZegoLiveCallback2 != null)
                        mZegoLiveCallback2.onRenderRemoteVideoFirstFrame(streamID);
                    else if (mZegoLiveCallback != null)
                        mZegoLiveCallback.onRenderRemoteVideoFirstFrame(streamID);
                }
            });
        }
    }

    /**
     * Only arrives once setZegoAudioRouteCallback has turned reporting on. The listener captured
     * here is the one called on the main thread.
     */
    @Override
    public void onAudioRouteChange(final int route) {

        final ZegoAudioRouteCallback callback = mZegoAudioRouteCallback;

        if (null != callback) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onAudioRouteChange(route);
                }
            });
        }
    }

    /**
     * Tied to setZegoNetTypeCallback the same way route changes are tied to their setter.
     */
    @Override
    public void onNetTypeChange(final int type) {

        final ZegoNetTypeCallback callback = mZegoNetTypeCallback;
        if (null != callback) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNetTypeChange(type);
                }
            });
        }
    }

    /**
     * Encoder and decoder errors go only to ZegoLiveCallback2, captured before posting. The legacy
     * listener never receives them.
     */
    @Override
    public void onVideoEncoderError(final int codecId, final int errorCode, final int channelIndex) {
        final ZegoLiveCallback2 callback = mZegoLiveCallback2;
        if (null != callback) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onVideoEncoderError(codecId, errorCode, channelIndex);
                }
            });
        }
    }

    @Override
    public void onVideoDecoderError(final int codecId, final int errorCode, final String streamID) {
        final ZegoLiveCallback2 callback = mZegoLiveCallback2;
        if (null != callback) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onVideoDecoderError(codecId, errorCode, streamID);
                }
            });
        }
    }
}
