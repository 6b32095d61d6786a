/*
 * Connects Java code to the native zegoavkit audio/video engine in both directions. A static
 * initializer tries to load the native library when the class is initialized and records the
 * result in a shared flag; ensureSoLoaded reads that flag to decide whether to retry with a named
 * library or a fallback file. The native declarations carry calls from Java into the engine. The
 * public on*, buffer and queue methods are called from native code and forwarded to the single
 * ZegoLiveCallback_jni held by the instance. Events that arrive before setZegoLiveCallback_jni is
 * called are dropped or answered with a fixed default, and getInstance supplies a lazily created
 * shared instance.
 */
package com.zego.zegoavkit2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.zego.zegoavkit2.callback.ZegoLiveCallback_jni;
import com.zego.zegoavkit2.entities.ZegoPlayStreamQuality;
import com.zego.zegoavkit2.entities.ZegoPublishStreamQuality;
import com.zego.zegoavkit2.entity.ZegoAudioFrame;
import com.zego.zegoavkit2.entity.ZegoExtPrepSet;
import com.zego.zegoavkit2.utils.SoLoadUtil;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * The Java side holds only the load flag, the callback reference and the shared instance; all
 * other engine state is handled inside the native library.
 */
class ZegoAVKitJNI {

    /**
     * True once some copy of the native library has loaded. It is volatile, so a value written by
     * the static initializer or by ensureSoLoaded on one thread is seen by readers on other
     * threads. Any native method below throws UnsatisfiedLinkError if it is called while no loaded
     * library provides it.
     */
    private static volatile boolean hasInitSuccess;

