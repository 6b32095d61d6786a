/*
 * Enum singleton wrapping the static TalMediaSdk setup. initRtcEngine starts the SDK and gives it
 * a log directory; init sets the conference, user and app ids; destroyRtcEngine uninitialises the
 * SDK.
 */
package com.cytato.livestream.manager;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.mediasdk.TalMediaSdk;
import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.livestream.SDKConfig;

import java.io.File;

public enum LiveStreamRTCManager {
    LIVE_STREAM_RTC_MANAGER;

    /**
     * Only stores ids in the SDK, so it should follow initRtcEngine unless the SDK accepts ids
     * before it is initialised.
     */
    public void init(String confId, String useId, String appId) {
        TalMediaSdk.setConfId(confId);
        TalMediaSdk.setUserId(useId);
        TalMediaSdk.setAppId(appId);
    }

    /**
     * Any exception is printed and swallowed, so a failed start is not reported to the caller.
     */
    public void initRtcEngine(Context context, String appId) {
        try {
            TalMediaSdk.initMediaSdk(context.getApplicationContext());
            TalMediaSdk.setAppId(appId);
            // A log path the SDK already holds is kept. Otherwise the path becomes the app file
            // dir plus /tv_futurecloud/tm, which is created if missing before the SDK gets it.
            if (TextUtils.isEmpty(TalMediaSdk.getMediaSdkLogPath())) {
                String dir = StorageDirUtils.getAppFileDir(context);
                dir += File.separatorChar;
                dir += "tv_futurecloud";
                dir += File.separatorChar;
                dir += "tm";
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                TalMediaSdk.setMediaSdkLogPath(dir);
            }
            TalMediaSdk.setUserName(SDKConfig.RTCSDKConfig.userName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroyRtcEngine() {
        TalMediaSdk.uninitMediaSdk();
    }


}
