/* Stand-in for Zego's ZegoAudioRecordCallback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): recorded audio data. */
package com.zego.zegoavkit2.callback;

public interface ZegoAudioRecordCallback {

    void onAudioRecordCallback(byte[] data, int sampleRate, int numberOfChannels, int bitDepth);
}
