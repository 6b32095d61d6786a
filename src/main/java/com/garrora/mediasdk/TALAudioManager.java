/*
 * Applies the audio mode and stream type used for calls, picks echo-cancellation settings by
 * device model, and keeps speakerphone and Bluetooth routing in step with headset changes.
 * s_StreamType is shared state: setAudioStreamType writes it, and the two volume callbacks and the
 * volume receiver read it, so until a stream type is set they work on -1. Native code reaches this
 * class through the JniMsg callbacks and StatusChangeNotification's handler; in the other
 * direction, volume changes go out as JniMsg type 2 and wired headset changes as
 * StatusChangeNotification notifications.
 */
package com.garrora.mediasdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.HashMap;

/**
 * manage the audio stream type and mode for all device, provide to algorithm
 */
public class TALAudioManager {
    private static final String TAG = "TALAudioManager";
    /**
     * Stays -1 until setAudioStreamType runs; s_StreamMode is recorded by setAudioManagerMode and
     * here is only printed in the updateAudioStreamType log.
     */
    private static int s_StreamType = -1;
    private static int s_StreamMode = -1;
    private static final HeadsetPlugReceiver headsetPlugReceiver = new HeadsetPlugReceiver();
    /**
     * Answers a type 4 request with the current volume of s_StreamType as a fraction of its
     * maximum, rounded to two decimals.
     */
    public static final JniMsgManager.JniMsgCallback getVolumeCallback = new JniMsgManager.JniMsgCallback() {
        @Override
        public JniMsgManager.JniMsg onJniMsg(JniMsgManager.JniMsg msg) {
            if (msg.type == 4) {
                AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
                // Example: volume 7 of maximum 15 gives 0.4667, times 100 is 46.67, Math.round
                // gives 47, and dividing by 100 yields 0.47.
                float volume = (float) Math.round(((float) audioManager.getStreamVolume(s_StreamType)/audioManager.getStreamMaxVolume(s_StreamType))*100)/100;
                return new JniMsgManager.JniMsg(4, 2, volume);
            }
            // Any other type gets a reply with type 4, objType -1 and value 0.
            return new JniMsgManager.JniMsg(4, -1, 0);
        }
    };

    /**
     * Accepts a type 5 request only when objType is 2, the marker this class also uses for a Float
     * payload, and echoes the requested volume back.
     */
    public static final JniMsgManager.JniMsgCallback setVolumeCallback = new JniMsgManager.JniMsgCallback() {
        @Override
        public JniMsgManager.JniMsg onJniMsg(JniMsgManager.JniMsg msg) {
            if (msg.type == 5 && msg.objType == 2) {
                AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
                Float volume = (Float) msg.obj;
                // volume is normalized to 0..1, scale it to the stream's index range
                int value = (int) (volume * audioManager.getStreamMaxVolume(s_StreamType));
                // The int cast truncates: 0.5 on a stream with maximum 15 gives 7.5 and sets index
                // 7. FLAG_PLAY_SOUND asks the system to play its volume feedback sound.
                audioManager.setStreamVolume(s_StreamType, value, AudioManager.FLAG_PLAY_SOUND);
                return new JniMsgManager.JniMsg(5, 2, volume);
            }
            return new JniMsgManager.JniMsg(4, -1, 0);
        }
    };
    /**
     * Immutable bundle of values that initAec passes to TALMediaTest and AudioManager, looked up
     * by a "manufacturer-model" key.
     */
    public static class AecSetting {
        public final String name;
        public final int aecMode;
        public final int device;
        public final int captureSource;
        public final int renderType;
        public final int  audioManagerMode;
        /**
         * The constructor takes device before aecMode, the reverse of the field order, so table
         * entries read name, device, aecMode, captureSource, renderType, audioManagerMode.
         */
        public AecSetting(String name, int device, int aecMode, int captureSource, int renderType, int  audioManagerMode) {
            this.name = name;
            this.device = device;
            this.aecMode = aecMode;
            this.captureSource = captureSource;
            this.renderType = renderType;
            this.audioManagerMode = audioManagerMode;
        }
    }
    /**
     * Consulted only by initAec when autoaec is true and aec is 0.
     */
    public static final HashMap<String, AecSetting> HardBlackList= new HashMap<String, AecSetting>() {
        {
            put("vivo-vivo X7", new AecSetting("vivo-vivo X7",  0, 0, 1, AudioManager.STREAM_MUSIC, AudioManager.MODE_NORMAL));
        }
    };

