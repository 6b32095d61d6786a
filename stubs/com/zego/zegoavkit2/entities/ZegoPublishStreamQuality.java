/* Stand-in for Zego's ZegoPublishStreamQuality (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the quality report of the published stream. */
package com.zego.zegoavkit2.entities;

public class ZegoPublishStreamQuality {

    public int quality;
    public double vencFps;
    public double vkbps;
    public int rtt;
    public int pktLostRate;
}
