/* Stand-in for Zego's IZegoUpdatePublishTargetCallback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the result of adding or removing a
 * publish target. */
package com.zego.zegoavkit2.callback;

public interface IZegoUpdatePublishTargetCallback {

    void onUpdatePublishTargetState(int stateCode, String streamId);
}
