/* Stand-in for Zego's AuxData (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): aux audio that a live callback may hand back; nothing
 * reads it in the project. */
package com.zego.zegoavkit2;

public class AuxData {
}
