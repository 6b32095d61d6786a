/* Stand-in for Zego's ZegoLiveCallback_jni (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): every event ZegoAVKitJNI forwards from the
 * native engine; ZegoAVKit implements it. */
package com.zego.zegoavkit2.callback;

import android.graphics.Bitmap;

import com.zego.zegoavkit2.AuxData;
import com.zego.zegoavkit2.ZegoAVKitCommon;
import com.zego.zegoavkit2.entities.ZegoPlayStreamQuality;
import com.zego.zegoavkit2.entities.ZegoPublishStreamQuality;
import com.zego.zegoavkit2.entity.ZegoAudioFrame;

import java.nio.ByteBuffer;
import java.util.HashMap;

public interface ZegoLiveCallback_jni {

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

    void onUpdatePublishTargetState(int stateCode, String streamId, int seq);

    void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality);

    void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality, int channelIndex);

    AuxData onAuxCallback(int dataLen);

    int dequeueInputBuffer(int width, int height, int stride);

    ByteBuffer getInputBuffer(int index);

    void queueInputBuffer(int index, int width, int height, int pixelFormat, int pts);

    void onAudioRecordCallback(byte[] data, int sampleRate, int numberOfChannels, int bitDepth, int type);

    void onLiveEvent(int event, HashMap<String, String> info);

    void onDeviceError(String deviceName, int errorCode);

    void onAVEngineStart();

    void onAVEngineStop();

    ZegoAudioFrame onAudioPostp(ZegoAudioFrame frame, String streamId);

    ZegoAudioFrame onAudioPrepNew(ZegoAudioFrame frame);

    ZegoAudioFrame onAudioPrep2(ZegoAudioFrame frame);

    void onLogWillOverwrite();

    void onRemoteCameraStatusUpdate(String streamId, int status, int reason);

    void onRemoteMicStatusUpdate(String streamId, int status, int reason);

    void onRecvRemoteAudioFirstFrame(String streamId);

    void onRecvRemoteVideoFirstFrame(String streamId);

    void onRenderRemoteVideoFirstFrame(String streamId);

    void onAudioRouteChange(int route);

    void onNetTypeChange(int netType);

    void onVideoEncoderError(int codecId, int errorCode, int channelIndex);

    void onVideoDecoderError(int codecId, int errorCode, String streamId);
}
