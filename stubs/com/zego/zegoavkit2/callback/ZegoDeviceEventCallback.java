/* Stand-in for Zego's ZegoDeviceEventCallback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): a capture device failed. */
package com.zego.zegoavkit2.callback;

public interface ZegoDeviceEventCallback {

    void onDeviceError(String deviceName, int errorCode);
}
