/* Stand-in for TRTC's TRTCCloud (LiteAVSDK, not served on Maven Central): no media and no
 * network. Entering the room succeeds (onEnterRoom with the time taken, posted on the main
 * thread), publishing reports its first local audio frame once in the room, no remote user ever
 * shows up, and exitRoom answers onExitRoom. The other calls keep their settings and do nothing. */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps a single shared engine that only tracks whether it is in a room and whether local audio
 * was started, and posts its few callbacks on the main thread.
 */
public class TRTCCloud {

    private static TRTCCloud sharedInstance;
    private static String logDirPath;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private boolean inRoom;
    private boolean localAudioStarted;

    /**
     * The context is ignored.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    public static synchronized void destroySharedInstance() {
        sharedInstance = null;
    }

    public static void setLogDirPath(String path) {
        logDirPath = path;
    }

    /**
     * A fixed string, not a real SDK version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * Params and scene are ignored, so even an invalid sdkAppId or userSig enters the room. The
     * real SDK reports such a failure through onEnterRoom with a negative code.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        mainHandler.post(() -> {
            inRoom = true;
            if (listener != null) {
                listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            }
            if (localAudioStarted) {
                reportFirstLocalAudioFrame();
            }
        });
    }

    public void exitRoom() {
        mainHandler.post(() -> {
            inRoom = false;
            localAudioStarted = false;
            if (listener != null) {
                listener.onExitRoom(0);
            }
        });
    }

    public void startLocalAudio() {
        localAudioStarted = true;
        if (inRoom) {
            mainHandler.post(this::reportFirstLocalAudioFrame);
        }
    }

    public void stopLocalAudio() {
        localAudioStarted = false;
    }

    private void reportFirstLocalAudioFrame() {
        if (inRoom && listener != null) {
            listener.onSendFirstLocalAudioFrame();
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setLocalViewMirror(int mirrorType) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void switchCamera() {
    }

    public void muteLocalVideo(boolean mute) {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteSubStreamView(String userId) {
    }

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void muteAllRemoteVideoStreams(boolean mute) {
    }

    public void setRemoteAudioVolume(String userId, int volume) {
    }

    public void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo) {
    }

    public void callExperimentalAPI(String jsonStr) {
    }

    public void setSystemVolumeType(int type) {
    }

    public void setAudioQuality(int quality) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void setGSensorMode(int mode) {
    }
}
