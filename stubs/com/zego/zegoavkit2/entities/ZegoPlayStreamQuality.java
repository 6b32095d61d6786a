/* Stand-in for Zego's ZegoPlayStreamQuality (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the quality report of a played stream. */
package com.zego.zegoavkit2.entities;

public class ZegoPlayStreamQuality {

    public int quality;
    public double vrndFps;
    public double arndFps;
    public double vkbps;
    public double akbps;
    public int rtt;
    public int pktLostRate;
}
