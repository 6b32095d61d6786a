/*
 * Owns the live audio/video engine for a class session. It copies room-level settings into the
 * static SDKConfig fields, then creates or switches the engine through StreamManager, joins the
 * class channel, and later tears the engine down. One LiveStreamCallback is registered on every
 * engine this class holds. It feeds push and play quality metrics and stall ("caton") events into
 * the QualityStateManager singleton. After a successful channel join it starts a one-thread
 * scheduler that reports the collected quality every 30 seconds. setApp and setWcrContext have to
 * be called before getStreamEngine or changeStreamSdk, because config parsing and joining read
 * them; the channel service is optional.
 */
package com.cytato.livecore.media;

import android.app.Application;
import android.text.TextUtils;

import com.cytato.commonutils.Utils;
import com.cytato.commonutils.network.BaseSubscriber;
import com.cytato.commonutils.thread.ThreadFactoryBuilder;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.CatonData;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.ApiManger;
import com.cytato.livecore.network.QualityStateManager;
import com.cytato.livecore.network.Reporter;
import com.cytato.livestream.SDKConfig;
import com.cytato.livestream.engine.AbstractLiveStreamEngine;
import com.cytato.livestream.entity.LiveStreamQuality;
import com.cytato.livestream.interfaces.LiveStreamCallback;
import com.cytato.livestream.interfaces.LiveStreamEngine;
import com.cytato.livestream.interfaces.StreamCallback;
import com.cytato.livestream.manager.LiveStreamRTCManager;
import com.cytato.livestream.manager.StreamManager;
import com.cytato.msgchannel.ChannelService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class MediaManager {
    public static final String TAG = MediaManager.class.getSimpleName();
    private WcrContext wcrContext;
    private Application app;
    private ChannelService channelService;
    /**
     * Current engine. It is null before the first getStreamEngine, null during a switch until the
     * new engine's onCreate runs, null after a failed switch, and null after destroy.
     */
    private LiveStreamEngine liveStreamEngine;

    /**
     * Single-thread scheduler for periodic quality reports. startReportNetState replaces it and
     * stopReportNetState sets it to null.
     */
    private ScheduledExecutorService scheduleTask;
    /**
     * Callback from the most recent getStreamEngine call. The channel-join handlers below read it,
     * so later join results go to whichever callback was passed last.
     */
    private Callback callback;
    /**
     * Shared listener added to each engine this class adopts. It reads the stall maps and
     * formatter declared further down when events fire, not when it is constructed.
     */
    private LiveStreamCallback liveStreamCallBack = new AbstractLiveStreamEngine.SimpleLiveStreamCallback() {

        @Override
        public void onLoginChannelSuccess(String channelName) {
            super.onLoginChannelSuccess(channelName);
            // The stored callback may be null if getStreamEngine was given null.
            if (callback != null) {
                callback.onJoinChannel(liveStreamEngine, true);
            }
            // The service name is lowercased before it goes to the quality manager.
            QualityStateManager.getInstance().setSdkType(liveStreamEngine.getStreamService().toLowerCase());
            // Reporting starts only after a successful join. startReportNetState first stops any
            // running scheduler, so repeated joins replace the timer rather than adding another.
            startReportNetState();
            log("%s channel=%s 音视频进房成功", getCurrentStreamType(), channelName);
            // The av_join_ret report pairs with the av_join report sent when the engine is first
            // created in getStreamEngine.
            Reporter.getInstance().reportAvJoinRet(app, "av_join_ret", getCurrentStreamType());
            Reporter.getInstance().reportCommonOpt(app, "av_init_ret", getCurrentStreamType());
        }

        @Override
        public void onLoginChannelFail(String channelName) {
            super.onLoginChannelFail(channelName);
            if (callback != null) {
                callback.onJoinChannel(liveStreamEngine, false);
            }
            log("%s channel=%s 音视频进房失败", getCurrentStreamType(), channelName);
        }

        @Override
        public void onPublishQualityUpdate(String streamID, LiveStreamQuality streamQuality) {
            super.onPublishQualityUpdate(streamID, streamQuality);
            // Each metric arrives as a string. Only non-empty values are parsed and recorded, so a
            // missing metric adds no sample for that stream.
            if (!isEmpty(streamQuality.getQuality())) {
                QualityStateManager.getInstance().addPushStreamQualityValue(streamID, Integer.parseInt(streamQuality.getQuality()));
            }
            if (!isEmpty(streamQuality.getVideoFPS())) {
                QualityStateManager.getInstance().addPushVideoFPSValue(streamID, Double.valueOf(streamQuality.getVideoFPS()));
            }
            if (!isEmpty(streamQuality.getVideoBitrate())) {
                QualityStateManager.getInstance().addPushVideoBitrateValue(streamID, Double.valueOf(streamQuality.getVideoBitrate()));
            }
            if (!isEmpty(streamQuality.getPktLostRate())) {
                QualityStateManager.getInstance().addPushPktLostRateValue(streamID, Integer.valueOf(streamQuality.getPktLostRate()));
            }
            if (!isEmpty(streamQuality.getRtt())) {
                QualityStateManager.getInstance().addPushRttDelayValue(streamID, Integer.valueOf(streamQuality.getRtt()));
            }
            if (!isEmpty(streamQuality.getAudioBitrate())) {
                // On the push side, audio bitrate and sample rate are passed on as raw strings
                // without the stream ID.
                QualityStateManager.getInstance().addPushAudioBitrate(streamQuality.getAudioBitrate());
            }
            if (!isEmpty(streamQuality.getAudioSampleRate())) {
                QualityStateManager.getInstance().addPushAudioSampleRate(streamQuality.getAudioSampleRate());
            }
        }

        @Override
        public void onPlayQualityUpdate(String streamID, LiveStreamQuality streamQuality) {
            super.onPlayQualityUpdate(streamID, streamQuality);
            // Same pattern as the push handler, but the values go into the download/play series,
            // and the audio values are keyed by stream ID.
            if (!isEmpty(streamQuality.getQuality())) {
                QualityStateManager.getInstance().addDownStreamQualityValue(streamID, Integer.parseInt(streamQuality.getQuality()));
            }
            if (!isEmpty(streamQuality.getVideoFPS())) {
                QualityStateManager.getInstance().addDownPlayVideoFPSValue(streamID, Double.valueOf(streamQuality.getVideoFPS()));
            }
            if (!isEmpty(streamQuality.getVideoBitrate())) {
                QualityStateManager.getInstance().addDownPlayVideoBitrateValue(streamID, Double.valueOf(streamQuality.getVideoBitrate()));
            }
            if (!isEmpty(streamQuality.getPktLostRate())) {
                QualityStateManager.getInstance().addDownPktLostRateValue(streamID, Integer.valueOf(streamQuality.getPktLostRate()));
            }
            if (!isEmpty(streamQuality.getRtt())) {
                QualityStateManager.getInstance().addDownRttDelayValue(streamID, Integer.valueOf(streamQuality.getRtt()));
            }
            if (!isEmpty(streamQuality.getAudioBitrate())) {
                QualityStateManager.getInstance().addPlayAudioBitrate(streamID, streamQuality.getAudioBitrate());
            }
            if (!isEmpty(streamQuality.getAudioSampleRate())) {
                QualityStateManager.getInstance().addPlayAudioSampleRate(streamID, streamQuality.getAudioSampleRate());
            }
        }

        @Override
        public void onAudioCatonStart(final String roomId, String streamID) {
            // Records when an audio stall begins on a stream. The end time, end timestamp and
            // duration stay blank or zero until onAudioCatonEnd fills them in.
            long caton_start_ts = System.currentTimeMillis();
            CatonData cd = new CatonData(
                    roomId,
                    streamID,
                    getUserIdByStreamId(streamID),
                    "audio",
                    sdf.format(new Date(caton_start_ts)),
                    caton_start_ts,
                    "",
                    0,
                    ""
            );
            // The map is keyed by stream ID, so a second start before an end replaces the earlier
            // start time.
            audioCatonDataMap.put(streamID, cd);
        }

        @Override
        public void onAudioCatonEnd(final String roomId, String streamID) {
            CatonData cd = audioCatonDataMap.get(streamID);
            // An end with no matching start is ignored and nothing is reported.
            if (cd == null) {
                return;
            }
            long caton_end_ts = System.currentTimeMillis();
            long caton_time = caton_end_ts - cd.getCaton_start_ts();
            // Audio stalls shorter than 200 ms are dropped. For example, a start at 10,000 and an
            // end at 10,150 gives 150 ms, and the entry is removed without a report; 10,000 to
            // 10,450 gives 450 ms, which is reported.
            if (caton_time < 200) {
                audioCatonDataMap.remove(streamID);
                return;
            }
            cd.setCaton_time_end(sdf.format(new Date(caton_end_ts)));
            cd.setCaton_end_ts(caton_end_ts);
            cd.setCaton_time(caton_time + "");
            QualityStateManager.getInstance().addCatonEvent(cd);
            // The entry is removed after reporting so the next stall on this stream starts fresh.
            audioCatonDataMap.remove(streamID);
        }

        @Override
        public void onVideoCatonStart(final String roomId, String streamID) {
            // Same as the audio start, but the entry is tagged as video and goes into the video
            // map.
            long caton_start_ts = System.currentTimeMillis();
            CatonData cd = new CatonData(
                    roomId,
                    streamID,
                    getUserIdByStreamId(streamID),
                    "video",
                    sdf.format(new Date(caton_start_ts)),
                    caton_start_ts,
                    "",
                    0,
                    ""
            );
            videoCatonDataMap.put(streamID, cd);
        }

        @Override
        public void onVideoCatonEnd(final String roomId, String streamID) {
            CatonData cd = videoCatonDataMap.get(streamID);
            if (cd == null) {
                return;
            }
            long caton_end_ts = System.currentTimeMillis();
            long caton_time = caton_end_ts - cd.getCaton_start_ts();
            // Video uses a 500 ms threshold, against 200 ms for audio; for example, a 300 ms video
            // stall is discarded.
            if (caton_time < 500) {
                videoCatonDataMap.remove(streamID);
                return;
            }
            cd.setCaton_time_end(sdf.format(new Date(caton_end_ts)));
            cd.setCaton_end_ts(caton_end_ts);
            cd.setCaton_time(caton_time + "");
            QualityStateManager.getInstance().addCatonEvent(cd);
            videoCatonDataMap.remove(streamID);
        }

        @Override
        public void onTrtcAudioCaton(final String roomId, String streamID, int timeInMs) {
            // 忽略过短的卡顿
            if (timeInMs < 200) {
                return;
            }
            // This SDK reports only a duration, so the start is worked back from now. For example,
            // timeInMs 800 with an end of 20,000 gives a start of 19,200.
            long end = System.currentTimeMillis();
            long start = end - timeInMs;

            CatonData cd = new CatonData(
                    "trtc",
                    roomId,
                    streamID,
                    "audio",
                    sdf.format(new Date(start)),
                    start,
                    sdf.format(new Date(end)),
                    end,
                    timeInMs + ""
            );
            // Unlike the start/end pair, this event is complete when it arrives and is reported at
            // once, with no map entry.
            QualityStateManager.getInstance().addCatonEvent(cd);
        }

        @Override
        public void onTrtcVideoCaton(final String roomId, String streamID, int timeInMs) {
            // 忽略过短的卡顿
            if (timeInMs < 500) {
                return;
            }
            // Same reconstruction as the audio case, with the 500 ms video threshold applied
            // first.
            long end = System.currentTimeMillis();
            long start = end - timeInMs;

            CatonData cd = new CatonData(
                    "trtc",
                    roomId,
                    streamID,
                    "video",
                    sdf.format(new Date(start)),
                    start,
                    sdf.format(new Date(end)),
                    end,
                    timeInMs + ""
            );
            QualityStateManager.getInstance().addCatonEvent(cd);
        }
    };

    /**
     * Pending stalls per stream ID. The start callbacks fill these maps and the end callbacks
     * empty them, whether the stall is reported or dropped.
     */
    private final Map<String, CatonData> audioCatonDataMap = new HashMap<>();
    private final Map<String, CatonData> videoCatonDataMap = new HashMap<>();
    /**
     * Formats the stall start and end times with milliseconds and time zone, in the device's
     * default locale.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS zzz", Locale.getDefault());

    /**
     * Holds in-flight room-config requests so that both destroy methods can cancel them.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * A scheduler is created here, but nothing runs on it until startReportNetState replaces it
     * and schedules reporting.
     */
    public MediaManager() {
        createScheduleTask();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Builds a one-thread scheduler with numbered thread names and overwrites the field.
     * startReportNetState shuts the old one down before calling this.
     */
    private void createScheduleTask() {
        ThreadFactory threadFactory = new ThreadFactoryBuilder()
                .setNameFormat("MediaManager-thread-%d").build();
        // 定时上报当前网络质量的scheduleTask
        scheduleTask = new ScheduledThreadPoolExecutor(1, threadFactory);
    }

    public String getCurrentStreamType() {
        // Returns an empty string when no engine is held, which also happens in the middle of a
        // switch.
        if (liveStreamEngine == null) {
            return "";
        }
        return liveStreamEngine.getStreamService();
    }

    public LiveStreamEngine getLiveStreamEngine() {
        return liveStreamEngine;
    }

    /**
     * 配置APP
     */
    public void setApp(Application app) {
        this.app = app;
    }

    /**
     * 设置MSGChannel
     */
    public void setChannelService(ChannelService channelService) {
        this.channelService = channelService;
    }

    public void setWcrContext(WcrContext wcrContext) {
        this.wcrContext = wcrContext;
    }

    /**
     * Copies room-level video settings and SDK credentials into the static SDKConfig fields. Both
     * creation paths in getStreamEngine call it before creating an engine.
     */
    private void initStreamConfig(String newStreamService) {
        Utils.checkNotNull(wcrContext);
        RoomLevelConfigInfo roomLevelConfigInfo = wcrContext.getRoomConfigInfo();
        Utils.checkNotNull(roomLevelConfigInfo);
        // Resolutions are "W*H" strings split on '*'; for example, "640*480" becomes {640, 480}.
        String[] paperResolution = roomLevelConfigInfo.getSeatResolution().split("\\*");
        String[] resolution = roomLevelConfigInfo.getEncodedResolution().split("\\*");
        String[] previewResolution = null;
        // Preview resolution, preview fps and preview bitrate are optional. When they are empty,
        // the existing SDKConfig values are left as they are.
        if (!TextUtils.isEmpty(roomLevelConfigInfo.getPreviewResolution())) {
            previewResolution = roomLevelConfigInfo.getPreviewResolution()
                    .split("\\*");
        }
        SDKConfig.seatsResolution = new int[]{Integer.parseInt(paperResolution[0]),
                Integer.parseInt(paperResolution[1])};
        SDKConfig.encodeResolution = new int[]{Integer.parseInt(resolution[0]),
                Integer.parseInt(resolution[1])};
        if (previewResolution != null) {
            SDKConfig.previewResolution = new int[]{Integer.parseInt(previewResolution[0]),
                    Integer.parseInt(previewResolution[1])};
        }
        SDKConfig.seatFps = Integer.parseInt(roomLevelConfigInfo.getSeatFps());
        SDKConfig.captureFps = Integer.parseInt(roomLevelConfigInfo.getCaptureFps());
        if (!TextUtils.isEmpty(roomLevelConfigInfo.getPreviewCaptureFps())) {
            SDKConfig.previewCaptureFps = Integer.parseInt(roomLevelConfigInfo.getPreviewCaptureFps());
        }
        SDKConfig.seatCaptureBitrate = Integer.parseInt(roomLevelConfigInfo.getSeatCaptureBitrate());
        SDKConfig.captureVideoBitrate = Integer.parseInt(roomLevelConfigInfo.getCaptureBitrate());
        if (!TextUtils.isEmpty(roomLevelConfigInfo.getPreviewCaptureBitrate())) {
            SDKConfig.previewCaptureBitrate = Integer.parseInt(roomLevelConfigInfo.getPreviewCaptureBitrate());
        }
        int type = -1;
        // The service name is matched case-insensitively to a numeric code, so "zego" and "ZEGO"
        // both give 1. An unrecognized name keeps -1 and falls into the default branch below.
        switch (newStreamService.toUpperCase()) {
            case "RTC":
                type = 4;
                break;
            case "TRTC":
                type = 2;
                break;
            case "3T":
                type = 3;
                break;
            case "ZEGO":
                type = 1;
                break;
            case "AGORA":
                type = 0;
                break;
            case "TM":
                type = 5;
                break;
            default:
                break;
        }
        switch (type) {
            case 0:
                // The app ID is overwritten only when the config supplies a non-empty one.
                if (!TextUtils.isEmpty(roomLevelConfigInfo.getStreamSdkAppId())) {
                    SDKConfig.AgoraSDKConfig.appId = roomLevelConfigInfo.getStreamSdkAppId();
                }
                break;
            case 1:
                String appID = roomLevelConfigInfo.getStreamSdkAppId();
                String signKey = roomLevelConfigInfo.getStreamSdkSignKey();
                int businessType = roomLevelConfigInfo.getStreamSdkBusinessType();
                int classType = wcrContext.getClassJoinInfo().getClassInfo().getClasstype();
                // For class types 1 and 2, the alternative app ID and sign key replace the
                // standard ones, the RTC manager engine is initialized with that app ID, and
                // businessType is forced to 0.
                if (classType == 1 || classType == 2) {
                    appID = roomLevelConfigInfo.getLianMaiStreamSdkAppId();
                    LiveStreamRTCManager.LIVE_STREAM_RTC_MANAGER.initRtcEngine(app, appID);
                    signKey = roomLevelConfigInfo.getLianMaiStreamSdkSignKey();
                    businessType = 0;
                }
                if (!TextUtils.isEmpty(appID)) {
                    SDKConfig.ZegoSDKConfig.appId = appID;
                }
                if (!TextUtils.isEmpty(signKey)) {
                    SDKConfig.ZegoSDKConfig.signKey = signKey;
                }
                // A negative business type leaves the earlier SDKConfig value in place.
                if (businessType >= 0) {
                    SDKConfig.ZegoSDKConfig.businessType = businessType;
                }

                // When the context's isIs51plan flag is set, the RTC manager is also initialized
                // with the real class ID, the user ID and the app ID chosen above.
                if ("ZEGO".equalsIgnoreCase(newStreamService) && wcrContext.isIs51plan()) {
                    // 51课堂初始化同步课堂
                    WcrClassJoinInfo wcrClassJoinInfo = wcrContext.getClassJoinInfo();
                    String classId = wcrClassJoinInfo.getClassInfo().getRealClassID();
                    String userId = wcrClassJoinInfo.getUser().getUserId();
                    LiveStreamRTCManager.LIVE_STREAM_RTC_MANAGER.init(classId, userId, appID);
                }
                break;
            case 2:
                // The TRTC app ID is parsed as an int, and the user signature is copied over even
                // when it is empty.
                SDKConfig.TRTCSDKConfig.appId = Integer.parseInt(roomLevelConfigInfo.getStreamSdkAppId());
                SDKConfig.TRTCSDKConfig.userSig = roomLevelConfigInfo.getTrtcUserSig();
                break;
            case 3:
                SDKConfig.TTTSDKConfig.appId = roomLevelConfigInfo.getStreamSdkAppId();
                break;
            // RTC, TM and unrecognized names share this branch. The app ID is set only when it is
            // non-empty, but the user ID and class UUID are always set from the join info.
            case 4:
            case 5:
            default:
                if (!TextUtils.isEmpty(roomLevelConfigInfo.getStreamSdkAppId())) {
                    SDKConfig.RTCSDKConfig.appId = roomLevelConfigInfo.getStreamSdkAppId();
                }
                SDKConfig.RTCSDKConfig.userId = wcrContext.getClassJoinInfo().getUser().getUserId();
                SDKConfig.RTCSDKConfig.configId = wcrContext.getClassJoinInfo().getClassInfo().getClassUUID();
                break;
        }
    }

    /**
     * Adopts the engine created asynchronously during a switch: it stores the engine, registers
     * the shared listener and joins the class channel. The join result then arrives through
     * onLoginChannelSuccess or onLoginChannelFail.
     */
    private void doChangeSuccess(LiveStreamEngine liveStreamEngine) {
        log("音视频切换到 %s 成功", liveStreamEngine.getStreamService());
        WcrClassJoinInfo wcrClassJoinInfo = wcrContext.getClassJoinInfo();
        this.liveStreamEngine = liveStreamEngine;
        this.liveStreamEngine.addLiveStreamCallback(liveStreamCallBack);
        this.liveStreamEngine.joinChannel(wcrClassJoinInfo.getClassInfo().getClassUUID(),
                wcrClassJoinInfo.getUser().getUserId(), wcrClassJoinInfo.getUser().getUserName());
    }

    /**
     * 切换音视频SDK
     */
    public void changeStreamSdk(Callback callback) {
        // Fetches fresh room config and stores it in the context. A switch starts only when the
        // returned service name differs, ignoring case, from the current one: current "ZEGO" with
        // returned "zego" does nothing, while "TRTC" fires beginChangeStream and then
        // getStreamEngine. With no engine held, the current type is empty, so a non-empty name
        // goes down the first-creation path.
        WcrClassJoinInfo wcrClassJoinInfo = wcrContext.getClassJoinInfo();
        Disposable disposable = ApiManger.getInstance().getRoomConfig(wcrClassJoinInfo)
                .subscribeWith(new BaseSubscriber<RoomLevelConfigInfo>(app) {
                    @Override
                    public void onSuccess(RoomLevelConfigInfo result) {
                        wcrContext.setRoomConfigInfo(result);
                        final String newStreamSDK = result.getStreamService();
                        if (!newStreamSDK.equalsIgnoreCase(getCurrentStreamType())) {
                            log("音视频切换sdk获取云控成功");
                            log("切换音视频SDK将从 %s 切换到 %s",
                                    getCurrentStreamType(), result.getStreamService());

                            if (callback != null) {
                                callback.beginChangeStream(
                                        getCurrentStreamType(),
                                        result.getStreamService()
                                );
                            }
                            getStreamEngine(result.getStreamService(), callback);
                        }
                    }
                });
        // Tracked so that destroy can cancel the request before it completes.
        compositeDisposable.add(disposable);
    }

    /**
     * 释放liveStreamEngine
     */
    public void streamLeave() {
        // Stops recording, preview, push and playback, leaves the channel and detaches all
        // callbacks, but keeps the engine reference. With no engine it does nothing.
        if (liveStreamEngine == null) {
            return;
        }
        liveStreamEngine.stopServerRecord();
        liveStreamEngine.stopPreview();
        liveStreamEngine.stopPush();
        liveStreamEngine.pauseAllVideoPlay(true);
        liveStreamEngine.leaveChannel();
        liveStreamEngine.removeAllSoundCallback();
        // This also detaches liveStreamCallBack, so join and quality events from the old engine no
        // longer reach this class.
        liveStreamEngine.removeAllLiveStreamCallback();
    }

    /**
     * 从streamID中获取userId（取倒数第二段）
     */
    private String getUserIdByStreamId(String streamID) {
        // An ID without an underscore is returned whole. Otherwise the second-to-last segment is
        // returned; for example, "room_42_main" gives "42".
        if (streamID == null) {
            return "";
        }
        if (!streamID.contains("_")) {
            return streamID;
        }
        String[] sA = streamID.split("_");
        // For an ID like "a_", split drops the trailing empty string and leaves one part, so an
        // empty user ID is returned.
        if (sA.length < 2) {
            return "";
        }
        return sA[sA.length - 2];
    }

    public void startReportNetState() {
        // Any existing scheduler is shut down first, which also calls QualityStateManager.uninit.
        // A fresh scheduler is then built.
        if (scheduleTask != null) {
            stopReportNetState();
        }
        createScheduleTask();
        // Without a context nothing is scheduled and the new scheduler stays idle.
        if (wcrContext == null || scheduleTask.isShutdown()) {
            return;
        }
        // Runs every 30 seconds, the first run 30 seconds after this call.
        scheduleTask.scheduleAtFixedRate(() -> {
            QualityStateManager.getInstance().reportQuality(app, wcrContext.getClassJoinInfo());
            // Each run sends the collected quality data and stall events, then hands the message
            // channel's delay list to the quality manager and clears it in the channel, so each
            // delay sample is handed over once.
            QualityStateManager.getInstance().reportCartonEvent(app, wcrContext.getClassJoinInfo().getUser().getUserId());
            if (channelService != null) {
                QualityStateManager.getInstance().setChannelDelayList(channelService.getChanelDelayList());
                channelService.clearChannelDelayList();
            }
        }, 30, 30, TimeUnit.SECONDS);
    }

    /**
     * A second call does nothing because the field is set to null. shutdown stops further periodic
     * runs, and the quality manager is uninitialized together with the scheduler.
     */
    public void stopReportNetState() {
        if (scheduleTask != null) {
            scheduleTask.shutdown();
            scheduleTask = null;
            QualityStateManager.getInstance().uninit();
        }
    }

    /**
     * Both helpers pass a printf-style format and its arguments to the LiveRoomManager logger, one
     * at the normal level and one at error level.
     */
    private void log(String format, Object... args) {
        LiveRoomManager.logger().log(format, args);
    }

    private void loge(String format, Object... args) {
        LiveRoomManager.logger().e(format, args);
    }

    /**
     * Quality reporting stops only if an engine existed; with no engine this method only cancels
     * pending requests.
     */
    public void destroy() {
        compositeDisposable.clear();
        if (liveStreamEngine != null) {
            // The engine's destroy is requested with no completion callback. The reference is
            // cleared and reporting stopped right away, without waiting for the engine to finish.
            liveStreamEngine.destroy(null);
            liveStreamEngine = null;
            stopReportNetState();
        }
    }

    /**
     * Like destroy(), except the engine reference is cleared, reporting stopped and
     * destroyCallback notified only when the engine reports completion. With no engine, the
     * callback fires at once.
     */
    public void destroy(final DestroyCallback destroyCallback) {
        compositeDisposable.clear();
        if (liveStreamEngine != null) {
            liveStreamEngine.destroy(() -> {
                liveStreamEngine = null;
                stopReportNetState();
                if (destroyCallback != null) {
                    destroyCallback.destroyed();
                }
            });
        } else {
            if (destroyCallback != null) {
                destroyCallback.destroyed();
            }
        }
    }

    public interface DestroyCallback {
        void destroyed();
    }

    /**
     * True for null or zero-length strings, using TextUtils.
     */
    private boolean isEmpty(String quality) {
        return TextUtils.isEmpty(quality);
    }

    /**
     * No-op Callback, so callers override only the events they need.
     */
    public static class SimpleCallback implements Callback {
        @Override
        public void beginChangeStream(String sdKey, String targetSdk) {

        }

        @Override
        public void onStreamEngine(LiveStreamEngine liveStreamEngine, boolean success) {

        }

        @Override
        public void onJoinChannel(LiveStreamEngine liveStreamEngine, boolean success) {

        }
    }

    /**
     * beginChangeStream fires from changeStreamSdk before a switch. onStreamEngine reports engine
     * creation, with null and false when a switch fails. onJoinChannel reports the channel login
     * result from the shared listener.
     */
    public interface Callback {
        void beginChangeStream(String sdKey, String targetSdk);

        void onStreamEngine(LiveStreamEngine liveStreamEngine, boolean success);

        void onJoinChannel(LiveStreamEngine liveStreamEngine, boolean success);
    }

    /**
     * Handles three cases. With no engine, it configures, creates the engine synchronously and
     * joins. With a different service name, ignoring case, it leaves the current engine and
     * creates the new one asynchronously. With the same name, it hands back the current engine. In
     * every case the given callback replaces the stored one used for later join events.
     */
    public void getStreamEngine(String streamService, Callback callback) {
        this.callback = callback;
        Utils.checkNotNull(wcrContext);
        WcrClassJoinInfo wcrClassJoinInfo = wcrContext.getClassJoinInfo();
        Utils.checkNotNull(wcrClassJoinInfo);

        if (liveStreamEngine == null) {
            // 首次获取音视频
            initStreamConfig(streamService);
            // First creation passes the upper-cased name to the synchronous factory. The engine is
            // handed to onStreamEngine before joinChannel, so callers get it before any join
            // event.
            liveStreamEngine = StreamManager.getStreamEngine(app, streamService.toUpperCase());
            liveStreamEngine.addLiveStreamCallback(liveStreamCallBack);
            if (callback != null) {
                callback.onStreamEngine(liveStreamEngine, true);
            }
            liveStreamEngine.joinChannel(wcrClassJoinInfo.getClassInfo().getClassUUID(),
                    wcrClassJoinInfo.getUser().getUserId(), wcrClassJoinInfo.getUser().getUserName());
            Reporter.getInstance().reportAvJoinRet(app, "av_join", streamService);
            Reporter.getInstance().reportMediaDevice(app, streamService);
            Reporter.getInstance().reportCommonOpt(app, "av_init", streamService);
        } else if (!streamService.equalsIgnoreCase(liveStreamEngine.getStreamService())) {
            // 切换音视频通道
            Reporter.getInstance().reportChangeStreamSDK(
                    app,
                    getCurrentStreamType(),
                    streamService);
            log("开始切换音视频SDK从 %s 到 %s", getCurrentStreamType(), streamService);
            // 切换音视频
            streamLeave();
            liveStreamEngine = null;// 置空用户状态判断
            // The new service's settings come from whatever room config the context holds now,
            // such as the one changeStreamSdk just stored.
            initStreamConfig(streamService);
            // Switching uses the asynchronous factory with the name as given, not upper-cased.
            // Until onCreate runs, no engine is held and getCurrentStreamType returns empty.
            StreamManager.getStreamEngine(app, streamService,
                    new StreamCallback() {
                        @Override
                        public void onCreate(LiveStreamEngine realLiveStreamEngine) {
                            if (callback != null) {
                                callback.onStreamEngine(realLiveStreamEngine, true);
                            }
                            doChangeSuccess(realLiveStreamEngine);
                        }

                        @Override
                        public void onCreateFail(String errorMsg) {
                            loge("音视频初始化失败");
                            // After a failure no engine is held, so a later getStreamEngine call
                            // takes the first-creation path.
                            if (callback != null) {
                                callback.onStreamEngine(null, false);
                            }
                        }
                    });
        } else {
            // Same service: there is no rejoin and no new report, and the existing engine is
            // handed back.
            if (callback != null) {
                callback.onStreamEngine(liveStreamEngine, true);
            }
        }
    }
}
