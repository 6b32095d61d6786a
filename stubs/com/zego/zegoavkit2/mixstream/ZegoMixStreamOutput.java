/* Stand-in for Zego's ZegoMixStreamOutput (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): where a mixed stream goes. */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamOutput {

    public boolean isUrl;
    public String target;
}
