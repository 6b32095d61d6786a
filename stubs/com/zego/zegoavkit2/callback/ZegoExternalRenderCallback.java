/* Stand-in for Zego's ZegoExternalRenderCallback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): buffers for rendering outside the SDK. */
package com.zego.zegoavkit2.callback;

import java.nio.ByteBuffer;

public interface ZegoExternalRenderCallback {

    int dequeueInputBuffer(int width, int height, int stride);

    ByteBuffer getInputBuffer(int index);

    void queueInputBuffer(int index, int width, int height, int pixelFormat, int pts);
}
