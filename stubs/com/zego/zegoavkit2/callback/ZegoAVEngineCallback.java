/* Stand-in for Zego's ZegoAVEngineCallback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the audio/video engine started or stopped. */
package com.zego.zegoavkit2.callback;

public interface ZegoAVEngineCallback {

    void onAVEngineStart();

    void onAVEngineStop();
}
