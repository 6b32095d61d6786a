/*
 * Loads the native library, sets up the shared media runtime, and creates and destroys the player,
 * capture and room objects. initMedia starts a "talsdk" HandlerThread, gives its Looper to APP,
 * then runs native init with the app assets and enables encoding; releaseMedia undoes these in
 * reverse order and quits the thread. initMedia must run before releaseMedia, since handlerThread
 * stays null until then.
 */
package com.garrora.mediasdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.HandlerThread;

public class TALMediaFactory {

    static {
        // Runs once when the class is first initialized, so the first use of any member here loads
        // the library and then runs each InitJni in this order.
        System.loadLibrary("CloudSDK_jni");
        UIMediaData.InitJni();
        CloudAudioCapture.InitJni();
        CloudAudioRender.InitJni();
        CloudVideoCapture.InitJni();
        CloudAMediaCodec.InitJni();
        System.out.println("---------------");
    }

    public static void initMedia(Context context) {
        handlerThread = new HandlerThread("talsdk");
        handlerThread.start();
        APP.createInstance(context);
        APP.getInstance().init(handlerThread.getLooper());
        init(context, context.getAssets());
        // Encoding is enabled only after native init has run.
        CloudAMediaCodec.EncoderEnable(true);
    }

    public static void releaseMedia() {
        uninitMedia();
        APP.getInstance().reset();
        // quitSafely lets messages already due on the talsdk looper finish before the thread
        // stops.
        handlerThread.quitSafely();
    }

    public static IRtcPlayer createRtcPlayer() {
        return new TalRtcPlayer();
    }

    public static void destroyRtcPlayer(IRtcPlayer iRtcPlayer) {
        // Each destroy method casts to the concrete class its create method returns, so passing
        // another implementation throws ClassCastException.
        TalRtcPlayer player = (TalRtcPlayer)iRtcPlayer;
        player.destroy();
    }

    public static IRtcCapture createRtcCapture() {
        return new TalRtcCapture();
    }

    public static void destroyRtcCapture(IRtcCapture iRtcCapture) {
        TalRtcCapture capture = (TalRtcCapture)iRtcCapture;
        capture.destory();
    }

    /**
     * Returns TALRoom's shared instance rather than a new object, and has no destroy counterpart
     * here.
     */
    public static IRtcRoom createRtcRoom() { return TALRoom.getInstance(); }

    public static ILivePlayer createLivePlayer() {
        return new TalLivePlayer();
    }

    public static void destroyLivePlayer(ILivePlayer iLivePlayer) {
        TalLivePlayer player = (TalLivePlayer)iLivePlayer;
        player.destroy();
    }

    public static ILiveCapture createLiveCapture() {
        return new TalLiveCapture();
    }

    public static void destroyLiveCapture(ILiveCapture iLiveCapture) {
        TalLiveCapture capture = (TalLiveCapture)iLiveCapture;
        capture.destory();
    }

    public static native String getVersion();

    public static native String getLogDirectory();

    public static native void setLogDirectory(String logDir);

    public static native void SetLogFileSize(int size);

    private static native void init(Context context, AssetManager assetManager);

    private static native void uninitMedia();

    static HandlerThread handlerThread;

}
