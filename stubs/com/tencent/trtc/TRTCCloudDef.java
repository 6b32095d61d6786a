/* Stand-in for TRTC's TRTCCloudDef (LiteAVSDK, not served on Maven Central): the constants and
 * parameter classes LiveStreamTrtcEngine uses, with the values of TRTC's public API docs. */
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;

    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;

    public static final int TRTC_GSENSOR_MODE_UIAUTOLAYOUT = 1;

    public static final int TRTC_VIDEO_MIRROR_TYPE_AUTO = 0;
    public static final int TRTC_VIDEO_MIRROR_TYPE_DISABLE = 2;

    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;

    public static final int TRTC_VIDEO_STREAM_TYPE_SUB = 2;

    public static final int TRTC_QUALITY_Excellent = 1;
    public static final int TRTC_QUALITY_Good = 2;
    public static final int TRTC_QUALITY_Poor = 3;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String businessInfo;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
