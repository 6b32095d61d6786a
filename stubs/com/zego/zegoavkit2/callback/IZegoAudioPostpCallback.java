/* Stand-in for Zego's IZegoAudioPostpCallback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): audio post-processing of a played stream. */
package com.zego.zegoavkit2.callback;

import com.zego.zegoavkit2.entity.ZegoAudioFrame;

public interface IZegoAudioPostpCallback {

    ZegoAudioFrame onAudioPostp(ZegoAudioFrame frame, String streamId);
}
