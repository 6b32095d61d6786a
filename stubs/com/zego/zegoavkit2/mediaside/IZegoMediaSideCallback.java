/* Stand-in for Zego's media side-info callback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): data sent along a played stream. */
package com.zego.zegoavkit2.mediaside;

import java.nio.ByteBuffer;

public interface IZegoMediaSideCallback {

    void onRecvMediaSideInfo(String streamId, ByteBuffer data, int dataLen);
}
