/* Stand-in for Zego's ZegoAudioRecordCallback2 (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): recorded audio data with its type. */
package com.zego.zegoavkit2.callback;

public interface ZegoAudioRecordCallback2 {

    void onAudioRecordCallback(byte[] data, int sampleRate, int numberOfChannels, int bitDepth, int type);
}
