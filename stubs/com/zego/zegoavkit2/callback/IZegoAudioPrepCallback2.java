/* Stand-in for Zego's IZegoAudioPrepCallback2 (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): audio pre-processing of the captured sound. */
package com.zego.zegoavkit2.callback;

import com.zego.zegoavkit2.entity.ZegoAudioFrame;

public interface IZegoAudioPrepCallback2 {

    ZegoAudioFrame onAudioPrep(ZegoAudioFrame frame);
}
