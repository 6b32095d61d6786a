/* Stand-in for Zego's ZegoCodecCapabilityInfo (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): one video codec the device supports. */
package com.zego.zegoavkit2.entity;

public class ZegoCodecCapabilityInfo {

    public int codecId;
    public int isHardware;
}
