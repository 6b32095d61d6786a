/* Stand-in for Zego's ZegoLiveCallback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the room, publish and play events of the older
 * callback interface, which LiveStreamZegoEngine implements. */
package com.zego.zegoavkit2.callback;

import android.graphics.Bitmap;

import com.zego.zegoavkit2.AuxData;
import com.zego.zegoavkit2.ZegoAVKitCommon;
import com.zego.zegoavkit2.entities.ZegoPlayStreamQuality;
import com.zego.zegoavkit2.entities.ZegoPublishStreamQuality;

import java.util.HashMap;

public interface ZegoLiveCallback {

    void onLoginChannel(String channel, int stateCode);

    void onPublishSucc(String streamId, HashMap<String, Object> info);

    void onPublishStop(int stateCode, String streamId);

    void onMixStreamConfigUpdate(int stateCode, String mixStreamId, HashMap<String, Object> info);

    void onPlaySucc(String streamId, String title);

    void onPlayStop(int stateCode, String streamId, String title);

    void onVideoSizeChanged(String streamId, int width, int height);

    void onTakeRemoteViewSnapshot(Bitmap bitmap, ZegoAVKitCommon.ZegoRemoteViewIndex index);

    void onTakeLocalViewSnapshot(Bitmap bitmap);

    void onCaptureVideoSize(int width, int height);

    void onCaptureVideoFirstFrame();

    void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality);

    void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality);

    AuxData onAuxCallback(int dataLen);

    void onLogWillOverwrite();

    void onRemoteCameraStatusUpdate(String streamId, int status, int reason);

    void onRemoteMicStatusUpdate(String streamId, int status, int reason);

    void onRecvRemoteAudioFirstFrame(String streamId);

    void onRecvRemoteVideoFirstFrame(String streamId);

    void onRenderRemoteVideoFirstFrame(String streamId);
}
