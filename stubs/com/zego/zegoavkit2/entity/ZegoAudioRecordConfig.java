/* Stand-in for Zego's ZegoAudioRecordConfig (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): what audio to record and in which format. */
package com.zego.zegoavkit2.entity;

public class ZegoAudioRecordConfig {

    public int mask;
    public int sampleRate;
    public int channels;
}
