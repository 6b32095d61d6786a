/*
 * Chooses and caches the one live-stream engine for a service name. The callback overload reuses
 * the cached engine when its service matches, ignoring case, and otherwise destroys it first and
 * builds the new engine only once the destroy callback fires. createStreamEngine maps the name to
 * a backend, and every path through getStreamEngine stores its result in the shared static field.
 */
package com.cytato.livestream.manager;

import android.content.Context;

import com.cytato.livestream.SDKConfig;
import com.cytato.livestream.engine.LiveStreamRtcEngine;
import com.cytato.livestream.engine.LiveStreamTrtcEngine;
import com.cytato.livestream.engine.LiveStreamZegoEngine;
import com.cytato.livestream.interfaces.LiveStreamEngine;
import com.cytato.livestream.interfaces.StreamCallback;

public class StreamManager {

    /**
     * The engine most recently handed out, shared by both getStreamEngine overloads.
     */
    private static LiveStreamEngine lastEngine;

    private StreamManager() {

    }

    public static void getStreamEngine(Context context, String service, StreamCallback callback) {
        if (lastEngine != null) {
            if (!lastEngine.getStreamService().equalsIgnoreCase(service)) {
                // The replacement is built inside the destroy callback, so callback.onCreate fires
                // only after the old engine reports destroySuccess, possibly later than this call
                // returns.
                lastEngine.destroy(() -> {
                    lastEngine = createStreamEngine(context, service);
                    if (callback != null) {
                        callback.onCreate(lastEngine);
                    }
                });
            } else {
                if (callback != null) {
                    callback.onCreate(lastEngine);
                }
            }
        } else {
            lastEngine = createStreamEngine(context, service);
            if (callback != null) {
                callback.onCreate(lastEngine);
            }
        }
    }

    /**
     * Always builds and caches a new engine; unlike the overload above, it does not compare with
     * or destroy lastEngine.
     */
    public static LiveStreamEngine getStreamEngine(Context context, String service) {
        lastEngine = createStreamEngine(context, service);
        return lastEngine;
    }

    private static LiveStreamEngine createStreamEngine(Context context, String service) {
        LiveStreamEngine engine;
        // The name is upper-cased, so "zego" becomes "ZEGO" and selects the Zego engine. "TM",
        // "RTC" and any unknown name fall to the RTC engine, and a null service throws
        // NullPointerException here.
        switch (service.toUpperCase()) {
            case "TRTC":
                engine = new LiveStreamTrtcEngine(context, SDKConfig.TRTCSDKConfig.appId, SDKConfig.TRTCSDKConfig.userSig);
                break;
            case "ZEGO":
                engine = new LiveStreamZegoEngine(context, SDKConfig.ZegoSDKConfig.appId, SDKConfig.ZegoSDKConfig.signKey, SDKConfig.ZegoSDKConfig.businessType);
                break;
            case "TM":
            case "RTC":
            default:
                engine = new LiveStreamRtcEngine(context, SDKConfig.RTCSDKConfig.appId);
                break;
        }
        return engine;
    }
}
