/*
 * Holds process-wide streaming settings as public static mutable fields with defaults set at class
 * load, and other code reads and writes them directly. CURRENT_SDK_TYPE selects the provider and
 * starts as SDKType.RTC, and the nested classes group each provider's account fields.
 */
package com.cytato.livestream;

public class SDKConfig {

    public static String CURRENT_SDK_TYPE = SDKType.RTC;

    public static boolean highResolution = false;

    /**
     * Each resolution is its own two-element int array, so changing an element of one does not
     * affect the others.
     */
    public static int[] seatsResolution = new int[]{320, 240};
    public static int[] encodeResolution = new int[]{320, 240};
    public static int[] previewResolution = new int[]{480, 360};

    /**
     * Frame rates and bitrates are plain ints, and nothing in this class checks their ranges.
     */
    public static int seatFps = 15;
    public static int captureFps = 15;
    public static int previewCaptureFps = 15;

    public static int seatCaptureBitrate = 600000;
    public static int captureVideoBitrate = 600000;
    public static int previewCaptureBitrate = 300000;

    public static boolean frontCam = true;

    public static String getCurrentSdkType() {
        return CURRENT_SDK_TYPE;
    }

    public static void setCurrentSdkType(String sdkType) {
        CURRENT_SDK_TYPE = sdkType;
    }


    /**
     * Each nested class holds one provider's fields as separate statics, so changing one
     * provider's values leaves the others untouched.
     */
    public static class TRTCSDKConfig {
        public static int appId = 0;
        public static String userSig = "";
    }

    public static class ZegoSDKConfig {
        public static String appId = "YOUR_ZEGO_APP_ID";
        public static int businessType = 2;
        public static String signKey = "YOUR_ZEGO_SIGN_KEY";
    }

    public static class AgoraSDKConfig {
        public static String appId = "YOUR_AGORA_APP_ID";
    }

    public static class RTCSDKConfig {
        public static String appId = "YOUR_RTC_APP_ID";
        public static String configId = null;
        public static String userName = "Android";
        public static String userId = null;
    }

    public static class TTTSDKConfig {
        public static String appId = null;
    }

}
