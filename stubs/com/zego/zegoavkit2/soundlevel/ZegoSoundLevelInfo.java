/* Stand-in for Zego's ZegoSoundLevelInfo (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the sound level (0 to 100) of one stream. */
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelInfo {

    public String streamID;
    public float soundLevel;
}
