/* Stand-in for Zego's ZegoAudioRouteCallback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the audio output route changed. */
package com.zego.zegoavkit2.callback;

public interface ZegoAudioRouteCallback {

    void onAudioRouteChange(int route);
}
