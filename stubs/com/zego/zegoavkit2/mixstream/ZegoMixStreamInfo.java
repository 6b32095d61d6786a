/* Stand-in for Zego's ZegoMixStreamInfo (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): one input stream of a mix and where it is placed. */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamInfo {

    public String streamID;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
