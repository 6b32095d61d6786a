/* Stand-in for Zego's ZegoNetTypeCallback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the network type changed. */
package com.zego.zegoavkit2.callback;

public interface ZegoNetTypeCallback {

    void onNetTypeChange(int netType);
}
