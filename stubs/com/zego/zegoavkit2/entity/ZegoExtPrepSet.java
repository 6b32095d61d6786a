/* Stand-in for Zego's ZegoExtPrepSet (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): settings of the audio processing hooks, which the
 * project never opens. */
package com.zego.zegoavkit2.entity;

public class ZegoExtPrepSet {
}
