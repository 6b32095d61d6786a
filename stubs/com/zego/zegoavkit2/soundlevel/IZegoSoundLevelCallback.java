/* Stand-in for Zego's IZegoSoundLevelCallback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): periodic sound levels. */
package com.zego.zegoavkit2.soundlevel;

public interface IZegoSoundLevelCallback {

    void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevelInfos);

    void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo soundLevelInfo);
}
