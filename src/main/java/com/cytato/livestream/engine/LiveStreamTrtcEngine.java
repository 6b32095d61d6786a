/*
 * Adapts the engine abstraction to the TRTC SDK. The constructor configures the shared TRTCCloud
 * instance, joinChannel enters a room, startPreview and startPushStream publish the local camera
 * and microphone, and startPlay attaches remote main or share streams to views. SDK events arrive
 * through the listener field: it replays remote views when users' streams become available,
 * reports publish and play success, turns statistics and network quality into callbacks, and on
 * exit room clears state and completes destroy callbacks. Play and mute flags are keyed by the id
 * before the first underscore, while view holders are keyed by the full stream name. The shared
 * SDK instance is released only in the exit-room event that follows destroy.
 */
package com.cytato.livestream.engine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.livestream.SDKConfig;
import com.cytato.livestream.interfaces.EngineDestroyCallback;
import com.cytato.livestream.interfaces.LiveStreamCallback;
import com.cytato.livestream.interfaces.SoundLevelCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamTrtcEngine extends AbstractLiveStreamEngine {
  public static final String TAG = LiveStreamTrtcEngine.class.getSimpleName();

  /**
   * Shared SDK instance obtained in the constructor; it is released in onExitRoom only after
   * destroy has set the destroying flag.
   */
  private TRTCCloud trtcCloud;

  /**
   * Remembered local mute states, kept separately from the SDK so that resume can restore them
   * after pause has force-muted both tracks.
   */
  private boolean localVideoMute;
  private boolean localAudioMute;
  /**
   * Reused room-entry parameters: the constructor fills sdkAppId and userSig, and joinChannel
   * fills roomId, userId and businessInfo before each enterRoom call.
   */
  private TRTCCloudDef.TRTCParams params;

  /**
   * Keyed by parsed stream id; true means the remote main video was started or unpaused, and a
   * missing key is read as false by isMuteVideo.
   */
  private Map<String, Boolean> remoteVideoStateMap = new HashMap<>();
  private Map<String, Boolean> remoteAudioStateMap = new HashMap<>();

  /**
   * Converted quality levels (0 to 3) per user id, filled by onNetworkQuality and read by
   * onStatistics to attach a quality value to each report.
   */
  private Map<String, Integer> networkQualitiesMap = new HashMap<>();

  /**
   * Kept for the engine's lifetime so setEncodeConfig and restoreDefaultEncodeResolution can edit
   * its nested params object and resend the whole request; fields they do not set keep their
   * previous values.
   */
  private JSONObject jsonParam;
  /**
   * Set only by the delayed push-success task and reset in onExitRoom; the first-frame callbacks
   * use it to avoid a second success report.
   */
  private boolean pushed;
  private String userId;
  private String roomId;
  /**
   * Keyed by the full stream name, such as "user_share", so that a main stream and a share stream
   * from the same user can each keep their own view.
   */
  private Map<String, VideoHolder> remoteVideoMap = new HashMap<>();

  private boolean isPreview;

  /**
   * Camera position last requested; startPreview resets it to 0 because it always opens the front
   * camera.
   */
  private int lastCameraPos = 0;
  /**
   * True while a remote sub-stream view is running, so that starting another share stream first
   * stops the current one.
   */
  private boolean playScreenSharing;
  /**
   * Set by destroy so that the next onExitRoom also destroys the shared TRTCCloud instance.
   */
  private boolean destroying;

  public LiveStreamTrtcEngine(Context context, int appId, String extraInfo) {
    super(context);
    // The log path is set before sharedInstance is obtained, so the SDK's logs go to that
    // directory from the start.
    TRTCCloud.setLogDirPath(StorageDirUtils.getAppFileDir(context) + "/futurecloud");
    trtcCloud = TRTCCloud.sharedInstance(context);
    params = new TRTCCloudDef.TRTCParams();
    params.sdkAppId = appId;
    params.userSig = extraInfo;
    // Automatic receiving of remote audio and video is turned off, so a remote stream is received
    // only after startPlay or startPlayAudio asks for it.
    trtcCloud.setDefaultStreamRecvMode(false, false);
    jsonParam = new JSONObject();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonParam.put("api", "setVideoEncodeParamEx");
      // The bitrate is divided by 1000 before being sent; for example a seatCaptureBitrate of
      // 600000 is sent as 600. The highResolution flag picks encodeResolution, otherwise
      // seatsResolution.
      jsonObject.put("videoBitrate", SDKConfig.seatCaptureBitrate / 1000);
      jsonObject.put("videoFps", SDKConfig.seatFps);
      if (SDKConfig.highResolution) {
        jsonObject.put("videoWidth", SDKConfig.encodeResolution[0]);
        jsonObject.put("videoHeight", SDKConfig.encodeResolution[1]);
      } else {
        jsonObject.put("videoWidth", SDKConfig.seatsResolution[0]);
        jsonObject.put("videoHeight", SDKConfig.seatsResolution[1]);
      }
      jsonParam.put("params", jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The request is sent even if building it threw, in which case only the fields already put are
    // sent.
    trtcCloud.callExperimentalAPI(jsonParam.toString());
    trtcCloud.setSystemVolumeType(1);
    // Local video starts muted and stays muted until startPushStream unmutes it, so a preview can
    // run without publishing.
    trtcCloud.muteLocalVideo(true);
    trtcCloud.setListener(listener);
    trtcCloud.setAudioQuality(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
    // Volume evaluation is what makes the SDK call onUserVoiceVolume, which forwards levels to
    // soundLevelCallbacks.
    trtcCloud.enableAudioVolumeEvaluation(300);
    trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIAUTOLAYOUT);
    trtcCloud.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE);
    log("streamEngin TRTCCloud version: %s", TRTCCloud.getSDKVersion());
  }

  /**
   * Plays with render mode FIT, the same as playMode 0 in the three-argument overload.
   */
  public void startPlay(String streamName, FrameLayout videoView) {
    super.startPlay(streamName, videoView);
    startPlay(streamName, videoView, 0);
  }

  public void startPlay(
    String streamName, FrameLayout videoView, int playMode, String[] playUrlList) {
  }

  /**
   * Replaces videoView's children with a fresh TXCloudVideoView, starts the main or sub-stream
   * view for the parsed id, and records a VideoHolder so the listener can replay it when the
   * user's stream becomes available.
   */
  public void startPlay(String streamName, FrameLayout videoView, int playMode) {
    super.startPlay(streamName, videoView, playMode);
    final String s = parseStreamId(streamName);
    TXCloudVideoView txCloudVideoView = new TXCloudVideoView(videoView.getContext());
    FrameLayout.LayoutParams layoutParams =
      new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    videoView.removeAllViews();
    videoView.addView(txCloudVideoView, layoutParams);
    // playMode 1 selects FILL; every other value, including 0, selects FIT.
    int renderMode =
      playMode == 1
        ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
        : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
    if (isShareStream(streamName)) {
      // Only one share stream plays at a time, so any running sub-stream view is stopped before
      // the new one starts.
      if (playScreenSharing) stopPlayRemoteScreen(s);
      startPlayRemoteScreen(s, txCloudVideoView, renderMode);
    } else {
      // A main view already marked as playing for this id is stopped first, which clears its audio
      // and video flags before they are set again below.
      if (remoteVideoStateMap.get(s) != null && remoteVideoStateMap.get(s)) stopPlay(s);
      log("streamEngin %s startRemoteView %s and muteRemoteAudio false", getStreamService(), s);
      trtcCloud.setRemoteViewFillMode(s, renderMode);
      trtcCloud.startRemoteView(s, txCloudVideoView);
      trtcCloud.muteRemoteAudio(s, false);
      remoteVideoStateMap.put(s, true);
      // Audio is flagged on only if no earlier flag exists, so an audio state set by
      // pauseAudioPlay is kept across restarts.
      if (remoteAudioStateMap.get(s) == null) remoteAudioStateMap.put(s, true);
    }
    VideoHolder videoHolder = new VideoHolder();
    videoHolder.playMode = renderMode;
    videoHolder.streamId = streamName;
    videoHolder.videoView = videoView;
    videoHolder.txCloudVideoView = txCloudVideoView;
    remoteVideoMap.put(streamName, videoHolder);
  }

  /**
   * Same steps as the main-stream branch of startPlay, but it neither unmutes remote audio nor
   * records a VideoHolder, and returns the parsed id.
   */
  private String replay(String streamName, FrameLayout videoView, int renderMode) {
    String s = parseStreamId(streamName);
    TXCloudVideoView txCloudVideoView = new TXCloudVideoView(videoView.getContext());
    FrameLayout.LayoutParams layoutParams =
      new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    videoView.removeAllViews();
    videoView.addView(txCloudVideoView, layoutParams);
    if (remoteVideoStateMap.get(s) != null && remoteVideoStateMap.get(s)) {
      trtcCloud.stopRemoteView(s);
      remoteAudioStateMap.remove(s);
      remoteVideoStateMap.remove(s);
    }
    trtcCloud.setRemoteViewFillMode(s, renderMode);
    trtcCloud.startRemoteView(s, txCloudVideoView);
    remoteVideoStateMap.put(s, true);
    if (remoteAudioStateMap.get(s) == null) remoteAudioStateMap.put(s, true);
    return s;
  }

  /**
   * Restarts the main view on an existing TXCloudVideoView without changing the layout or fill
   * mode; used by the listener when a user's video becomes available again.
   */
  private String replay(String streamName, TXCloudVideoView txCloudVideoView) {
    String s = parseStreamId(streamName);
    log("streamEngin %s startRemoteView %s", getStreamService(), s);
    trtcCloud.startRemoteView(s, txCloudVideoView);
    remoteVideoStateMap.put(s, true);
    if (remoteAudioStateMap.get(s) == null) remoteAudioStateMap.put(s, true);
    return s;
  }

  private void stopPlayRemoteScreen(String s) {
    log("streamEngin %s stopRemoteSubStreamView %s", getStreamService(), s);
    trtcCloud.stopRemoteSubStreamView(s);
    playScreenSharing = false;
  }

  private void startPlayRemoteScreen(String s, TXCloudVideoView txCloudVideoView, int renderMode) {
    trtcCloud.setRemoteSubStreamViewFillMode(s, renderMode);
    log("streamEngin %s startRemoteSubStreamView %s", getStreamService(), s);
    trtcCloud.startRemoteSubStreamView(s, txCloudVideoView);
    playScreenSharing = true;
  }

  @Override
  public void setPlayMode(String streamId, int playMode) {
    super.setPlayMode(streamId, playMode);
    // Maps playMode the same way startPlay does: 1 becomes FILL, anything else FIT.
    playMode = playMode == 1 ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
    trtcCloud.setRemoteViewFillMode(parseStreamId(streamId), playMode);
  }

  public void startPlayAudio(String streamName) {
    super.startPlayAudio(streamName);
    log("streamEngin %s muteRemoteAudio %s", getStreamService(), streamName);
    // Only unmutes the audio of the parsed id; no audio flag is recorded here.
    trtcCloud.muteRemoteAudio(parseStreamId(streamName), false);
  }

  /**
   * Stops the sub-stream view for share streams, otherwise the main view, and drops that id's
   * flags so isMuteVideo and isMuteAudio return false afterwards.
   */
  public void stopPlay(String streamName) {
    super.stopPlay(streamName);
    log("streamEngin %s stopRemoteView %s", getStreamService(), streamName);
    if (isShareStream(streamName)) {
      stopPlayRemoteScreen(parseStreamId(streamName));
    } else {
      trtcCloud.stopRemoteView(parseStreamId(streamName));
      remoteAudioStateMap.remove(parseStreamId(streamName));
      remoteVideoStateMap.remove(parseStreamId(streamName));
    }
    if (liveStreamCallbacks != null) {
      for (LiveStreamCallback liveStreamCallback : liveStreamCallbacks) {
        // Share streams are reported by their full name and main streams by the parsed id; for
        // example "bob_share" is reported whole, while "bob_1" is reported as "bob".
        if (isShareStream(streamName))
          liveStreamCallback.onPlayStop(streamName);
        else
          liveStreamCallback.onPlayStop(parseStreamId(streamName));
      }
    }
  }


  public void setPreviewResolution(int width, int height) {
  }

  public void restoreDefaultPreviewResolution() {
  }

  /**
   * Unmutes video and starts audio, then schedules the success notification as a fallback in case
   * no first-frame callback cancels it within NOTIFY_DELAY.
   */
  public void startPushStream(String streamName) {
    super.startPushStream(streamName);
    trtcCloud.muteLocalVideo(false);
    trtcCloud.startLocalAudio();
    localVideoMute = false;
    localAudioMute = false;
    postDelay(notifyPushSuccessTask, NOTIFY_DELAY);
  }

  /**
   * Delay in milliseconds-based units passed to postDelay before the fallback success notification
   * runs.
   */
  public static final int NOTIFY_DELAY = 600;
  /**
   * Fallback publish-success notification; onSendFirstLocalVideoFrame and
   * onSendFirstLocalAudioFrame remove it and report success themselves while pushed is still
   * false.
   */
  private Runnable notifyPushSuccessTask = () -> {
    if (liveStreamCallbacks != null) {
      for (LiveStreamCallback liveStreamCallback : liveStreamCallbacks) {
        liveStreamCallback.onPublishSuccess(userId);
      }
    }
    pushed = true;
  };

  /**
   * Mutes video and stops audio rather than leaving the room, and reports onPublishStop at once
   * without waiting for an SDK event.
   */
  public void stopPush() {
    super.stopPush();
    trtcCloud.muteLocalVideo(true);
    trtcCloud.stopLocalAudio();
    localVideoMute = true;
    localAudioMute = true;
    if (liveStreamCallbacks != null) {
      for (LiveStreamCallback liveStreamCallback : liveStreamCallbacks) {
        liveStreamCallback.onPublishStop(userId);
      }
    }
  }

  /**
   * Updates the SDK and the remembered flag together so a later resume restores this state.
   */
  public void pauseVideoPush(boolean isPause) {
    super.pauseVideoPush(isPause);
    log("streamEngin %s muteLocalVideo %s", getStreamService(), isPause);
    trtcCloud.muteLocalVideo(isPause);
    localVideoMute = isPause;
  }

  public void pauseAudioPush(boolean isPause) {
    super.pauseAudioPush(isPause);
    log("streamEngin %s muteLocalAudio %s", getStreamService(), isPause);
    trtcCloud.muteLocalAudio(isPause);
    localAudioMute = isPause;
  }

  /**
   * Muting uses the parsed id, while the held view is looked up by the full stream name; unpausing
   * also restarts the view on the stored TXCloudVideoView when one exists.
   */
  public void pauseVideoPlay(String streamName, boolean isPause) {
    super.pauseVideoPlay(streamName, isPause);
    log("streamEngin %s muteRemoteVideoStream %s %s", getStreamService(), streamName, isPause);
    trtcCloud.muteRemoteVideoStream(parseStreamId(streamName), isPause);
    if (!isPause
      && remoteVideoMap.get(streamName) != null
      && remoteVideoMap.get(streamName).txCloudVideoView != null) {
      trtcCloud.startRemoteView(
        parseStreamId(streamName), remoteVideoMap.get(streamName).txCloudVideoView);
    }
    // Stores the inverse of isPause, so unpausing marks the stream as playing again.
    remoteVideoStateMap.put(parseStreamId(streamName), !isPause);
  }

  public void pauseAudioPlay(String streamName, boolean isPause) {
    super.pauseAudioPlay(streamName, isPause);
    log("streamEngin %s muteRemoteAudio %s %s", getStreamService(), streamName, isPause);
    trtcCloud.muteRemoteAudio(parseStreamId(streamName), isPause);
    // As with video, the stored value is the inverse of isPause.
    remoteAudioStateMap.put(parseStreamId(streamName), !isPause);
  }

  public void pauseAllVideoPlay(boolean isPause) {
    super.pauseAllVideoPlay(isPause);
    log("streamEngin %s muteAllRemoteVideoStreams %s", getStreamService(), isPause);
    trtcCloud.muteAllRemoteVideoStreams(isPause);
    // Per-stream flags are cleared rather than set, so isMuteVideo returns false for every stream
    // afterwards whatever isPause was.
    remoteVideoStateMap.clear();
  }

  public void pauseAllAudioPlay(boolean isPause) {
    super.pauseAllAudioPlay(isPause);
    log("streamEngin %s muteAllRemoteAudio %s", getStreamService(), isPause);
    trtcCloud.muteAllRemoteAudio(isPause);
    // Cleared for the same reason as in pauseAllVideoPlay; per-user audio flags are lost and
    // onUserAudioAvailable stops unmuting anyone until they are set again.
    remoteAudioStateMap.clear();
  }

  /**
   * Stores roomId and userId for the callbacks, then enters the room in video-call scene; the
   * result arrives later in onEnterRoom.
   */
  public void joinChannel(String channelName, String userId, String userName) {
    super.joinChannel(channelName, userId, userName);
    this.roomId = channelName;
    this.userId = userId;
    this.params.roomId = -1;
    this.params.userId = userId;
    // The channel name travels as strGroupId inside businessInfo while the numeric roomId is set
    // to -1; for example channel "room1" gives {"strGroupId":"room1"}.
    this.params.businessInfo = String.format("{\"strGroupId\":\"%s\"}", channelName);
    trtcCloud.enterRoom(this.params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
  }

  public void leaveChannel() {
    super.leaveChannel();
    trtcCloud.exitRoom();
  }

  @Override
  public void startPreview(FrameLayout videoView) {
    super.startPreview(videoView);
    startPreview(videoView, 0);
  }

  /**
   * Stops any running preview first so that the camera renders only into the newly created view,
   * then starts the front camera with FIT or FILL as in startPlay.
   */
  public void startPreview(FrameLayout videoView, int playMode) {
    super.startPreview(videoView, playMode);
    trtcCloud.stopLocalPreview();
    TXCloudVideoView txCloudVideoView = new TXCloudVideoView(videoView.getContext());
    FrameLayout.LayoutParams layoutParams =
      new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    videoView.removeAllViews();
    videoView.addView(txCloudVideoView, layoutParams);
    playMode = playMode == 1 ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
    trtcCloud.setLocalViewFillMode(playMode);
    trtcCloud.startLocalPreview(true, txCloudVideoView);
    lastCameraPos = 0;
    isPreview = true;
  }

  public void stopPreview() {
    super.stopPreview();
    trtcCloud.stopLocalPreview();
    isPreview = false;
  }

  public boolean isPreViewOpen() {
    return isPreview;
  }

  /**
   * Mutes rather than stops the microphone, and records the state so resume restores it.
   */
  public void enableMicrophone(boolean enabled) {
    super.enableMicrophone(enabled);
    trtcCloud.muteLocalAudio(!enabled);
    localAudioMute = !enabled;
  }

  @Override
  public void setAudioVolume(String streamId, int volume) {
    super.setAudioVolume(streamId, volume);
    // The volume is passed to the SDK unchanged for the parsed id.
    trtcCloud.setRemoteAudioVolume(parseStreamId(streamId), volume);
  }

  /**
   * Overwrites the shared request's size, bitrate and fps and resends it. A non-positive bitrate
   * or frame rate falls back to the capture defaults; for example bitrate 1500000 is sent as 1500,
   * and bitrate 0 sends captureVideoBitrate divided by 1000.
   */
  @Override
  public void setEncodeConfig(int w, int h, int bitrate, int frameRate) {
    super.setEncodeConfig(w, h, bitrate, frameRate);
    if (jsonParam != null) {
      try {
        JSONObject jsonObject = jsonParam.getJSONObject("params");
        jsonObject.put("videoWidth", w);
        jsonObject.put("videoHeight", h);
        jsonObject.put(
          "videoBitrate",
          bitrate > 0 ? bitrate / 1000 : SDKConfig.captureVideoBitrate / 1000);
        jsonObject.put("videoFps", frameRate > 0 ? frameRate : SDKConfig.captureFps);
        trtcCloud.callExperimentalAPI(jsonParam.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Puts back the seat resolution, fps and bitrate that the constructor uses when highResolution
   * is off, and resends the request.
   */
  @Override
  public void restoreDefaultEncodeResolution() {
    super.restoreDefaultEncodeResolution();
    if (jsonParam != null) {
      try {
        JSONObject jsonObject = jsonParam.getJSONObject("params");
        jsonObject.put("videoWidth", SDKConfig.seatsResolution[0]);
        jsonObject.put("videoHeight", SDKConfig.seatsResolution[1]);
        jsonObject.put("videoFps", SDKConfig.seatFps);
        jsonObject.put("videoBitrate", SDKConfig.seatCaptureBitrate / 1000);
        trtcCloud.callExperimentalAPI(jsonParam.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Switches only when the position changes; for example with lastCameraPos 0, a call with 1
   * switches and a second call with 1 does nothing. Always returns true.
   */
  public boolean setCameraPosition(int position) {
    if (lastCameraPos != position) trtcCloud.switchCamera();
    lastCameraPos = position;
    return true;
  }

  public boolean isMutePushVideo() {
    return localVideoMute;
  }

  public boolean isMutePushAudio() {
    return localAudioMute;
  }

  /**
   * Returns false for any stream without a recorded flag, otherwise the stored flag for the parsed
   * id.
   */
  public boolean isMuteVideo(String streamName) {
    return remoteVideoStateMap.get(parseStreamId(streamName)) == null
      ? false
      : remoteVideoStateMap.get(parseStreamId(streamName));
  }

  /**
   * Mutes both tracks in the SDK without touching localVideoMute or localAudioMute, so resume
   * knows what to restore.
   */
  public void pause() {
    super.pause();
    trtcCloud.muteLocalVideo(true);
    trtcCloud.muteLocalAudio(true);
  }

  public void resume() {
    super.resume();
    // Each local track is restored to the mute state it had before pause.
    trtcCloud.muteLocalVideo(localVideoMute);
    trtcCloud.muteLocalAudio(localAudioMute);
  }

  /**
   * Returns false when no audio flag is recorded for the parsed id, otherwise the stored flag.
   */
  public boolean isMuteAudio(String streamName) {

    return remoteAudioStateMap.get(parseStreamId(streamName)) == null
      ? false
      : remoteAudioStateMap.get(parseStreamId(streamName));
  }

  public String getStreamService() {

    return "TRTC";
  }

  /**
   * The preview mirror is AUTO when enabled and DISABLE otherwise; the encoder mirror changes only
   * when enableMirrorEncoder is true and is left as it was otherwise. Always returns true.
   */
  public boolean enableMirror(boolean enableMirror, boolean enableMirrorEncoder) {
    trtcCloud.setLocalViewMirror(
      enableMirror
        ? TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO
        : TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE);
    if (enableMirrorEncoder) trtcCloud.setVideoEncoderMirror(enableMirror);
    return true;
  }

  /**
   * Marks destroying before leaving the room so that onExitRoom releases the shared SDK instance
   * and runs the destroy callbacks.
   */
  public void destroy(EngineDestroyCallback engineDestroyCallback) {
    super.destroy(engineDestroyCallback);
    destroying = true;
    stopPreview();
    trtcCloud.exitRoom();
  }

  /**
   * Single listener registered in the constructor; its callbacks read and update the engine's maps
   * and flags.
   */
  private TRTCCloudListener listener =
    new TRTCCloudListener() {
      // last reported total block times per user, to compute the increase since the previous report
      private final Map<String, Integer> audioCatonTimeMap = new HashMap<>();
      private final Map<String, Integer> videoCatonTimeMap = new HashMap<>();

      // SDK errors are forwarded unchanged to every registered callback.
      @Override
      public void onError(int errorCode, String errorMsg, Bundle bundle) {
        if (liveStreamCallbacks != null) {
          for (LiveStreamCallback liveStreamCallback : liveStreamCallbacks) {
            liveStreamCallback.onError(errorCode, errorMsg);
          }
        }
      }

      // A positive result counts as success; zero or below reports failure, stops any running
      // preview and leaves the room.
      @Override
      public void onEnterRoom(long result) {
        super.onEnterRoom(result);
        if (liveStreamCallbacks != null) {
          for (LiveStreamCallback liveStreamCallback : liveStreamCallbacks) {
            if (result > 0) {
              liveStreamCallback.onLoginChannelSuccess(roomId);
            } else {
              liveStreamCallback.onLoginChannelFail(roomId);
              if (isPreview) stopPreview();
              trtcCloud.exitRoom();
            }
          }
        }
      }

      // Runs after every exit, whether from leaveChannel, a failed entry or destroy. It clears all
      // per-stream state and pushed, and each non-null destroy callback fires once and is removed;
      // null entries stay in the list.
      @Override
      public void onExitRoom(int i) {
        super.onExitRoom(i);
        if (destroying) TRTCCloud.destroySharedInstance();
        remoteVideoStateMap.clear();
        remoteAudioStateMap.clear();
        networkQualitiesMap.clear();
        remoteVideoMap.clear();
        pushed = false;
        Iterator<EngineDestroyCallback> iterator = destroyCallbacks.iterator();
        while (iterator.hasNext()) {
          EngineDestroyCallback destroyCallback = iterator.next();
          if (destroyCallback != null) {
            destroyCallback.destroySuccess();
            iterator.remove();
          }
        }
      }

      // Cancels the fallback task and reports success here unless the task has already run and set
      // pushed.
      @Override
      public void onSendFirstLocalVideoFrame(int streamType) {
        removeDelayTask(notifyPushSuccessTask);
        if (!pushed && liveStreamCallbacks != null) {
          for (LiveStreamCallback liveStreamCallback : liveStreamCallbacks) {
            liveStreamCallback.onPublishSuccess(userId);
          }
        }
      }

      // Same handling as the first video frame, so whichever local frame arrives first cancels the
      // fallback.
      @Override
      public void onSendFirstLocalAudioFrame() {
        super.onSendFirstLocalAudioFrame();
        removeDelayTask(notifyPushSuccessTask);
        if (!pushed && liveStreamCallbacks != null) {
          for (LiveStreamCallback liveStreamCallback : liveStreamCallbacks) {
            liveStreamCallback.onPublishSuccess(userId);
          }
        }
      }

      // When a user's video becomes available, finds the first main-stream holder whose name
      // contains the user id and whose video is flagged as playing, and restarts its view;
      // unavailable events change nothing.
      @Override
      public void onUserVideoAvailable(String userId, boolean available) {
        super.onUserVideoAvailable(userId, available);
        log("streamEngin %s onUserVideoAvailable: %s , result => %s", getStreamService(), userId, available);

        // Nothing to replay when no views are held or the video went away.
        if (remoteVideoMap.isEmpty() || !available) return;
        for (Map.Entry<String, VideoHolder> entry : remoteVideoMap.entrySet()) {
          if (entry.getKey().contains(userId)
            && remoteVideoStateMap.containsKey(userId)
            && remoteVideoStateMap.get(userId)
            && !isShareStream(entry.getKey())) {
            replay(entry.getKey(), entry.getValue().txCloudVideoView);
            entry.getValue().played = true;
            break;
          }
        }
      }

      // Unmutes a user's audio only when it became available and its flag is true; users with no
      // recorded flag are left alone.
      @Override
      public void onUserAudioAvailable(String userId, boolean available) {
        super.onUserAudioAvailable(userId, available);
        if (remoteAudioStateMap.get(userId) != null) {
          if (available && remoteAudioStateMap.get(userId)) {
            log("streamEngin %s muteRemoteAudio %s false", getStreamService(), userId);
            trtcCloud.muteRemoteAudio(userId, false);
          }
        }
      }

      // Restarts the sub-stream view for the first held share stream whose name contains the user
      // id, using the render mode stored in its holder.
      @Override
      public void onUserSubStreamAvailable(String userId, boolean available) {
        super.onUserSubStreamAvailable(userId, available);
        log("streamEngin %s onUserSubStreamAvailable: %s , result => %s", getStreamService(), userId, available);

        if (remoteVideoMap.isEmpty() || !available) return;
        for (Map.Entry<String, VideoHolder> entry : remoteVideoMap.entrySet()) {
          if (entry.getKey().contains(userId) && isShareStream(entry.getKey())) {
            String streamId = parseStreamId(entry.getValue().streamId);
            if (playScreenSharing) stopPlayRemoteScreen(streamId);
            startPlayRemoteScreen(
              streamId, entry.getValue().txCloudVideoView, entry.getValue().playMode);
            break;
          }
        }
      }

      // Play success is reported only for a non-empty user id and a stream that is not the sub
      // stream, so share streams do not trigger it here.
      @Override
      public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        log("streamEngin %s onFirstVideoFrame: userId => %s streamType => %s", getStreamService(), userId, streamType);
        if (liveStreamCallbacks != null) {
          if (!TextUtils.isEmpty(userId) && streamType != TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
            for (LiveStreamCallback liveStreamCallback : liveStreamCallbacks) {
              liveStreamCallback.onPlaySuccess(userId);
            }
          }
        }
      }

      // Reports play success on first audio only when the user's video is not flagged as playing,
      // so a stream without started video still gets a success signal.
      @Override
      public void onFirstAudioFrame(String userId) {
        if (remoteVideoStateMap.get(userId) == null || !remoteVideoStateMap.get(userId)) {
          if (liveStreamCallbacks != null) {
            if (!TextUtils.isEmpty(userId)) {
              for (LiveStreamCallback liveStreamCallback : liveStreamCallbacks) {
                liveStreamCallback.onPlaySuccess(userId);
              }
            }
          }
        }
      }

      // Builds one publish report from the first local entry, then one play report per remote
      // user; both reuse the base-class quality objects and add the latest level from
      // networkQualitiesMap when one is known.
      @Override
      public void onStatistics(TRTCStatistics statistics) {
        super.onStatistics(statistics);
        TRTCStatistics.TRTCLocalStatistics localStatistics = statistics.localArray.get(0);

        publishQuality.setVideoBitrate(localStatistics.videoBitrate + "");
        publishQuality.setPktLostRate(statistics.upLoss + "");
        publishQuality.setRtt(statistics.rtt + "");
        publishQuality.setVideoFPS(localStatistics.frameRate + "");
        publishQuality.setAudioBitrate(localStatistics.audioBitrate + "");
        publishQuality.setAudioSampleRate(localStatistics.audioSampleRate + "");
        if (networkQualitiesMap.get(userId) != null) {
          publishQuality.setQuality(networkQualitiesMap.get(userId) + "");
        }
        if (liveStreamCallbacks != null) {
          for (LiveStreamCallback liveStreamCallback : liveStreamCallbacks) {
            liveStreamCallback.onPublishQualityUpdate(userId, publishQuality);
          }
        }

        for (TRTCStatistics.TRTCRemoteStatistics remoteStatistics : statistics.remoteArray) {
          playQuality.setVideoFPS(remoteStatistics.frameRate + "");
          playQuality.setRtt(statistics.rtt + "");
          playQuality.setPktLostRate(statistics.downLoss + "");
          playQuality.setVideoBitrate(remoteStatistics.videoBitrate + "");
          playQuality.setAudioBitrate(remoteStatistics.audioBitrate + "");
          playQuality.setAudioSampleRate(remoteStatistics.audioSampleRate + "");
          if (networkQualitiesMap.get(remoteStatistics.userId) != null) {
            playQuality.setQuality(networkQualitiesMap.get(remoteStatistics.userId) + "");
          }
          // Turns the SDK's running block-time total into the increase since the last report; the
          // first report uses the total itself. For example a previous total of 1000 and a new
          // total of 1300 give 300.
          Integer last = audioCatonTimeMap.get(remoteStatistics.userId);
          Integer totalBlockTime =
            last == null ? remoteStatistics.audioTotalBlockTime : remoteStatistics.audioTotalBlockTime - last;
          audioCatonTimeMap.put(remoteStatistics.userId, remoteStatistics.audioTotalBlockTime);
          Integer videoTotalBlockTime;
          Integer last1 = this.videoCatonTimeMap.get(remoteStatistics.userId);
          videoTotalBlockTime =
            last1 == null ? remoteStatistics.videoTotalBlockTime : remoteStatistics.videoTotalBlockTime - last1;
          this.videoCatonTimeMap.put(remoteStatistics.userId, remoteStatistics.videoTotalBlockTime);

          // The audio increase triggers onTrtcAudioCaton above 200 and the video increase triggers
          // onTrtcVideoCaton above 500; with the 300 from the example, only the audio callback
          // fires.
          for (LiveStreamCallback liveStreamCallback : liveStreamCallbacks) {
            liveStreamCallback.onPlayQualityUpdate(remoteStatistics.userId, playQuality);
            if (totalBlockTime > 200) {
              liveStreamCallback.onTrtcAudioCaton(
                remoteStatistics.userId, remoteStatistics.userId, totalBlockTime);
            }
            if (videoTotalBlockTime > 500) {
              liveStreamCallback.onTrtcVideoCaton(
                remoteStatistics.userId, remoteStatistics.userId, videoTotalBlockTime);
            }
          }
        }
      }

      // Reports the local quality with first argument 0 and stores converted levels for local and
      // remote users so onStatistics can attach them.
      @Override
      public void onNetworkQuality(
        TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {

        if (liveStreamCallbacks != null) {
          for (LiveStreamCallback liveStreamCallback : liveStreamCallbacks) {
            liveStreamCallback.onNetworkQuality(
              0, convertNetworkQuality(localQuality), localQuality.userId);
          }
        }
        networkQualitiesMap.put(localQuality.userId, convertNetworkQuality(localQuality));
        for (TRTCCloudDef.TRTCQuality trtcQuality : remoteQuality) {
          networkQualitiesMap.put(trtcQuality.userId, convertNetworkQuality(trtcQuality));
        }
      }

      // An entry whose user id equals the engine's own userId is reported as capture level; every
      // other entry is reported as a play level for that user.
      @Override
      public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> trtcVolumeInfos, int i) {
        if (trtcVolumeInfos != null && !trtcVolumeInfos.isEmpty() && soundLevelCallbacks != null) {
          for (SoundLevelCallback soundLevelCallback : soundLevelCallbacks) {
            for (TRTCCloudDef.TRTCVolumeInfo trtcVolumeInfo : trtcVolumeInfos) {
              if (trtcVolumeInfo.userId.equals(userId)) {
                soundLevelCallback.onCaptureSoundLevelUpdate(userId, trtcVolumeInfo.volume);
              } else {
                soundLevelCallback.onPlaySoundLevelUpdate(trtcVolumeInfo.userId, trtcVolumeInfo.volume);
              }
            }
          }
        }
      }
    };

  /**
   * Excellent maps to 0, Good to 1, Poor to 2, and every other SDK level to 3.
   */
  private int convertNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality) {
    switch (trtcQuality.quality) {
      case TRTCCloudDef.TRTC_QUALITY_Excellent:
        return 0;
      case TRTCCloudDef.TRTC_QUALITY_Good:
        return 1;
      case TRTCCloudDef.TRTC_QUALITY_Poor:
        return 2;
      default:
        return 3;
    }
  }

  /**
   * Remembers what startPlay attached for one stream so the listener can restart the same view
   * with the same render mode.
   */
  private class VideoHolder {
    String streamId;
    FrameLayout videoView;
    TXCloudVideoView txCloudVideoView;
    int playMode;
    /**
     * Set when onUserVideoAvailable has restarted this holder's view.
     */
    boolean played;
  }

  /**
   * Keeps the text before the first underscore, or the whole string when there is none; for
   * example "bob_share" gives "bob" and "a_b_c" gives "a".
   */
  private String parseStreamId(String streamId) {
    return streamId.contains("_") ? streamId.substring(0, streamId.indexOf("_")) : streamId;
  }
}
