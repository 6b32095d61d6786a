/* Stand-in for Zego's ZegoStreamMixer (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): no mixing server is reached. Each request gets the
 * next seq and is answered with success (0) on the main thread, through the callback set at
 * that time. */
package com.zego.zegoavkit2.mixstream;

import android.os.Handler;
import android.os.Looper;

public class ZegoStreamMixer {

    private static int nextSeq = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IZegoMixStreamExCallback callback;

    public int mixStreamEx(ZegoMixStreamConfig config, String mixStreamID) {
        final int seq;
        synchronized (ZegoStreamMixer.class) {
            seq = nextSeq++;
        }
        mainHandler.post(() -> {
            if (callback != null) {
                ZegoMixStreamResultEx result = new ZegoMixStreamResultEx();
                result.seq = seq;
                callback.onMixStreamExConfigUpdate(0, mixStreamID, result);
            }
        });
        return seq;
    }

    public void setMixStreamExCallback(IZegoMixStreamExCallback callback) {
        this.callback = callback;
    }
}
