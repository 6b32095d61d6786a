package com.garrora.mediasdk;

import android.os.Build;

/**
 * The device's maker, model and Android release, for device-specific settings and for the
 * native engine (message type 2).
 */
public class BuildInfo {

    /**
     * Message type 2 is answered with (2, 3, device model). Any other type gets (2, -1, 0).
     */
    public static final JniMsgManager.JniMsgCallback getDeviceModelCallback = new JniMsgManager.JniMsgCallback() {
        @Override
        public JniMsgManager.JniMsg onJniMsg(JniMsgManager.JniMsg msg) {
            if (msg.type == 2) {
                return new JniMsgManager.JniMsg(2, 3, getDeviceModel());
            }
            return new JniMsgManager.JniMsg(2, -1, 0);
        }
    };

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getBuildRelease() {
        return Build.VERSION.RELEASE;
    }
}
