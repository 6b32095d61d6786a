/* Stand-in for Zego's mix result (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the answer to one mixStreamEx request, by its seq. */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamResultEx {

    public int seq;
}
