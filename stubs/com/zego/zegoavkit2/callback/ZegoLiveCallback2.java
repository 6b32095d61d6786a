/* Stand-in for Zego's ZegoLiveCallback2 (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the room, publish and play events of the newer
 * callback interface, with channel indexes. */
package com.zego.zegoavkit2.callback;

import android.graphics.Bitmap;

import com.zego.zegoavkit2.AuxData;
import com.zego.zegoavkit2.ZegoAVKitCommon;
import com.zego.zegoavkit2.entities.ZegoPlayStreamQuality;
import com.zego.zegoavkit2.entities.ZegoPublishStreamQuality;

import java.util.HashMap;

public interface ZegoLiveCallback2 {

    void onLoginChannel(String channel, int stateCode);

    void onPublishSucc(String streamId, HashMap<String, Object> info, int channelIndex);

    void onPublishStop(int stateCode, String streamId, int channelIndex);

    void onMixStreamConfigUpdate(int stateCode, String mixStreamId, HashMap<String, Object> info);

    void onPlaySucc(String streamId, String title);

    void onPlayStop(int stateCode, String streamId, String title);

    void onVideoSizeChanged(String streamId, int width, int height);

    void onTakeRemoteViewSnapshot(Bitmap bitmap, ZegoAVKitCommon.ZegoRemoteViewIndex index);

    void onTakeLocalViewSnapshot(Bitmap bitmap, int channelIndex);

    void onCaptureVideoSizeChanged(int width, int height, int channelIndex);

    void onCaptureVideoFirstFrame(int channelIndex);

    void onPreviewVideoFirstFrame(int channelIndex);

    void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality);

    void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality, int channelIndex);

    AuxData onAuxCallback(int dataLen);

    void onLogWillOverwrite();

    void onRemoteCameraStatusUpdate(String streamId, int status, int reason);

    void onRemoteMicStatusUpdate(String streamId, int status, int reason);

    void onRecvRemoteAudioFirstFrame(String streamId);

    void onRecvRemoteVideoFirstFrame(String streamId);

    void onRenderRemoteVideoFirstFrame(String streamId);

    void onVideoEncoderError(int codecId, int errorCode, int channelIndex);

    void onVideoDecoderError(int codecId, int errorCode, String streamId);
}
