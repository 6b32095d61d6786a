/*
 * Provides a static entry point to the media engine, with one shared static flag recording whether
 * initMediaSdk has run. initMediaSdk sets the flag, starts the factory and records the device, OS
 * name and OS release with RtcSdkCommon. Create, statistics, log-size, network-test and listener
 * calls check the flag and return null or false, or do nothing, until init has run. The identity
 * setters, log path, version and destroy calls pass through without checking it, and
 * uninitMediaSdk stops the network test before releasing the factory.
 */
package com.garrora.mediasdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class TalMediaSdk {
    /**
     * Shared by every gated method below; set only by initMediaSdk and cleared only by
     * uninitMediaSdk.
     */
    private static boolean isInitialize = false;

    /**
     * 初始化, 只能成立调用一次
     *
     * @param context
     */
    public static void initMediaSdk(Context context) {
        // A second call while initialized does nothing, so the factory is started at most once per
        // init/uninit cycle.
        if (!isInitialize) {
            isInitialize = true;
            TALMediaFactory.initMedia(context);
            // Device type is the manufacturer and model joined by a hyphen, for example
            // "maker-model".
            RtcSdkCommon.setDeviceType(BuildInfo.getDeviceManufacturer() + "-" + BuildInfo.getDeviceModel());
            RtcSdkCommon.setOsType("Android");
            RtcSdkCommon.setOsVersion(BuildInfo.getBuildRelease());
        }
    }

    /**
     * 释放
     */
    public static void uninitMediaSdk() {
        if (isInitialize) {
            // Must run before the flag is cleared, because DisableLastmileTest returns false
            // without reaching RtcSdkCommon once the flag is false.
            DisableLastmileTest();
            isInitialize = false;
            TALMediaFactory.releaseMedia();
        }
    }

    /**
     * 设置Appid
     *
     * @param appId
     * @return
     */
    public static boolean setAppId(String appId) {
        // Not gated by the flag, so it can be called before initMediaSdk.
        return RtcSdkCommon.setAppId(appId);
    }

    /**
     * 设置用户名称
     *
     * @param userName
     * @return
     */
    public static boolean setUserName(String userName) {
        return RtcSdkCommon.setUserName(userName);
    }

    /**
     * 设置统计信息回调周期
     *
     * @param nTimeOut
     * @return
     */
    public static boolean SetStatisticsInterval(int nTimeOut) {
        // Only intervals from 1 to 49 are accepted; for example, 0 or 50 returns false and leaves
        // the current interval unchanged.
        if (isInitialize && nTimeOut > 0 && nTimeOut < 50) {
            RtcSdkCommon.SetStatisticsInterval(nTimeOut);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置用于标识用户身份的用户id
     *
     * @param userId
     * @return
     */
    public static boolean setUserId(String userId) {
        return RtcSdkCommon.setUserId(userId);
    }

    /**
     * 设置用户房间信息
     *
     * @param confId
     * @return
     */
    public static boolean setConfId(String confId) {
        return RtcSdkCommon.setConfId(confId);
    }

    /**
     * 设置sdk日志路径
     *
     * @param path
     * @return
     */
    public static boolean setMediaSdkLogPath(String path) {
        boolean bFlag = false;
        // The permission check uses the context from APP, not the one passed to initMediaSdk, and
        // this method does not check the init flag.
        int nPermRead = APP.getContext().getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", APP.getContext().getPackageName());
        if (nPermRead == PackageManager.PERMISSION_GRANTED) {
            // Without the permission the directory is left as it was and false is returned.
            TALMediaFactory.setLogDirectory(path);
            bFlag = true;
        }
        return bFlag;
    }

    /**
     * 设置单个日志文件大小
     *
     * @param nMB
     * @return
     */
    public static boolean SetLogFileSize(int nMB) {
        // Sizes of zero or less, or any call before init, return false without reaching the
        // factory.
        if (nMB > 0 && isInitialize) {
            TALMediaFactory.SetLogFileSize(nMB);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获得日志存储路径
     *
     * @return
     */
    public static String getMediaSdkLogPath() {
        return TALMediaFactory.getLogDirectory();
    }

    /**
     * 获取sdk版本号
     *
     * @return
     */
    public static String getVersion() {
        return TALMediaFactory.getVersion();
    }

    /**
     * 创建rtcplayer，在进行音视频话转前需要创建rtcplayer来播放音视音频
     *
     * @return
     */
    public static IRtcPlayer createRtcPlayer() {
        // Callers must handle null, which is returned whenever the SDK is not initialized.
        if (isInitialize == true) {
            return TALMediaFactory.createRtcPlayer();
        }
        return null;
    }

    /**
     * 释放rtcplayer
     *
     * @param player
     */
    public static void destroyRtcPlayer(IRtcPlayer player) {
        // Not gated by the flag, so a player can still be passed here after uninitMediaSdk.
        TALMediaFactory.destroyRtcPlayer(player);
    }

    /**
     * 创建rtccapture, rtccapture负责采集本地音视频进行转发
     *
     * @return
     */
    public static IRtcCapture createRtcCapture() {
        if (isInitialize == true) {
            return TALMediaFactory.createRtcCapture();
        }
        return null;
    }

    /**
     * 释放rtccpapture
     *
     * @param capture
     */
    public static void destroyRtcCapture(IRtcCapture capture) {
        TALMediaFactory.destroyRtcCapture(capture);
    }

    /**
     * 创建rtcroom, 音视频话转中的高维度管理, 可创建多个rtcroom进行音视频话转工作
     *
     * @return
     */
    public static IRtcRoom createRtcRoom() {
        if (isInitialize == true) {
            return TALMediaFactory.createRtcRoom();
        } else {
            return null;
        }
    }

    /**
     * 释放rtcroom
     *
     * @param room
     */
    public static void destroyRtcRoom(IRtcRoom room) {
        // The room must be the non-null TALRoom returned by createRtcRoom; any other
        // implementation fails this cast with a ClassCastException, and null fails the Destroy
        // call with a NullPointerException.
        TALRoom talroom = (TALRoom)room;
        talroom.Destroy();
    }

    /**
     * 开启网络测试
     *
     * @return
     */
    public static boolean EnableLastmileTest() {
        if (isInitialize == true) {
            // Returns the result reported by RtcSdkCommon; before init it is always false.
            return RtcSdkCommon.EnableLastmileTest();
        }
        return false;
    }

    /**
     * 关闭网络测试
     *
     * @return
     */
    public static boolean DisableLastmileTest() {
        if (isInitialize == true) {
            return RtcSdkCommon.DisableLastmileTest();
        }
        return false;
    }

    /**
     * 设置网络质量监听器
     *
     * @param listener
     * @return
     */
    public static boolean SetLastmileQualityListener(TalMediaSdk.ILastMileQualityListener listener) {
        if (isInitialize == true) {
            RtcSdkCommon.SetLastmileQualityListener(listener);
            return true;
        }
        return false;
    }

    /**
     * 设置混音监听器。请将实例内存持久化防止gc。
     * @param listener
     */
    public static void SetMixedAudioListener(CaptureCommon.PlayerAudioSinkListener listener)
    {
        // Before init the listener is silently dropped, and the void return gives no signal of
        // that.
        if (isInitialize == true)
        {
            RtcSdkCommon.SetMixAudioListener(listener);
        }
    }

    /** 设置混音帧率、每调用一次回掉所占用的bit数  **/
    public static void SetMixedAudioFrameParameters(int sampleRate, int channel, int samplesPerCall, int bytesPerSample)
    {
        if (isInitialize == true)
        {
            // Ignored before init, so call it after initMediaSdk for the values to reach
            // RtcSdkCommon.
            RtcSdkCommon.SetMixAudioFrameParameters(sampleRate, channel, samplesPerCall, bytesPerSample);
        }
    }

    /**
     * 网络质量监听器接口
     */
    public interface ILastMileQualityListener {
        /**
         * Receives uplink and downlink values for the last-mile network test.
         */
        public void onLastmileQuality(int uplink, int downlink);
    }

    /**
     * 设置视频质量监听器
     *
     * @param sink
     * @return
     */
    public static boolean SetMediaStatisticsListener(TalMediaSdk.IMediaStatisticsListener sink)
    {
        if (isInitialize == true)
        {
            RtcSdkCommon.SetMediaStatisticsListener(sink);
            return true;
        }
        return false;
    }

    /**
     * Callback for periodic statistics, paced by SetStatisticsInterval.
     */
    public interface IMediaStatisticsListener {
        public void onStatistics(MediaStatistics medialStatistics);
    }

    /**
     * 创建liveplayer, 直播接口模式下使用的播放器
     *
     * @return
     */
    public static ILivePlayer createLivePlayer()
    {
        if (isInitialize == true) {
            // Returns null before init, like the other create methods.
            return TALMediaFactory.createLivePlayer();
        }
        return null;
    }

    /**
     * 释放liveplayer
     * @param player
     */
    public static void destroyLivePlayer(ILivePlayer player)
    {
        TALMediaFactory.destroyLivePlayer(player);
    }

    /**
     * 创建livecapture
     * @return
     */
    public static ILiveCapture createLiveCapture()
    {
        if (isInitialize == true) {
            return TALMediaFactory.createLiveCapture();
        }
        return null;
    }

    /**
     * 释放livecapture
     * @param capture
     */
    public static void destroyLiveCapture(ILiveCapture capture)
    {
        // Pairs with createLiveCapture and, like the other destroy methods, does not check the
        // init flag.
        TALMediaFactory.destroyLiveCapture(capture);
    }


}
