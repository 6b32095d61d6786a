/* Stand-in for Zego's mix callback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the answer to a mixStreamEx request; errorCode 0 means
 * the mix is running (or, for a request without inputs, stopped). */
package com.zego.zegoavkit2.mixstream;

public interface IZegoMixStreamExCallback {

    void onMixStreamExConfigUpdate(int errorCode, String mixStreamID, ZegoMixStreamResultEx result);
}
