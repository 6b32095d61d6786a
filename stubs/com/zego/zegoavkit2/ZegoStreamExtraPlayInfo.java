/* Stand-in for Zego's ZegoStreamExtraPlayInfo (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): extra addresses to play a stream from. */
package com.zego.zegoavkit2;

public class ZegoStreamExtraPlayInfo {

    public String[] rtmpUrls;
    public String[] flvUrls;
}
