/* Stand-in for Zego's ZegoMediaSideInfo (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): side info carried along streams. The stand-in plays
 * no stream, so the callback is kept and never called. */
package com.zego.zegoavkit2.mediaside;

public class ZegoMediaSideInfo {

    private IZegoMediaSideCallback callback;

    public void setMediaSideFlags(boolean start, boolean onlyAudioPublish, int mediaInfoType,
                                  int sideInfoZegoDefined, int channelIndex) {
    }

    public void setZegoMediaSideCallback(IZegoMediaSideCallback callback) {
        this.callback = callback;
    }
}
