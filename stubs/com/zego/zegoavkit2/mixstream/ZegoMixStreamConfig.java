/* Stand-in for Zego's ZegoMixStreamConfig (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): a mix request: inputs, outputs and encoding. */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamConfig {

    public ZegoMixStreamInfo[] inputStreamList;
    public ZegoMixStreamOutput[] outputList;
    public int outputWidth;
    public int outputHeight;
    public int outputFps;
    public int outputBitrate;
    public int outputAudioBitrate;
    public int outputAudioConfig;
}