    static {
        try {
            // loadLibrary maps the short name to the platform file name, libzegoavkit.so on
            // Android, and looks for it in the app's native library directory.
            System.loadLibrary("zegoavkit");
            hasInitSuccess = true;

        } catch (UnsatisfiedLinkError ule) {
            Log.e("Java_ZegoAVKit", "load zegoavkit native library failed", ule);
            // The failure is only logged, so class initialization still succeeds. Leaving the flag
            // false lets ensureSoLoaded try a named library or the fallback file later.
            hasInitSuccess = false;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// 提供的java的接口///////////////////////////////////////////////

    public native boolean initAVKit(int app_id, byte[] signkey, Context context, ClassLoader classLoader);

    /**
     * The native entry points in this section are implemented in the loaded library, and their
     * boolean results come straight from native code with no checking on the Java side.
     */
    public native boolean unInitAVKit();

    public native String version();


    public native boolean setBuiltInSpeakerOn(boolean enable);

    public native boolean setAppOrientation(int screenRotation, int chn);

    public native boolean setVideoFPS(int fps, int chn);

    public native boolean setVideoBitrate(int bitrate, int antipodes);

    public native boolean setVideoResolution(int width, int height);

    public native boolean setLogLevel(String appLogPath, int sdkLevel, String appType, Context context);

    public native boolean enableCamera(boolean enable, int chn);

    public native boolean setFrontCam(boolean isFrontCam, int chn);

    public native boolean loginChannel(String channel, String userid, String username, int business);

    public native boolean logoutChannel();

    public native boolean enableMic(boolean enable);

    public native boolean enableSpeaker(boolean enable);

    public native boolean setVideoCaptureResolution(int width, int height, int chn);

    public native boolean setVideoEncodeResolution(int width, int height, int chn);

    public native boolean startPublishWithTitle(String streamid, String title, int chn);

    public native boolean setLocalView(Object localView, int chn);

    public native boolean setLocalViewMode(int mode, int chn);

    public native boolean setLocalViewRotation(int rotate);

    public native boolean setLocalViewBackgroundColor(int color, int chn);

    public native boolean setCaptureRotation(int rotate);

    public native boolean setDisplayRotation(int rotation);

    public native boolean setRemoteView(int view_index, Object view);

    public native boolean setRemoteViewMode(int mode, int view_index);

    public native boolean setRemoteViewRotation(int rotation, int view_index);

    public native boolean takeLocalViewSnapshot(int viewIndex);

    public native boolean takeRemoteViewSnapshot(int viewIndex);

    public native boolean setRemoteViewBackgroundColor(int color, int view_index);

    public native boolean startPlayStream(String streamid, int playViewIndex, ZegoStreamExtraPlayInfo info);

    public native boolean stopPlayStream(String stream);

    public native boolean startPreview(int chn);

    public native boolean stopPreview(int chn);

    public native float getCaptureSoundLevel();

    public native float getRemoteSoundLevel(int index);

    public native boolean startPublishMixStream(String target, String streams, String templateId, int bitrate, int videoQuality, int chn);

    public native boolean stopPublish(int chn, String streamId, int reason);

    // 美颜相关接口，返回true，表示接口调用成功，返回false，表示接口调用失败
    /*
     @param flag
      美颜Flag，开启/关闭各项美颜功能
    */
    public native boolean enableBeautifying(int flag, int chn);

    public native boolean setPolishStep(float index, int chn);

    public native boolean setPolishFactor(float index, int chn);

    public native boolean setWhitenFactor(float index, int chn);

    public native boolean setSharpenFactor(float index, int chn);

    public native void uploadLog();

    public native void setVerbose(boolean enable);

    public native boolean setFilter(int filter, int chn);

    public native void setNetworConnected(boolean connected);

    /**
     * Static natives such as this one can be called without getInstance; on the native side they
     * receive the class rather than an object.
     */
    public static native int getMaxPlayChannelCount();

    public native void setBusinessType(int businessType);
    public native void setVideoEncoderRateControlConfig(int mode, int val, int chn);

    public static native void enableCheckPoc(boolean enable);

    public static native void enableVAD(boolean enable);

    public static native void enableTrafficControl(int property, boolean enable);

    public static native void setMinVideoBitrateForTrafficControl(int bitrate, int conn);

    public static native boolean requireHardwareDecoder(boolean require);

    public static native boolean requireHardwareEncoder(boolean require);

    public native void setTestEnv(boolean testEnv);

    public native boolean enableRateControl(boolean on, int chn);

    public static native void logVNotice(String notice);

    public static native void setPreviewWaterMarkRect(int x, int y, int width, int height, int chn);

    public static native void setPublishWaterMarkRect(int x, int y, int width, int height, int chn);

    public static native void setWaterMarkImagePath(String path, int chn);

    public static native int addPublishTarget(String target, String publishID);

    public static native int deletePublishTarget(String target, String publishID);

    public static native void setCDNPublishTarget(String target, int chn);


    public static native void setAudioDeviceMode(int mode);

    static native void enableAudioRouteCallback(boolean enable);

    public static native void setLatencyMode(int latencyMode);

    public static native boolean enableSelectedAudioRecord(int sampleRate, int channel, int sampleSize);

    public static native boolean enableLoopback(boolean enable);

    static native void enableAECWhenHeadsetDetected(boolean enable);

    public static native void setAuxVolume(int volume);

    public static native void setPlayVolume(int volume);

    public static native void setPlayVolume2(int volume, int index);

    public static native boolean setAudioBitrate(int bitrate);


    public static native void setCapturePipelineScaleMode(int mode);

    public static native void setAudioChannelCount(int audioChannelCount);

    public static native boolean setPlayQualityMonitorCycle(int interval);

    public static native void setConfig(String config);

    public static native void setPublishConfig(String config, int chn);

    public static native boolean enableMicDevice(boolean open);

    public static native boolean setAudioDevice(int device, String name);


    public static native boolean enableAGC(boolean enable);

    public native boolean enableNoiseSuppress(boolean enable);

    public static native void enableAEC(boolean enable);

    public static native void enableDTX(boolean enable);

    public native boolean enableAux(boolean enable);

    native int activateAudioPlayStream(int playIndex, boolean active);

    native int activateVideoPlayStream(int playIndex, boolean active);

    public static native void setAudioChannelCountByChannel(int audioChannelCount, int chn);

    public static native void setLatencyModeByChannel(int latencyMode, int chn);

    public native boolean enableCaptureMirror(boolean enable, int chn);


    public native boolean enablePreviewMirror(boolean enable, int chn);

    public native boolean enableRemoteViewMirror(boolean enable, int chn);

    static native void enableNetTypeCallback(boolean enable);

    native boolean setPlayStreamFocus(int playIndex);

    static native void enableAudioPostp(boolean enable, String streamID);

    static native void setAudioPostpCallback(boolean checked, ZegoExtPrepSet config);

    static native void setAudioPrepCallback(boolean checked, ZegoExtPrepSet config);

    static native void setChannelExtraParam(String prop, int reserveChannel);

    @Deprecated
    public static native void enableAudioPrep2(boolean checked, ZegoExtPrepSet config);

    public static native void pauseModule(int module);

    public static native void resumeModule(int module);

    public native boolean enableTorch(boolean enable, int channelIndex);


    native String getVideoCodecCapabilityList();

    native boolean setVideoCodecId(int videoCodecId, int expParam);

    // mute video/audio publish relative interface
    native int muteVideoPublish(boolean muteTrue, int channelIndex);

    native int muteAudioPublish(boolean muteTrue, int channelIndex);


    native int activateVideoPlayStreamEx(int playIndex, boolean active, int channelIndex);

    ////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////// c++ 调用java的接口///////////////////////////////////////////////

    // Returns 0 if already loaded or no special library was given, 1 if the special library loaded,
    // 2 if the fallback libzegoavkit.so loaded, -1 if the special library failed, -2 if nothing could be loaded.
    static int ensureSoLoaded(Context context, String soName) {
        // This local copy of the static flag is read once at entry. The fallback check further
        // down reads the static field again, so it sees the outcome of the special-library attempt
        // rather than this copy.
        boolean hasInitSuccess = ZegoAVKitJNI.hasInitSuccess;
        int result = -1;
        // The named library is tried only when nothing is loaded yet and a name was given;
        // TextUtils.isEmpty treats null and "" alike.
        if (!hasInitSuccess && !TextUtils.isEmpty(soName)) {
            try {
                // The return value of loadSpecialLibrary becomes the shared flag, so a false
                // return counts as a failed attempt and leaves result at -1.
                ZegoAVKitJNI.hasInitSuccess = SoLoadUtil.loadSpecialLibrary(soName, context);
                if (ZegoAVKitJNI.hasInitSuccess) {
                    result = 1;
                }
            } catch (UnsatisfiedLinkError e) {
                // Both catch branches only log, so a failed special load falls through to the
                // fallback step below.
                Log.e("Java_ZegoAVKit", String.format("load %s failed", soName), e);
            } catch (Exception e) {
                Log.e("Java_ZegoAVKit", String.format("load %s failed", soName), e);
            }
        } else {
            // This branch runs when the library is already loaded or when no special name was
            // given. In the second case the fallback below still runs and replaces this 0.
            result = 0;
        }
        // This block runs whenever the library is still missing, whether the special attempt
        // failed or was skipped. For example, a failed special load followed by a working fallback
        // returns 2, and two failures return -2, so the -1 set above is replaced on both paths.
        if (!ZegoAVKitJNI.hasInitSuccess) {
            try {
                // Only UnsatisfiedLinkError is caught here; any other exception from loadSoFile
                // reaches the caller.
                ZegoAVKitJNI.hasInitSuccess = SoLoadUtil.loadSoFile("libzegoavkit.so", context);
                if (ZegoAVKitJNI.hasInitSuccess) {
                    return 2;
                }
            } catch (UnsatisfiedLinkError e) {
                Log.e("Java_ZegoAVKit", "load libzegoavkit.so failed", e);
            }
            // Reached only when the fallback returned false or threw UnsatisfiedLinkError, because
            // a successful load has already returned 2 above.
            result = -2;
        }
        // In the already-loaded case the flag is true at entry, result stays 0 and the fallback is
        // skipped, so 0 is returned.
        return result;
    }

    /**
     * The single receiver for events coming from native code; while it is null those events are
     * dropped. Each setter call replaces it rather than adding another receiver.
     */
    private ZegoLiveCallback_jni mZegoLiveCallback_jni;

    /**
     * Passing null unregisters the receiver, and events raised afterwards take the null branches
     * below.
     */
    public void setZegoLiveCallback_jni(ZegoLiveCallback_jni zegoLiveCallback_jni) {
        mZegoLiveCallback_jni = zegoLiveCallback_jni;
    }

    /**
     * Native code calls each forwarding method below. Every one checks the receiver for null and
     * passes its arguments through unchanged unless a comment says otherwise.
     */
    public void onRemoteCameraStatusUpdate(String streamID, int status, int chn) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onRemoteCameraStatusUpdate(streamID, status, chn);
        }
    }

