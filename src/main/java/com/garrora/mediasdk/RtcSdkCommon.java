/*
 * Static bridge from Java to native SDK settings: identity strings, the statistics interval,
 * last-mile quality, media statistics, mixed audio and RTMP recording requests. Each listener
 * setter sends null to a native disable call and a non-null listener to a native register call, so
 * native code is never handed a null callback. Recording responses come back as raw ints and
 * strings. An adapter turns them into a TALRtmpRecordingRspMsg with enum fields before calling the
 * user's listener.
 */
package com.garrora.mediasdk;

public class RtcSdkCommon {
    public static native boolean setUserId(String USER_ID);

    public static native boolean setConfId(String CONF_ID);

    public static native boolean setUserName(String Name);

    public static native boolean setAppId(String APP_ID);

    public static native boolean setDeviceType(String DEVICE_TYPE);

    public static native boolean setOsType(String OS_TYPE);

    public static native boolean setOsVersion(String OS_VERSION);

    public static native void SetStatisticsInterval(int mills);

    /**
     * A non-null listener only registers the callback. EnableLastmileTest is a separate call that
     * this method never makes.
     */
    public static void SetLastmileQualityListener(TalMediaSdk.ILastMileQualityListener listener) {
        if(listener != null) {
            SetLastmileQualityCallback(listener);
        }else {
            DisableLastmileTest();
        }
    }

    public static native boolean DisableLastmileTest();

    public static native boolean EnableLastmileTest();

    public static native void SetLastmileQualityCallback(TalMediaSdk.ILastMileQualityListener listener);

    /**
     * DisableMediaStatisticsCallback is private, so passing null here is the only way for outside
     * code to switch the callback off.
     */
    public static void SetMediaStatisticsListener(TalMediaSdk.IMediaStatisticsListener listener) {
        if(listener != null) {
            SetMediaStatisticsCallback(listener);
        }else {
            DisableMediaStatisticsCallback();
        }
    }
    private static native boolean DisableMediaStatisticsCallback();

    public static native void SetMediaStatisticsCallback(TalMediaSdk.IMediaStatisticsListener listener);

    public static native void SetMixAudioFrameParameters(int sample_rate, int channels, int samples_per_call, int bytes_per_sample);

    private static native void SetMixAudioCallback(CaptureCommon.PlayerAudioSinkListener listener);

    private static native void DisableMixAudio();
    /**
     * The branches are in the opposite order from the two setters above, but the rule is the same:
     * null disables and non-null registers.
     */
    public static void SetMixAudioListener(CaptureCommon.PlayerAudioSinkListener listener) {
        if(listener == null) {
            DisableMixAudio();
        }else {
            SetMixAudioCallback(listener);
        }
    }

    /**
     * This private native overload and the public one below share a name and differ only in the
     * second parameter type, which decides the overload chosen.
     */
    private static native boolean SendRtmpRecordingMsg(TALRtmpRecordingMsg msg, IRecodingMsgCallback callback);
    /**
     * Wraps the listener in an IRecodingMsgCallback, and the native return value is passed
     * straight back. The listener must not be null, because the adapter dereferences it when a
     * response arrives.
     */
    public static boolean SendRtmpRecordingMsg(TALRtmpRecordingMsg msg, OnRecordRspListener listener) {
        return SendRtmpRecordingMsg(msg, new IRecodingMsgCallback() {
            @Override
            public void RecordingMsgCallback(int cmd, int rsp, String stream_id, String playSvr,String pushSvr, String recordSvr) {
                TALRtmpRecordingRspMsg rsp_msg = new TALRtmpRecordingRspMsg();
                rsp_msg.m_cmd = TALRtmpRecordCmd.fromInteger(cmd);
                rsp_msg.m_rsp = TALRtmpRecordRsp.fromInteger(rsp);
                rsp_msg.m_streamId = stream_id;
                // The native callback gives playSvr before pushSvr, and they map to the pull and
                // push relay fields respectively.
                rsp_msg.m_pushRelaySvr = pushSvr;
                rsp_msg.m_pullRelaySvr = playSvr;
                rsp_msg.m_recordSvr = recordSvr;
                listener.OnRecordRsp(rsp_msg);
            }
        });
    }

    /**
     * Codes here are not ordinals: 0 maps to TALRecordingResOK, whose ordinal is 1.
     * TALRecordingResUnknown has no code and is returned for anything outside 0..2.
     */
    public enum TALRtmpRecordRsp {
        //	未知
        TALRecordingResUnknown,
        TALRecordingResOK,
        TALRecordingResFail,
        TALRecordingResInvalid;

        public static TALRtmpRecordRsp fromInteger(int value) {
            switch (value) {
                case 0:
                    return TALRecordingResOK;
                case 1:
                    return TALRecordingResFail;
                case 2:
                    return TALRecordingResInvalid;
            }
            return TALRecordingResUnknown;
        }
    }

    public enum TALRtmpRecordCmd {
        //未知
        TALRecordingCmdUnknown(-1),
        TALRecordingCmdStart(0),
        TALRecordingCmdStop(1),
        TALRecordingCmdPause(2),
        TALRecordingCmdResume(3);

        private final int val;

        private TALRtmpRecordCmd(int val) {
            this.val = val;
        }

        public int getValue() {
            return val;
        }

        /**
         * -1 has no case, but it and every other unlisted value still return
         * TALRecordingCmdUnknown.
         */
        public static TALRtmpRecordCmd fromInteger(int value) {
            switch (value) {
                case 0:
                    return TALRecordingCmdStart;
                case 1:
                    return TALRecordingCmdStop;
                case 2:
                    return TALRecordingCmdPause;
                case 3:
                    return TALRecordingCmdResume;
            }
            return TALRecordingCmdUnknown;
        }
    };
    /**
     * These int copies, 0 and 1, fit the int m_cmd field of TALRtmpRecordingMsg, which holds no
     * enum.
     */
    public final static int TALRecordingCmdStart = TALRtmpRecordCmd.TALRecordingCmdStart.getValue();
    public final static int TALRecordingCmdStop = TALRtmpRecordCmd.TALRecordingCmdStop.getValue();
    public static class TALRtmpRecordingMsg {
        public int m_cmd;
        public String m_streamId;
        public String m_configId;
        public boolean m_rtmpPublishAll;
        public String[] m_rtmpUrl;
    }

    public static class TALRtmpRecordingRspMsg {
        public TALRtmpRecordCmd m_cmd;
        public TALRtmpRecordRsp m_rsp;
        public String m_streamId;
        public String m_recordSvr;
        public String m_pullRelaySvr;
        public String m_pushRelaySvr;
    }

    interface IRecodingMsgCallback {
        public void RecordingMsgCallback(int cmd, int rsp, String stream_id, String playSvr, String pushSvr, String recordSvr);
    }

    public interface OnRecordRspListener {
        public void OnRecordRsp(TALRtmpRecordingRspMsg  msg);
    }
}