    /**
     * Consulted only by initAec when autoaec is false; one model is also in HardBlackList with a
     * different device value.
     */
    public static final HashMap<String, AecSetting> blackList= new HashMap<String, AecSetting>() {
        {
            put("Xiaomi-MI 6X", new AecSetting("Xiaomi-MI 6X", 1, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("OPPO-OPPO R9s Plus", new AecSetting("OPPO-OPPO R9s Plus", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("vivo-vivo X7",  new AecSetting("vivo-vivo X7", 1, 2, 1, AudioManager.STREAM_MUSIC, AudioManager.MODE_NORMAL));
            put("HUAWEI-AGS-W09", new AecSetting("HUAWEI-AGS-W09", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("Xiaomi-Redmi 4X", new AecSetting("Xiaomi-Redmi 4X", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("LENOVO-Lenovo A808t",  new AecSetting("LENOVO-Lenovo A808t", 1, 2, 1, AudioManager.STREAM_MUSIC, AudioManager.MODE_NORMAL));
            put("Xiaomi-Mi Note 3",  new AecSetting("Xiaomi-Mi Note 3", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("OPPO-OPPO R11",  new AecSetting("OPPO-OPPO R11", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("HUAWEI-VTR-AL00",  new AecSetting("HUAWEI-VTR-AL00", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("HUAWEI-EVA-AL00",  new AecSetting("HUAWEI-EVA-AL00", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("HUAWEI-BTV-W09",  new AecSetting("HUAWEI-BTV-W09", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("Xiaomi-Redmi Note 5",  new AecSetting("Xiaomi-Redmi Note 5", 1, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("samsung-SM-P555C",  new AecSetting("samsung-SM-P555C", 1, 2, 2, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("samsung-SM-G9350",  new AecSetting("samsung-SM-G9350", 1, 2, 2, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("HUAWEI-PRA-AL00X",  new AecSetting("HUAWEI-PRA-AL00X", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("Xiaomi-Redmi Note 4X",  new AecSetting("Xiaomi-Redmi Note 4X", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("samsung-SM-C9000",  new AecSetting("samsung-SM-C9000", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("vivo-vivo X9i",  new AecSetting("vivo-vivo X9i", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL));
            put("OPPO-N5117",  new AecSetting("OPPO-N5117", 0, 2, 1, AudioManager.STREAM_MUSIC, AudioManager.MODE_NORMAL));
        }
    };

    /**
     * With autoaec set, it builds a setting, pushes it to TALMediaTest, then applies its mode and
     * stream type; otherwise it reapplies the mode from TALMediaTest.GetAudioManagerMode and looks
     * the model up in blackList. aec 0 selects the hardware table, any other value a fixed
     * default.
     */
    public static void initAec(Context context, boolean autoaec, int aec) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.getMode();
        // The key joins manufacturer and model with a hyphen, the same form as the table keys,
        // such as "OPPO-OPPO R11".
        String devicemodel = BuildInfo.getDeviceManufacturer() + "-" + BuildInfo.getDeviceModel();
        TALLog.debug(TAG + "AecSettingListphone name [" + devicemodel + "]");

        if (autoaec) {
            // 程序选择 aec 配置
            AecSetting setting;
            if (aec == 0) {

                String key = BuildInfo.getDeviceManufacturer() + "-" + BuildInfo.getDeviceModel();
                setting = HardBlackList.get(key);
                if (setting == null) {
                    // Default for models not in HardBlackList: aecMode 0, captureSource 4,
                    // renderType 0 (STREAM_VOICE_CALL) and MODE_IN_COMMUNICATION.
                    setting = new AecSetting("DEVSET-DEFAULT",  0, 0, 4, 0, AudioManager.MODE_IN_COMMUNICATION);
                }

                TALLog.debug(TAG + "AECPARAM: enableSetAec,  device=" + setting.device + " aecMode=" + setting.aecMode + " captureSource=" + setting.captureSource
                        + " renderType=" + setting.renderType + " audioManagerMode=" + setting.audioManagerMode);

            } else {
                // Any nonzero aec ignores the device model and uses aecMode 2 with MODE_NORMAL.
                setting = new AecSetting("DEVSET-DEFAULT",  0, 2, 1, 0, AudioManager.MODE_NORMAL);
                TALLog.debug(TAG + "AECPARAM: enableSetAec,  device=" + setting.device + " aecMode=" + setting.aecMode + " captureSource=" + setting.captureSource
                        + " renderType=" + setting.renderType + " audioManagerMode=" + setting.audioManagerMode);
            }
            TALMediaTest.SetAECLevel(setting.aecMode);
            TALMediaTest.SetAudioManageType(setting.device);
            // Capture source and render type go in two separate calls, each passing -1 in the
            // other argument.
            TALMediaTest.SetAudioType(setting.captureSource, -1);
            TALMediaTest.SetAudioType(-1, setting.renderType);


            // Mode is applied before the stream type; setAudioStreamType also stores renderType in
            // s_StreamType, which the volume callbacks and volume receiver then use.
            setAudioManagerMode(setting.audioManagerMode);
            setAudioStreamType(setting.renderType);
            TALLog.debug(TAG + "AECPARAM: User select aec mode=" + aec);
            TALLog.debug(TAG + "AECPARAM: AudioManager mode=" + am.getMode());
        } else {
            TALLog.debug("AECPARAM: User has not selected an aec mode");
            setAudioManagerMode(TALMediaTest.GetAudioManagerMode());
            String key = BuildInfo.getDeviceManufacturer() + "-" + BuildInfo.getDeviceModel();
            AecSetting setting = blackList.get(key);
            if (setting == null) {
                // Fallback for models not in blackList.
                setting = new AecSetting("DEVSET-DEFAULT", 0, 2, 1, AudioManager.STREAM_VOICE_CALL, AudioManager.MODE_NORMAL);
            }
            TALLog.debug(TAG + "defaultAec" + ",  aecMode=" + setting.aecMode + " device=" + setting.device + " captureSource=" + setting.captureSource+
                    " renderType=" + setting.renderType + " audioManagerMode=" + setting.audioManagerMode);

        }
    }
    public static void setAudioStreamType(int StreamType) {
        s_StreamType = StreamType;
        updateAudioStreamType();
    }

    /**
     * Writes the current volume of the chosen stream back unchanged with flags 0, so no volume UI
     * or sound appears; only STREAM_MUSIC and STREAM_VOICE_CALL are handled, and any other
     * s_StreamType, including -1, changes nothing.
     */
    public static void updateAudioStreamType() {
        TALLog.debug(TAG + "updateAudioStreamType enterSet StreamMode:" + s_StreamMode + " Set StreamType:" + s_StreamType);
        AudioManager am = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (s_StreamType == android.media.AudioManager.STREAM_MUSIC) {
            am.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    am.getStreamVolume(AudioManager.STREAM_MUSIC),
                    0);
        } else if (s_StreamType == AudioManager.STREAM_VOICE_CALL) {
            am.setStreamVolume(
                    android.media.AudioManager.STREAM_VOICE_CALL,
                    am.getStreamVolume(AudioManager.STREAM_VOICE_CALL),
                    0);
        }
        TALLog.debug(TAG + "Get StreamMode:" + am.getMode() + " updateAudioStreamType exit");

    }

    /**
     * Records the mode in s_StreamMode, applies it with AudioManager.setMode and logs the mode
     * read back.
     */
    public static void setAudioManagerMode(int Mode) {
        s_StreamMode = Mode;
        AudioManager am = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
        am.setMode(Mode);
        TALLog.debug(TAG + "AECPARAM: [" + "YUNKONG AEC" + "] AudioManager mode=" + am.getMode());
    }

    /**
     * Re-evaluates speakerphone from the current headset state; StatusChangeNotification's
     * AudioUpdateSpeakerPhoneOn message lands here.
     */
    public static void updateSpeakerPhoneOn() {
        TALLog.debug(TAG + "updateSpeakerPhoneOn");
        headsetPlugReceiver.setSpeakerPhoneOn();
    }

    public static void registerHeadsetPlugReceiver(Context ctx) {
        if (ctx == null) {
            TALLog.error(TAG + "registerHeadsetPlugReceiver unll context");
            return;
        }
        // Listens for wired headset plugs, Bluetooth headset audio and connection changes, and
        // Bluetooth adapter state changes.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        ctx.registerReceiver(headsetPlugReceiver, filter);
        // Sets speakerphone right away from the current device state rather than waiting for a
        // broadcast.
        headsetPlugReceiver.setSpeakerPhoneOn();
    }

    public static void unregisterHeadsetPlugReceiver(Context ctx) {
        if (ctx == null) {
            TALLog.error(TAG + "unregisterHeadsetPlugReceiver unll context");
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets this be called more than once.
        try {
            ctx.unregisterReceiver(headsetPlugReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final VolumeBroadcastReceiver volumeChangeReceiver = new VolumeBroadcastReceiver();
    public static void registerVolumeChangeReceiver(Context ctx) {
        if (ctx == null) {
            TALLog.error(TAG + "registerVolumeChangeReceiver unll context");
            return;
        }
        IntentFilter filter = new IntentFilter();
        // The action is a system broadcast without a public constant, so it is matched by its
        // literal string.
        filter.addAction(VolumeBroadcastReceiver.VOLUME_CHANGED_ACTION);

        ctx.registerReceiver(volumeChangeReceiver, filter);
    }

    public static void unregisterVolumeChangeReceiver(Context ctx) {
        if (ctx == null) {
            TALLog.error(TAG + "unregisterVolumeChangeReceiver unll context");
            return;
        }
        try {
            ctx.unregisterReceiver(volumeChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports volume changes of the stream in s_StreamType to native code as JniMsg type 2 with
     * objType 2, using the same two-decimal rounding as getVolumeCallback; changes to other
     * streams are ignored.
     */
    private static class VolumeBroadcastReceiver extends BroadcastReceiver {
        private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
        private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
        @Override
        public void onReceive(Context ctx, Intent intent) {

            if(VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                // Yields -1 when the extra is missing, which matches s_StreamType only while no
                // stream type has been set.
                int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                if (streamType == s_StreamType) {
                    AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
                    float volume = (float) Math.round(((float) audioManager.getStreamVolume(s_StreamType)/audioManager.getStreamMaxVolume(s_StreamType))*100)/100;
                    JniMsgManager.JniMsg jniMsg = new JniMsgManager.JniMsg(2, 2, volume);
                    JniMsgManager.instence().msgToJni(jniMsg);
                }
            }
        }
    }
    public static class HeadsetPlugReceiver extends BroadcastReceiver {

        /**
         * Speakerphone goes on only when no wired headset, Bluetooth SCO or A2DP output is active;
         * any one of them turns it off.
         */
        public void setSpeakerPhoneOn() {
            AudioManager am = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
            if (!am.isWiredHeadsetOn() && !am.isBluetoothScoOn() && !am.isBluetoothA2dpOn()) {
                TALLog.error(TAG + "setSpeakerPhoneOn:true");
                am.setSpeakerphoneOn(true);
            } else {
                TALLog.error(TAG + "setSpeakerPhoneOn:false");
                am.setSpeakerphoneOn(false);
            }
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {
            AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            if(intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // For ACTION_HEADSET_PLUG, state 0 means unplugged and 1 plugged; any other value
                // leaves routing unchanged.
                int state = intent.getIntExtra("state", 0);
                if (state == 0) {
                    am.setSpeakerphoneOn(true);
                    // Native code is told of the wired plug change after speakerphone has been
                    // switched.
                    StatusChangeNotification.getInstance().notifyHeadsetPlugOff();
                    TALLog.debug(TAG + "isSpeakerphoneOn: " + am.isSpeakerphoneOn());

                } else if (state == 1){
                    am.setSpeakerphoneOn(false);
                    StatusChangeNotification.getInstance().notifyHeadsetPlugOn();
                    TALLog.debug(TAG + "isSpeakerphoneOn" + am.isSpeakerphoneOn());
                }
            }else if(intent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                TALLog.debug(TAG + "intent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED");
                // A missing EXTRA_STATE defaults to STATE_CONNECTED, so such an intent is treated
                // as a connection.
                int  state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_CONNECTED);
                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    am.setSpeakerphoneOn(false);
                    // Prefers SCO routing when it is available outside a call, otherwise A2DP.
                    if (am.isBluetoothScoAvailableOffCall()) {
                        am.setBluetoothScoOn(true);
                    } else {
                        am.setBluetoothA2dpOn(true);
                    }
                } else {
                    // Every state other than connected, including connecting and disconnecting,
                    // turns Bluetooth routing off and the speakerphone back on.
                    if (am.isBluetoothScoAvailableOffCall()) {
                        am.setBluetoothScoOn(false);
                    } else {
                        am.setBluetoothA2dpOn(false);
                    }
                    am.setSpeakerphoneOn(true);
                }
            }
        }
    }
}
