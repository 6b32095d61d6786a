/* Stand-in for Zego's ZegoAudioFrame (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): a frame of audio handed through the processing hooks,
 * which the project never opens. */
package com.zego.zegoavkit2.entity;

public class ZegoAudioFrame {
}