    public void onRemoteMicStatusUpdate(String streamID, int status, int chn) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onRemoteMicStatusUpdate(streamID, status, chn);
        }
    }

    public void onRecvRemoteAudioFirstFrame(String streamID) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onRecvRemoteAudioFirstFrame(streamID);
        }
    }

    public void onRecvRemoteVideoFirstFrame(String streamID) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onRecvRemoteVideoFirstFrame(streamID);
        }
    }

    public void onRenderRemoteVideoFirstFrame(String streamID) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onRenderRemoteVideoFirstFrame(streamID);
        }
    }

    public void onVideoSizeChanged(String streamID, int width, int height) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onVideoSizeChanged(streamID, width, height);
        }
    }

    /**
     * The channel number is converted to a ZegoRemoteViewIndex before forwarding, whereas
     * onPreviewSnapshot passes its channel on as a plain int.
     */
    public void onRenderSnapshot(Bitmap image, int chn) {
        if (mZegoLiveCallback_jni != null) {
            ZegoAVKitCommon.ZegoRemoteViewIndex index = ZegoAVKitCommon.ZegoRemoteViewIndex.valueOf(chn);
            mZegoLiveCallback_jni.onTakeRemoteViewSnapshot(image, index);
        }
    }

    public void onLoginChannel(String channel, int state) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onLoginChannel(channel, state);
        }
    }

    public void onPreviewSnapshot(Bitmap image, int chn) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onTakeLocalViewSnapshot(image, chn);
        }
    }

    /**
     * Reduces the native publish state to two callbacks: errorCode 0 means the publish succeeded,
     * and any other code is reported as a stop carrying that code.
     */
    public void onPublishStateUpdate(int errorCode, String streamID, String mixStreamID,
                                     String[] rtmpList, String[] flvList, String[] hlsList, int chn) {
        if (mZegoLiveCallback_jni != null) {
            if (errorCode == 0) {
                // The receiver looks up values by these key strings. The three address arrays are
                // stored as given, and HashMap accepts them even when they are null.
                HashMap<String, Object> playParamHashMap = new HashMap<String, Object>();
                playParamHashMap.put("streamID", streamID);
                // The mix-stream key is added only when the id is neither null nor empty, so a
                // missing key means there is no mixed stream.
                if (!TextUtils.isEmpty(mixStreamID)) {
                    playParamHashMap.put("mixStreamID", mixStreamID);
                }
                playParamHashMap.put("rtmpList", rtmpList);
                playParamHashMap.put("flvList", flvList);
                playParamHashMap.put("hlsList", hlsList);
                mZegoLiveCallback_jni.onPublishSucc(streamID, playParamHashMap, chn);
            } else {
                mZegoLiveCallback_jni.onPublishStop(errorCode, streamID, chn);
            }
        }
    }

    /**
     * Unlike the publish path, state is passed through without interpretation, and mixStreamID is
     * always put into the map, even when it is null or empty.
     */
    public void onMixStreamConfigUpdate(int state, String mixStreamID,
                                        String[] rtmpList, String[] flvList, String[] hlsList) {
        if (mZegoLiveCallback_jni != null) {
            HashMap<String, Object> playParamHashMap = new HashMap<String, Object>();
            playParamHashMap.put("mixStreamID", mixStreamID);
            playParamHashMap.put("rtmpList", rtmpList);
            playParamHashMap.put("flvList", flvList);
            playParamHashMap.put("hlsList", hlsList);
            mZegoLiveCallback_jni.onMixStreamConfigUpdate(state, mixStreamID, playParamHashMap);
        }
    }

    /**
     * Uses the same split as the publish path: errorCode 0 becomes onPlaySucc, and any other code
     * becomes onPlayStop with that code and the title.
     */
    public void onPlayStateUpdate(int errorCode, String streamID, String title) {
        if (mZegoLiveCallback_jni != null) {
            if (errorCode == 0) {
                mZegoLiveCallback_jni.onPlaySucc(streamID, title);
            } else {
                mZegoLiveCallback_jni.onPlayStop(errorCode, streamID, title);
            }
        }
    }


    public void onCaptureVideoSizeChanged(int width, int height, int chn)

    {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onCaptureVideoSizeChanged(width, height, chn);
        }
    }

    public void onCaptureVideoFirstFrame(int chn)

    {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onCaptureVideoFirstFrame(chn);
        }
    }

    public void onPreviewVideoFirstFrame(int chn) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onPreviewVideoFirstFrame(chn);
        }
    }

    public void onUpdatePublishTargetState(int reason, String error_code, int state) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onUpdatePublishTargetState(reason, error_code, state);
        }
    }

    public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality stStats) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onPlayQualityUpdate(streamID, stStats);
        }
    }

    public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality stStats, int chn) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onPublishQualityUpdate(streamID, stStats, chn);
        }

    }

    /**
     * Forwards the requested length dataLen. With no receiver, native code gets null back instead
     * of data.
     */
    public AuxData onAuxCallback(int dataLen)

    {
        if (mZegoLiveCallback_jni != null) {
            return mZegoLiveCallback_jni.onAuxCallback(dataLen);
        }
        return null;
    }

    /////////////////// c++ 调用java的 接口 Mediacodec //////////////////
    public int dequeueInputBuffer(int
                                          codec, int csi, int timeoutUs) {
        // Returns -1 when no receiver is set, so native code receives that value in place of a
        // buffer index.
        if (mZegoLiveCallback_jni != null) {
            return mZegoLiveCallback_jni.dequeueInputBuffer(codec, csi, timeoutUs);
        }
        return -1;
    }

    /**
     * Returns null when no receiver is set; otherwise the index is passed through exactly as
     * native code supplied it.
     */
    public ByteBuffer getInputBuffer(int inputIndex) {
        if (mZegoLiveCallback_jni != null) {
            return mZegoLiveCallback_jni.getInputBuffer(inputIndex);
        }
        return null;
    }

    /**
     * With no receiver the queue request is dropped and nothing is reported back to native code.
     */
    public void queueInputBuffer(int index, int offset, int size, int presentationTimeUs, int flags) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
        }
    }

    ///////////////////////////////////////////////////////
    public void onAudioRecordCallback(byte[] data, int dataSize, int sampleRate, int numChannels, int bitDepth) {
        // The array and its size and format fields are forwarded as given; this method neither
        // copies nor checks them.
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onAudioRecordCallback(data, dataSize, sampleRate, numChannels, bitDepth);
        }
    }

    /**
     * Rebuilds the event's parallel key and value arrays into a map before forwarding them.
     */
    public void onLiveEvent(int eventID, String[] keys, String[] values) {
        if (mZegoLiveCallback_jni != null) {
            HashMap<String, String> map = new HashMap<String, String>();

            // Pairs entries only up to the shorter array. With 3 keys and 2 values, size is 2 and
            // the third key is dropped.
            int size = keys.length > values.length ? values.length : keys.length;

            for (int i = 0; i < size; i++) {
                // A repeated key keeps the value from its last position, because HashMap.put
                // replaces the earlier entry.
                map.put(keys[i], values[i]);
            }

            mZegoLiveCallback_jni.onLiveEvent(eventID, map);
        }
    }

    public void onDeviceError(String deviceName, int errorCode) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onDeviceError(deviceName, errorCode);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    public void onAVEngineStart() {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onAVEngineStart();
        }
    }

    public void onAVEngineStop() {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onAVEngineStop();
        }
    }

    /**
     * With no receiver the frame is returned unchanged, so post-processing becomes a pass-through
     * instead of producing no audio.
     */
    public ZegoAudioFrame onAudioPostp(ZegoAudioFrame audioFrame, String streamId) {
        if (mZegoLiveCallback_jni != null) {
            return mZegoLiveCallback_jni.onAudioPostp(audioFrame, streamId);
        }
        return audioFrame;
    }

    /**
     * Uses the same pass-through default as onAudioPostp when no receiver is set.
     */
    public ZegoAudioFrame onAudioPrepNew(ZegoAudioFrame audioFrame) {
        if (mZegoLiveCallback_jni != null) {
            return mZegoLiveCallback_jni.onAudioPrepNew(audioFrame);
        }
        return audioFrame;
    }

    /**
     * Kept alongside onAudioPrepNew, with the same pass-through default when no receiver is set.
     */
    @Deprecated
    public ZegoAudioFrame onAudioPrep2(ZegoAudioFrame audioFrame) {
        if (mZegoLiveCallback_jni != null) {
            return mZegoLiveCallback_jni.onAudioPrep2(audioFrame);
        }
        return audioFrame;
    }

    public void onLogWillOverwrite() {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onLogWillOverwrite();
        }
    }

    public void onAudioRouteChange(int deviceType) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onAudioRouteChange(deviceType);
        }
    }

    public void onNetTypeChange(int netType) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onNetTypeChange(netType);
        }
    }

    public void onVideoEncoderError(int errorCode, int description, int chn) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onVideoEncoderError(errorCode, description, chn);
        }
    }

    public void onVideoDecoderError(int errorCode, int description, String info) {
        if (mZegoLiveCallback_jni != null) {
            mZegoLiveCallback_jni.onVideoDecoderError(errorCode, description, info);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////

    private static ZegoAVKitJNI sInstance = null;

    /**
     * Creates the shared instance on first use. The outer null check skips locking once the
     * instance exists, and the inner check inside the class lock stops two racing threads from
     * each creating one.
     */
    public static ZegoAVKitJNI getInstance() {
        if (null == sInstance) {
            synchronized (ZegoAVKitJNI.class) {
                if (null == sInstance) {
                    sInstance = new ZegoAVKitJNI();
                }
            }
        }
        return sInstance;
    }
}
