/*
 * Wraps a live player created by TALMediaFactory and adds line selection, automatic reconnection,
 * statistics and event reporting around it. play() resolves the current line's address, through a
 * dispatch request for some suppliers, and then starts the player. Player callbacks set
 * livePlayerStatus, which onStatusChanged passes first to TALPlayerAutoChangeLine and then to the
 * listener. TALPlayerAutoChangeLine arms timeouts and, when one fires or an error arrives, replays
 * the same line or moves to the next entry of lineInfoList. TALLivePlayerLogReport turns these
 * events, heartbeats and ping results into report maps built from the shared currentLineInfo,
 * playerInfo and talPlayerStaticsModel. destroy() must be the last call, because it shuts the
 * schedulers down, unregisters the network receiver and releases the player.
 */
package com.cytato.weiduan.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;
import com.garrora.mediasdk.ILivePlayer;
import com.garrora.mediasdk.PlayMediaStatistics;
import com.garrora.mediasdk.TALMediaFactory;
import com.cytato.commonutils.time.TimeUtils;
import com.cytato.logger.service.UploadLoggerService;
import com.cytato.weiduan.listener.TALLivePlayerListener;
import com.cytato.weiduan.manager.WeiduanManager;
import com.cytato.weiduan.utils.ApiUtils;
import com.cytato.weiduan.utils.Constants;
import com.cytato.weiduan.utils.NetworkUtil;
import com.cytato.weiduan.utils.TalDataReportRequest;
import com.cytato.weiduan.utils.TimeUnits;
import com.cytato.weiduan.utils.Utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TALLivePlayer implements ITALLivePlayer {

    /**
     * Command id passed with every report that goes through doReport(PLAYER_STREAM_CMD_ID,
     * params).
     */
    private static final String PLAYER_STREAM_CMD_ID = "350";
    private static final String TAG = TALLivePlayer.class.getName();

    /**
     * Passed unchanged to setMaxBufferingTime in the constructor, in whatever unit that player
     * method expects.
     */
    private static final int PLAYER_MAX_BUFFER_TIME = 3000000;


    /**
     * Position in lineInfoList of the active line. connectNextLineForReason advances it and wraps
     * it to 0, and manualChangeLine moves it to the matching lineId when there is one.
     */
    private volatile int currentLineIndex;
    /**
     * Holds copies made by addLineInfoList, so setNgbUrl on these entries never changes the
     * caller's objects.
     */
    private List<LineInfo> lineInfoList = new ArrayList<>();
    /**
     * After manualChangeLine this is the caller's own object rather than an entry of lineInfoList.
     */
    private LineInfo currentLineInfo;  // 保存当前线路信息,主要是需要保存当前ngb创建的播放地址


    // 播放器 关于卡顿 卡顿时间 播放次数 网络流量 速度等信息统计
    private boolean bufferReportEnable;

    // 处理播放器自动切换线路 网络状态变化
    private boolean autoChangeLineEnable;
    /**
     * Owns its own single-thread scheduler for the reconnect timeouts, separate from the heartbeat
     * and ping scheduler below.
     */
    private final TALPlayerAutoChangeLine autoChangeLine;

    // 处理播放器 回调信息 以及参数设置，事件分发
    private TALLivePlayerListener listener;
    private ILivePlayer mTalPlayer;
    /**
     * Set to Manual by manualChangeLine and to Auto by autoChangeLine. It goes back to Default on
     * the first video size or when a manual switch times out, and it picks which success or
     * timeout event the listener gets.
     */
    private ITALLivePlayer.CurrentConnectType connectType;
    /**
     * Holds the last status delivered by a player callback, and stays null until the first one
     * arrives.
     */
    private ITALLivePlayer.TALLivePlayerStatus livePlayerStatus;

    // 线程池 定时任务处理
    private final ScheduledExecutorService scheduler;
    /**
     * Heartbeat and ping tasks are each cancelled before they are scheduled again, so at most one
     * of each is pending.
     */
    private ScheduledFuture<?> heartBeatFuture;
    private ScheduledFuture<?> pingFuture;

    // 媒体数据统计 管理
    private final TALPlayerMediaStatistics mediaStatistics;
    /**
     * Replaced by every statistics callback. The heartbeat, firstvideosize and playerror reports
     * read the rates and byte counts from whichever snapshot arrived last.
     */
    private TALPlayerStaticsModel talPlayerStaticsModel = new TALPlayerStaticsModel();

    // 卡顿计数 上报
    private final TALPlayerSeriousBufferCounter seriousBufferCounter;

    // 服务上报信息
    private final TALLivePlayerLogReport logReport;
    /**
     * Carries the play and buffering timestamps that logReportStopBuffering and totalPlayTime use
     * to turn wall-clock time into net play time.
     */
    private final PlayerInfo playerInfo;

    // 应用上下文
    private final Context context;

    // 手动切换 分辨率
    private String resolution;

    // 网络变化周期
    private BroadcastReceiver myNetReceiver;
    /**
     * The first connected broadcast is skipped because a receiver for CONNECTIVITY_ACTION gets the
     * current state right after it registers, and that is not a reconnect.
     */
    private boolean networkChangeFirst = true;

    /**
     * Counts automatic line switches. play, manualChangeLine, setLineInfoList and the first video
     * size all set it back to 0.
     */
    private int changeLineNum;

    // 播放次数统计
    private int replayNum;

    // 每次停止时递增，用于丢弃停止前发起的调度请求回调
    private volatile int playGeneration;

    // 上报开关
    private boolean canUpload = true;


    /**
     * Precondition: the list must hold at least one line, otherwise get(0) throws. The media
     * library is initialised before the player is created, and the player's listener is attached
     * before anything can start playback.
     */
    TALLivePlayer(TALLivePlayerListener listener, List<LineInfo> lineInfoList, SurfaceView surfaceView) {
        this.listener = listener;
        this.addLineInfoList(lineInfoList);

        context = WeiduanManager.getInstance().getContext();

        // Reads from the internal copy, so the starting line is an element of lineInfoList and
        // index 0 matches it.
        currentLineInfo = this.lineInfoList.get(0);
        this.currentLineIndex = 0;

        TALMediaFactory.initMedia(context);
        log("TM version: " + TALMediaFactory.getVersion() + "===>>" + WeiduanManager.getInstance().versionCode());
        // A log folder is only supplied when the media library has none; the folder is created
        // first if it does not exist.
        if (TextUtils.isEmpty(TALMediaFactory.getLogDirectory())) {
            String path = WeiduanManager.getInstance().getTmLogFolder();

            File pathFile = new File(path);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            log("path:" + path);
            TALMediaFactory.setLogDirectory(path);
        }
        mTalPlayer = TALMediaFactory.createLivePlayer();
        mTalPlayer.setMaxBufferingTime(PLAYER_MAX_BUFFER_TIME);
        mTalPlayer.setView(surfaceView);
        //停止时保留最后一帧，除非配置为清除
        if (!Constants.IS_CLEAR_WHEN_STOP) {
            mTalPlayer.setClearWindowWhenStop(false);
        }

        addListenerToTalPlayer();

        // Two threads shared by the heartbeat and ping tasks; destroy stops both with shutdownNow.
        scheduler = Executors.newScheduledThreadPool(2);

        mediaStatistics = new TALPlayerMediaStatistics(mTalPlayer, createMediaStatisticsListener());

        autoChangeLine = new TALPlayerAutoChangeLine();

        seriousBufferCounter = new TALPlayerSeriousBufferCounter(Constants.LIVE_SERIOUS_BUFFER_PERIOD, Constants.SERIOUS_BUFFERT_IMEOUT, seriousBufferCounterListener());

        logReport = new TALLivePlayerLogReport();
        playerInfo = new PlayerInfo();

        // Registers a receiver with the application context, which destroy must unregister.
        networkMonitor();
    }

    public boolean isBufferReportEnable() {
        return bufferReportEnable;
    }

    @Override
    public void setBufferReportEnable(boolean enable) {
        this.bufferReportEnable = enable;
    }

    public boolean isAutoChangeLineEnable() {
        return autoChangeLineEnable;
    }

    @Override
    public LineInfo getCurrentLineInfo() {
        return currentLineInfo;
    }

    @Override
    public void setAutoChangeLineEnable(boolean enable) {
        this.autoChangeLineEnable = enable;
    }


    @Override
    public void setUserId(String studentId) {
        // Besides storing the id, this stamps playerInfo.beginPlayTime and sends a loadplayer
        // report, so each call reports once more.
        WeiduanManager.getInstance().setUserId(studentId);
        logReportLoadPlayer();
    }

    @Override
    public void setProjectId(String projectId) {
        WeiduanManager.getInstance().setProject_id(projectId);
    }


    @Override
    public void setVersion(String version) {
        WeiduanManager.getInstance().setVersion(version);
    }

    @Override
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    @Override
    public void setTeacherId(String teacherId) {
        WeiduanManager.getInstance().setTeacherId(teacherId);
    }

    @Override
    public void setRoomId(String roomId) {
        WeiduanManager.getInstance().setRoomId(roomId);
    }

    @Override
    public void setInstId(String instId) {
        WeiduanManager.getInstance().setInstId(instId);
    }

    @Override
    public void setUpload(boolean upload) {
        canUpload = upload;
    }

    @Override
    public void setEntryMode(String entryMode) {
        // Written to a static field, so it applies to every report made through
        // TalDataReportRequest, not just this player's.
        TalDataReportRequest.entryMode = entryMode;
    }

    private void networkMonitor() {
        myNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // A disconnect only caches a networkerror entry; the cache is sent on the next
                    // reconnect broadcast.
                    if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_NOT_CONNECTED) {
                        netWorkDisconnect();
                    } else {
                        if (networkChangeFirst) {
                            networkChangeFirst = false;
                        } else {
                            netWorkReconnect();
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(myNetReceiver, filter);
    }

    private void netWorkDisconnect() {
        logReport.recordNetErrorData();
    }

    private void netWorkReconnect() {
        // Cached disconnect entries go out before the networkresume report, so they arrive in the
        // order the events happened.
        logReport.reportExistedNetworkCacheList();
        logReport.reportNetworkResume();
    }

    /**
     * Called back by seriousBufferCounter, which was given the live serious-buffer period and
     * timeout. The seriousbuffer report behind it is only sent while bufferReportEnable is true.
     */
    private TALPlayerSeriousBufferCounter.SeriousBufferCounterListener seriousBufferCounterListener() {
        return new TALPlayerSeriousBufferCounter.SeriousBufferCounterListener() {
            @Override
            public void onSeriousBufferCounter() {
                if (listener != null)
                    listener.onPlayerEvent(TALLivePlayerEvent.TALLivePlayerEventSeriousBuffer);

                log("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALLivePlayerEventSeriousBuffer);
                logReport.reportSeriousBuffer();
            }
        };
    }

    /**
     * Every snapshot replaces talPlayerStaticsModel. Only snapshots flagged as a refresh feed the
     * no-data watchdog in autoChangeLine and reach the listener.
     */
    private TALPlayerMediaStatistics.TALPlayerMediaStatisticsListener createMediaStatisticsListener() {
        return new TALPlayerMediaStatistics.TALPlayerMediaStatisticsListener() {
            @Override
            public void onTALPlayerMediaStatistics(TALPlayerStaticsModel talPlayerStaticsModel, boolean staticsResfresh) {
                TALLivePlayer.this.talPlayerStaticsModel = talPlayerStaticsModel;

                if (staticsResfresh) {
                    autoChangeLine.onPlayerDataChanged(TALLivePlayer.this.talPlayerStaticsModel);
                    if (listener != null) {
                        listener.onStaticsRate(talPlayerStaticsModel);
                    }
                }
            }
        };
    }

    /**
     * The reconnect logic sees each status before the listener does, so its timers are already
     * updated when listener code runs.
     */
    private void onStatusChanged() {
        log("TM addStatusChangedListener=>>>>%s", livePlayerStatus);
        autoChangeLine.onPlayerStatusChanged(livePlayerStatus);
        if (listener != null) {
            listener.onStatusChanged(livePlayerStatus);
        }
    }

    private void addListenerToTalPlayer() {
        mTalPlayer.addListener(new ILivePlayer.LivePlayerListener() {
            @Override
            public void onStarted() {
                livePlayerStatus = TALLivePlayerStatus.TALLivePlayerStatusStarted;
                onStatusChanged();
            }

            @Override
            public void onStartBuffering() {
                livePlayerStatus = TALLivePlayerStatus.TALLivePlayerStatusStartBuffering;
                // Start of this buffering spell; logReportStopBuffering subtracts it from the stop
                // time to get the buffering duration.
                playerInfo.beginDelayTime = System.currentTimeMillis();
                onStatusChanged();
                // The counter pairs this start with endBuffer in onStopBuffering and is reset when
                // playback stops.
                seriousBufferCounter.startBuffer();
                logReport.reportBufferNull();
            }

            @Override
            public void onStopBuffering() {
                livePlayerStatus = TALLivePlayerStatus.TALLivePlayerStatusStopBuffering;
                onStatusChanged();
                logReportStopBuffering();
                seriousBufferCounter.endBuffer();
            }

            @Override
            public void onStopped() {
                // The counter is cleared before the status goes out, so a stop never counts as a
                // buffering spell that is still open.
                seriousBufferCounter.reset();
                livePlayerStatus = TALLivePlayerStatus.TALLivePlayerStatusStopped;
                onStatusChanged();
            }

            @Override
            public void onNetworkConnected() {
                livePlayerStatus = TALLivePlayerStatus.TALLivePlayerStatusNetworkConnected;
                onStatusChanged();
            }

            @Override
            public void onFirstAudioFrame() {

            }

            @Override
            public void onFirstPacket() {
                livePlayerStatus = TALLivePlayerStatus.TALLivePlayerStatusFirstPacket;
                onStatusChanged();
            }

            @Override
            public void onVideoSize(int i, int i1) {
                // A first video size counts as success, so the automatic switch count starts again
                // from 0.
                changeLineNum = 0;
                livePlayerStatus = TALLivePlayerStatus.TALLivePlayerStatusVideoSize;
                onStatusChanged();
                logReport.reportFirstvideosize();
            }

            @Override
            public void onError(ILivePlayer.TALPlayerError talPlayerError) {
                // SDK errors that have no mapping stay Unknown. The listener and the error log are
                // skipped for them, but autoChangeLine still gets the raw error below.
                TALLivePlayerError livePlayerError = TALLivePlayerError.TALLivePlayerErrorUnknown;
                switch (talPlayerError) {
                    case TALMediaErrorNoError:
                        livePlayerError = TALLivePlayerError.TALLivePlayerErrorNoError;
                        break;
                    case TALMediaErrorInternalError:
                        livePlayerError = TALLivePlayerError.TALLivePlayerErrorInternalError;
                        break;
                    case TALMediaErrorConnectStreamFailed:
                        livePlayerError = TALLivePlayerError.TALLivePlayerErrorConnectStreamFailed;
                        // Only a failed stream connection sends a playerror report, and that
                        // report is itself gated on bufferReportEnable.
                        logReport.reportConnectStreamFiled();
                        break;
                    case TALMediaErrorBadStream:
                        livePlayerError = TALLivePlayerError.TALLivePlayerErrorBadStream;
                        break;
                    case TALMediaErrorEndOfStream:
                        livePlayerError = TALLivePlayerError.TALLivePlayerErrorEndOfStream;
                        break;
                    default:
                        break;
                }

                if (livePlayerError != TALLivePlayerError.TALLivePlayerErrorUnknown) {
                    if (listener != null) {
                        listener.onPlayError(livePlayerError);
                    }
                    error("TM onPlayError=>>>>%s", livePlayerError);
                }

                // The raw SDK error is passed on; the helper waits three seconds before
                // reconnecting.
                autoChangeLine.onPlayerError(talPlayerError);
                error("PLAY ERROR %s", talPlayerError);
            }

            @Override
            public void onPlayerRealTimeVolumeLevelChange(int i) {

            }

            @Override
            public void onPlayerStatistics(PlayMediaStatistics playMediaStatistics) {

            }

            @Override
            public void onRecvMediaSideInfo(byte[] bytes) {

            }
        });
    }


    /**
     * Started by each tmPlay and cancelled by innerStop. The first heartbeat comes one full
     * PLAYER_LOGREPORT_HEARTBEATTIME (in seconds) after playback starts, and then at the same
     * interval.
     */
    private void heartBeat() {
        if (scheduler.isShutdown()) {
            return;
        }

        if (heartBeatFuture != null) {
            heartBeatFuture.cancel(true);
        }
        heartBeatFuture = scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    logReport.reportHeartbeat();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, Constants.PLAYER_LOGREPORT_HEARTBEATTIME, Constants.PLAYER_LOGREPORT_HEARTBEATTIME, TimeUnit.SECONDS);
    }

    /**
     * Armed only by play() and cancelled only by stop(). Automatic replays and line changes leave
     * it running, and each run pings whatever currentLineInfo holds at that moment.
     */
    private void pingScheduler() {
        if (scheduler.isShutdown()) {
            return;
        }

        if (pingFuture != null) {
            pingFuture.cancel(true);
        }

        pingFuture = scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    ping();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, Constants.PLAYER_LOGREPORT_HEARTBEATTIME, Constants.PLAYER_LOGREPORT_HEARTBEATTIME, TimeUnit.SECONDS);
    }

    private void ping() throws MalformedURLException, UnknownHostException {
        // Three pings with a 1000 ms timeout each. Only the final statistics in onFinished are
        // reported; single results are just logged and errors are ignored.
        Ping.onAddress(currentLineInfo.getHost()).setTimeOutMillis(1000).setTimes(3).doPing(new Ping.PingListener() {

            @Override
            public void onResult(PingResult pingResult) {
                Log.d(TAG, "PING RESULT =>> " + pingResult.toString());
            }

            @Override
            public void onFinished(PingStats pingStats) {
                logReport.reportLossAndDelay(pingStats);
                Log.d(TAG, "PING pingStats =>> " + pingStats.toString());

            }

            @Override
            public void onError(Exception e) {
            }

        });
    }

    @Override
    public void play() {
        // A user-started play clears the automatic switch count before the URL is resolved.
        changeLineNum = 0;
        innerPlay();
        pingScheduler();
    }

    @Override
    public void stop() {
        // The heartbeat is cancelled inside innerStop; the ping task is only cancelled here.
        innerStop();
        if (pingFuture != null) {
            pingFuture.cancel(true);
        }
    }

    @Override
    public void destroy() {

        // Failures while shutting the schedulers down are caught, so the receiver and the player
        // are still released below.
        try {
            autoChangeLine.destory();
            mediaStatistics.destory();
            scheduler.shutdownNow();
        } catch (Exception e) {
            e.printStackTrace();
            error(e.getMessage());
        }

        if (myNetReceiver != null) {
            context.unregisterReceiver(myNetReceiver);
            myNetReceiver = null;
        }


        // After this mTalPlayer is null, so mute, isMuted and isPlaying must not be called after
        // destroy.
        if (mTalPlayer != null) {
            mTalPlayer.removeAllListeners();
            TALMediaFactory.destroyLivePlayer(mTalPlayer);
            mTalPlayer = null;
        }
        listener = null;

        log("TALLivePlayer destroy");

        // The upload service reads its folders and ids from WeiduanManager, so this runs last,
        // after the player has written its final log lines.
        if (canUpload) {
            reportLogFile();
        }

    }

    private void innerPlay() {
        setUrl(currentLineInfo);
    }

    private void innerStop() {
        log("TalLivePlayer innerStop");
        // The generation is bumped before anything else, so any dispatch callback still in flight
        // drops its tmPlay.
        playGeneration++;

        if (mTalPlayer != null) {
            log("TalLivePlayer start stopPlay");
            mTalPlayer.stop();
            log("TalLivePlayer end stopPlay");
        }
        mediaStatistics.stop();
        autoChangeLine.stop();
        seriousBufferCounter.reset();
        // reportStopPlay calls totalPlayTime, so the play time up to the stop is added to the
        // total and beginPlayTime moves to now.
        logReport.reportStopPlay();
        if (heartBeatFuture != null) {
            heartBeatFuture.cancel(true);
        }
    }


    /**
     * Order matters here. The URL is set and statistics are restarted first, then startplay and
     * the heartbeat go out, and the connect timeout is armed just before play(), so a hang while
     * connecting leads to a reconnect after CONNECT_TIMEOUT seconds.
     */
    private void tmPlay() {
        if (mTalPlayer != null) {
            // Read from currentLineInfo after setUrl may have stored a dispatch result on it with
            // setNgbUrl.
            String url = currentLineInfo.getPlayUrl();
            mTalPlayer.setURL(url);

            log("TalLivePlayer setURl====>>" + url);

            // Stopping before starting restarts the sampling, so a replay never leaves two
            // sampling runs active.
            mediaStatistics.stop();
            mediaStatistics.start();

            logReport.reportStartPlay();
            heartBeat();

            autoChangeLine.playerStartConnect();
            log("TalLivePlayer Play start");

            mTalPlayer.play();
            log("TalLivePlayer Play end");
        }
    }

    private void replay() {
        // innerStop comes before innerPlay so the old timers, heartbeat and generation are cleared
        // before the new URL is requested.
        if (mTalPlayer != null) {
            innerStop();
            innerPlay();
        }
    }

    private void setUrl(LineInfo lineInfo) {
        // Captured before any request, so the callbacks can tell whether a stop happened while
        // they waited.
        final int generation = playGeneration;
        // A non-null ngbUrl, including the empty string stored after a failed lookup, means the
        // line was resolved before. So each LineInfo object is asked for at most once, and copies
        // made by addLineInfoList keep that value.
        if (lineInfo.getNgbUrl() != null) {
            tmPlay();
            return;
        }
        if ("1".equals(lineInfo.getSupplier())) {
            ApiUtils.getAPIService().NGB_WS(Constants.URL.WS_DISPATCH_URL, lineInfo.getPlayUrl()).enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Takes the first line of the response body as the resolved address. Any
                        // exception, such as a null body, stores an empty string so this line is
                        // not requested again.
                        String url = String.valueOf(response.body().source().readUtf8Line());
                        lineInfo.setNgbUrl(url);
                        log("NGB URL =>>%s", url);
                    } catch (Exception e) {
                        lineInfo.setNgbUrl("");
                        e.printStackTrace();
                        log("NGB URL Exception =>>%s", e.getMessage());
                    }
                    // Playback only starts when no stop happened during the request; otherwise the
                    // result is kept on lineInfo and nothing else happens.
                    if (generation == playGeneration) {
                        tmPlay();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    error(t.getMessage());
                    lineInfo.setNgbUrl("");
                    if (generation == playGeneration) {
                        tmPlay();
                    }
                }
            });

        } else if ("2".equals(lineInfo.getSupplier())) {
            ApiUtils.getAPIService().NGB_Alipay(Constants.URL.AL_DISPATCH_URL + "dns_resolve_stream", lineInfo.getHost(), lineInfo.getStreamid(), "live_haibian").enqueue(new Callback<NGB_Aipay>() {
                @Override
                public void onResponse(Call<NGB_Aipay> call, Response<NGB_Aipay> response) {
                    try {
                        // Only the first IP of the response is used; an empty list throws and
                        // falls into the catch.
                        String ip = (String) response.body().getIps().get(0);
                        StringBuffer stringBuffer = new StringBuffer(lineInfo.getUrl());
                        // The IP and a slash are inserted at character offset 7 of the line's
                        // original URL, and the result is stored as the play address.
                        stringBuffer.insert(7, ip + "/");
                        lineInfo.setNgbUrl(stringBuffer.toString());
                        log("NGB URL =>>%s", stringBuffer.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        lineInfo.setNgbUrl("");
                        log("NGB URL Exception =>>%s", e.getMessage());
                    }
                    if (generation == playGeneration) {
                        tmPlay();
                    }

                }

                @Override
                public void onFailure(Call<NGB_Aipay> call, Throwable t) {
                    error(t.getMessage());
                    lineInfo.setNgbUrl("");
                    if (generation == playGeneration) {
                        tmPlay();
                    }
                }
            });

        } else {
            // Lines with any other supplier value start playing at once with no dispatch request.
            tmPlay();
        }
    }

    @Override
    public void manualChangeLine(LineInfo lineInfo) {
        // currentLineInfo and playerInfo are updated before replay(), so the stop and start
        // reports and reportManualChangeLine already carry the new line.
        changeLineNum = 0;
        connectType = CurrentConnectType.ConnectTypeManual;
        currentLineInfo = lineInfo;
        playerInfo.updateWithUrl(lineInfo);
        replay();
        logReport.reportManualChangeLine();

        //重新设置currentLineIndex
        int currentLineListIndex = findLineIndexByList(currentLineInfo);

        // The index only moves when the lineId is found. Otherwise the next automatic switch
        // continues from the old position.
        if (currentLineListIndex != -1) {
            currentLineIndex = currentLineListIndex;
        }
    }

    /**
     * Only called from connectNextLineForReason. It differs from a manual switch in that it sends
     * the start event and leaves changeLineNum and currentLineIndex to the caller.
     */
    private void autoChangeLine(LineInfo lineInfo, PlayerAutoChangeLineReason reason) {
        connectType = CurrentConnectType.ConnectTypeAuto;
        if (listener != null)
            listener.onPlayerEvent(TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineStart, reason);
        log("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineStart);
        currentLineInfo = lineInfo;
        playerInfo.updateWithUrl(lineInfo);
        replay();
    }

    @Override
    public void setLineInfoList(List<LineInfo> lineInfoList) {
        // Replaces the lines without restarting playback; the new first line is used at the next
        // play or replay. An empty list throws on get(0).
        addLineInfoList(lineInfoList);
        this.currentLineIndex = 0;
        changeLineNum = 0;
        this.currentLineInfo = lineInfoList.get(0);

    }

    @Override
    public void setResolutionList(List<LineInfo> lineInfoList) {
        // 判断当前resulution 是否可以同步切换 直播 or 回放
        if (lineInfoList != null && this.lineInfoList.size() == lineInfoList.size()) {
            addLineInfoList(lineInfoList);
            if (currentLineIndex >= 0 && currentLineIndex < this.lineInfoList.size()) {
                this.currentLineInfo = this.lineInfoList.get(currentLineIndex);
            } else {
                this.currentLineInfo = this.lineInfoList.get(0);
            }

            // 只重置url即可
            replay();
        }
    }

    /**
     * Matches by lineId and returns the last matching index, or -1 when no entry matches.
     */
    private int findLineIndexByList(LineInfo lineInfo) {
        int currentLineIndex = -1;
        for (int i = 0; i < lineInfoList.size(); i++) {
            if (lineInfoList.get(i).getLineId().equals(lineInfo.getLineId())) {
                currentLineIndex = i;
            }
        }
        return currentLineIndex;
    }

    private void addLineInfoList(List<LineInfo> lineList) {
        // Clears first, so the internal list always mirrors the latest argument. Each entry is
        // rebuilt, carrying ngbUrl and the origin fields over.
        lineInfoList.clear();
        for (int i = 0; i < lineList.size(); i++) {
            LineInfo lineInfoRequest = lineList.get(i);
            LineInfo lineInfo = new LineInfo(lineInfoRequest.getUrl(), lineInfoRequest.getLineId(), lineInfoRequest.getSupplier());
            lineInfo.setNgbUrl(lineInfoRequest.getNgbUrl());
            lineInfo.setHostOrigin(lineInfoRequest.getHostOrigin());
            lineInfo.setPlayUrlOrigin(lineInfoRequest.getPlayUrlOrigin());
            lineInfoList.add(lineInfo);
        }
    }

    @Override
    public void mute(boolean b) {
        // These three calls go straight to the player and require that destroy has not yet run.
        mTalPlayer.mute(b);
    }

    @Override
    public boolean isMuted() {
        return mTalPlayer.isMuted();
    }

    @Override
    public boolean isPlaying() {
        return mTalPlayer.isPlaying();
    }

    // 上报loadplayer
    private void logReportLoadPlayer() {
        playerInfo.beginPlayTime = System.currentTimeMillis();
        logReport.reportLoadPlayer();
    }

    /**
     * The bufferplay report always goes out. While playerInfo.firstPlay is set, the first
     * stop-buffering marks the real start of play time. Later stops with a start stamp measure the
     * spell: beginDelayTime 10000 and now 12500 give delayTime 2500.
     */
    private void logReportStopBuffering() {
        logReport.reportBufferPlay();
        if (playerInfo.firstPlay) {
            playerInfo.firstPlay = false;
            playerInfo.beginDelayTime = 0;
            playerInfo.beginPlayTime = System.currentTimeMillis();
        } else if (playerInfo.beginDelayTime > 0) {
            playerInfo.delayTime = System.currentTimeMillis() - playerInfo.beginDelayTime;
            log("TM delayTime %s", playerInfo.delayTime);
            logReport.reportStopBuffering();
            // reportStopBuffering already calls totalPlayTime when reporting is on, so this call
            // keeps the play time counted exactly once either way.
            if (!isBufferReportEnable()) {
                totalPlayTime();
            }
            // Both fields are cleared so the next totalPlayTime does not subtract this spell
            // again.
            playerInfo.beginDelayTime = 0;
            playerInfo.delayTime = 0;
        } else {
            log("TM stopBuffer 未上报 beginDalayTime = 0");
        }
    }

    /**
     * Adds the time since beginPlayTime minus the buffering time, then moves beginPlayTime to now.
     * For example, beginPlayTime 1000, now 11000 and delayTime 2500 add 7500 to the total.
     * Math.min keeps a single addition from going negative.
     */
    private long totalPlayTime() {
        long stopPlayTime = System.currentTimeMillis();
        // While buffering is still open, its length so far is counted as delay.
        if (playerInfo.beginDelayTime > 0) {
            playerInfo.delayTime = stopPlayTime - playerInfo.beginDelayTime;
        }
        long cuPlayTime = stopPlayTime - playerInfo.beginPlayTime;
        playerInfo.totalPlayTime = playerInfo.totalPlayTime + cuPlayTime - Math.min(cuPlayTime, playerInfo.delayTime);
        playerInfo.beginPlayTime = stopPlayTime;
        return playerInfo.totalPlayTime;
    }

    //<editor-fold desc="re-connect">


    class TALPlayerAutoChangeLine {
        /**
         * One thread runs every timeout task in turn, and the synchronized reconnect methods keep
         * a timeout and an error task from switching lines at the same moment.
         */
        private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        /**
         * Number of statistics refreshes in a row that received no audio or video bytes.
         */
        private AtomicInteger playerWithoutDataUpdateTimes = new AtomicInteger();
        private ScheduledFuture<?> playerConnectTimeoutFuture;
        private ScheduledFuture<?> playerFirstVideoSizeTimeoutFuture;
        private ScheduledFuture<?> playerSeriousBufferTimeoutFuture;
        private ScheduledFuture<?> playErrorScheduledFuture;

        /**
         * Also cancels a pending error task, so once a reconnect starts no older error can start
         * another.
         */
        private void cancelReconnect() {
            if (playerConnectTimeoutFuture != null) {
                playerConnectTimeoutFuture.cancel(true);
            }
            if (playerFirstVideoSizeTimeoutFuture != null) {
                playerFirstVideoSizeTimeoutFuture.cancel(true);
            }
            if (playerSeriousBufferTimeoutFuture != null) {
                playerSeriousBufferTimeoutFuture.cancel(true);
            }
            if (playErrorScheduledFuture != null) {
                playErrorScheduledFuture.cancel(true);
            }
        }

        /**
         * Armed by playerStartConnect just before play(), and cancelled when the network-connected
         * status arrives.
         */
        private void playerConnectTimeout() {
            if (scheduler.isShutdown()) {
                return;
            }
            if (playerConnectTimeoutFuture != null) {
                playerConnectTimeoutFuture.cancel(true);
            }


            playerConnectTimeoutFuture = scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        reconnectForReason(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonConnectTimeout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, Constants.CONNECT_TIMEOUT, TimeUnit.SECONDS);
        }

        /**
         * Armed when the network connects, and cancelled by a video size, first packet or stop.
         */
        private void playerFirstVideoSizeTimeout() {
            if (scheduler.isShutdown()) {
                return;
            }
            playerFirstVideoSizeTimeoutFuture = scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        reconnectForReason(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonFirstVideoSizeTimeout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, Constants.FIRST_VIDEOSIZET_IMEOUT, TimeUnit.SECONDS);
        }

        /**
         * Armed at each buffering start, and cancelled when buffering stops.
         */
        private void playerSeriousBufferTimeout() {
            if (scheduler.isShutdown()) {
                return;
            }
            playerSeriousBufferTimeoutFuture = scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        reconnectForReason(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonBufferTimeout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, Constants.SERIOUS_BUFFERT_IMEOUT, TimeUnit.SECONDS);
        }

        private void playerUpdateTimeout() {
            reconnectForReason(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonUpdateTimeout);
        }

        /**
         * Pending timeouts are cancelled first so one failure cannot start two reconnects. The
         * buffering start stamp is kept only for a buffer timeout, so the buffering time after
         * other reconnects is not counted. A pending manual switch is reported as timed out and
         * becomes Default.
         */
        private synchronized void reconnectForReason(PlayerAutoChangeLineReason reason) {
            cancelReconnect();

            if (reason != PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonBufferTimeout) {
                playerInfo.beginDelayTime = 0;
            }

            if (connectType == CurrentConnectType.ConnectTypeManual) {
                connectType = CurrentConnectType.ConnectTypeDefault;
                if (listener != null)
                    listener.onPlayerEvent(TALLivePlayerEvent.TALLivePlayerEventManualChangeLineTimeout);
                log("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALLivePlayerEventManualChangeLineTimeout);
            }
            playerWithoutDataUpdateTimes.set(0);

            log("AutoChangeLine 重连/切换线路 reason=%s  autoChangeLineEnable=%s", reason, autoChangeLineEnable);
            // With auto switching on, the next line in the list is tried; otherwise the same line
            // is replayed.
            if (autoChangeLineEnable) {
                connectNextLineForReason(reason);
            } else {
                replay();
                log("AutoChangeLine 重连 reason=%s", reason);
            }

            // Checked before the increment. Starting from 0, the event fires on the fourth
            // reconnect without a video size, and after that on every third: the 4th, 7th, 10th
            // and so on.
            if (replayNum == 3) {
                if (listener != null) {
                    listener.onPlayerEvent(TALLivePlayerEvent.TALivePlayerEventReplayTimeout);
                }
                log("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALivePlayerEventReplayTimeout);
                replayNum = 0;
            }
            replayNum++;
        }

        /**
         * The index wraps, so three lines at index 2 go to 0. An empty list does nothing here:
         * there is no replay and no count.
         */
        private synchronized void connectNextLineForReason(PlayerAutoChangeLineReason reason) {
            if (lineInfoList.size() > 0) {
                currentLineIndex = currentLineIndex + 1;
                if (currentLineIndex >= lineInfoList.size()) {
                    currentLineIndex = 0;
                }

                // Checked before the increment, so with a limit of 3 the event fires on the fourth
                // switch. Switching goes on after the event, and because the count keeps rising it
                // fires only once until something resets it.
                if (changeLineNum == Constants.LIVE_CHANGELINE_NUMBER_LIMIT) {
                    if (listener != null) {
                        listener.onPlayerEvent(TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineOverTimes);
                    }
                    log("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineOverTimes);
                }
                changeLineNum++;

                LineInfo lineInfo = lineInfoList.get(currentLineIndex);
                // autoChangeLine updates playerInfo before the report, so autochangeline carries
                // the old and new line values.
                autoChangeLine(lineInfo, reason);
                logReport.reportAutoChangeLineForReason(reason);
                log("TM AutoChangeLine 切换线路 reason=%s lineIndex=%d lineUrl=%s lineId=%s",
                        reason,
                        currentLineIndex,
                        lineInfo.getUrl(),
                        lineInfo.getLineId());
            }
        }

        //<editor-fold desc="timeout schedule">
        public void playerStartConnect() {
            playerConnectTimeout();
        }

        /**
         * Turns status changes into timer changes. Connecting swaps the connect timeout for the
         * first-video-size timeout, buffering arms the buffer timeout, and video size, first
         * packet or stop clear the pending ones.
         */
        public void onPlayerStatusChanged(TALLivePlayerStatus playerStatus) {
            log("TM onPlayerEvent=>>>>%s", playerStatus);

            switch (playerStatus) {
                case TALLivePlayerStatusNetworkConnected:
                    if (playerConnectTimeoutFuture != null) {
                        playerConnectTimeoutFuture.cancel(true);
                    }
                    playerFirstVideoSizeTimeout();
                    break;
                case TALLivePlayerStatusStartBuffering:
                    //卡重置
                    playerWithoutDataUpdateTimes.set(0);
                    playerSeriousBufferTimeout();
                    break;
                case TALLivePlayerStatusStopBuffering:
                    if (playerSeriousBufferTimeoutFuture != null) {
                        playerSeriousBufferTimeoutFuture.cancel(true);
                    }
                    break;
                case TALLivePlayerStatusVideoSize:
                    // A video size ends the reconnect cycle: replayNum restarts, and the outcome
                    // of a manual or automatic switch is reported once before the type goes back
                    // to Default.
                    replayNum = 0;
                    if (playerFirstVideoSizeTimeoutFuture != null) {
                        playerFirstVideoSizeTimeoutFuture.cancel(true);
                    }
                    if (connectType == CurrentConnectType.ConnectTypeManual) {
                        if (listener != null)
                            listener.onPlayerEvent(TALLivePlayerEvent.TALLivePlayerEventManualChangeLineSuccess);
                        log("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALLivePlayerEventManualChangeLineSuccess);
                    } else if (connectType == CurrentConnectType.ConnectTypeAuto) {
                        if (listener != null)
                            listener.onPlayerEvent(TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineSuccess);
                        log("TM onPlayerEvent=>>>>%s", TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineSuccess);
                    }
                    connectType = CurrentConnectType.ConnectTypeDefault;
                    break;
                // A first packet or a stop cancels every pending timeout, including the
                // first-video-size one and any delayed error task.
                case TALLivePlayerStatusStopped:
                case TALLivePlayerStatusFirstPacket:
                    cancelReconnect();
                    break;
                default:
                    break;
            }
        }

        public void onPlayerDataChanged(TALPlayerStaticsModel staticsModel) {

            // Only refreshed snapshots reach here. Each one with zero bytes adds one, and any data
            // resets the count. When it equals DATA_UPDATE_TIMEOUT, the count goes back to 0 and a
            // reconnect runs.
            if ((staticsModel.audioRecvBytes + staticsModel.videoRecvBytes) == 0) {
                playerWithoutDataUpdateTimes.incrementAndGet();


                if (playerWithoutDataUpdateTimes.get() == Constants.DATA_UPDATE_TIMEOUT) {
                    playerWithoutDataUpdateTimes.set(0);
                    if (bufferReportEnable) {
                        // Gated twice: here and again inside reportPlayerUpdateTimeout.
                        logReport.reportPlayerUpdateTimeout();
                    }
                    playerUpdateTimeout();
                }

            } else {
                playerWithoutDataUpdateTimes.set(0);
            }
        }

        //按错误类型重连或切换线路，由 onPlayerError 延迟三秒调用
        void changeLineWithPlayerError(ILivePlayer.TALPlayerError talPlayerError) {
            switch (talPlayerError) {
                case TALMediaErrorInternalError:
                    reconnectForReason(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonInternalError);
                    break;
                case TALMediaErrorConnectStreamFailed:
                    reconnectForReason(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonConnectStreamFailedError);
                    break;
                case TALMediaErrorBadStream:
                    reconnectForReason(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonBadStreamError);
                    break;
                case TALMediaErrorEndOfStream:
                    reconnectForReason(PlayerAutoChangeLineReason.PlayerAutoChangeLineReasonEndOfStreamError);
                    break;
                default:
                    // NoError and unknown errors replay the same line directly, skipping line
                    // switching and replayNum; replay's innerStop still clears the pending timers.
                    replay();
                    break;
            }
        }

        /**
         * The three second delay lets the player settle. A later error cancels the earlier task
         * and replaces it, so only one runs.
         */
        void onPlayerError(ILivePlayer.TALPlayerError talPlayerError) {
            if (playErrorScheduledFuture != null) {
                playErrorScheduledFuture.cancel(true);
            }
            playErrorScheduledFuture = scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        changeLineWithPlayerError(talPlayerError);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3, TimeUnit.SECONDS);
        }

        public void stop() {
            // Called by innerStop, so every replay also drops the pending timeouts of the line it
            // leaves.
            playerWithoutDataUpdateTimes.set(0);
            cancelReconnect();
        }
        //</editor-fold>

        public void destory() {
            // Only stops this helper's scheduler; the heartbeat and ping scheduler is shut down by
            // destroy.
            scheduler.shutdownNow();
        }
    }

    //</editor-fold>


    //<editor-fold desc="上报">
    class TALLivePlayerLogReport {
        /**
         * Entries recorded while disconnected. Each disconnect broadcast adds one, and the whole
         * list is sent and cleared on the next reconnect.
         */
        private List<Map> networkReportCacheList = new ArrayList<>();

        //<editor-fold desc="log">
        TALLivePlayerLogReport() {
            // Stores the application context on a static field that TalDataReportRequest uses for
            // every report.
            TalDataReportRequest.app = context.getApplicationContext();
        }

        void reportLoadPlayer() {
            Map<String, String> params = new HashMap<>();
            params.put("action", "loadplayer");
            log_setParam(params);
            TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            log("REPORT ACTION==>> loadplayer %s", params);
        }

        /**
         * Fields common to most reports, read from currentLineInfo when the report is built; the
         * action key is separate, so callers may add it before or after.
         */
        private void log_setParam(Map<String, String> params) {
            params.put("videotype", "live");
            params.put("url", currentLineInfo.getUrl());
            params.put("streamid", currentLineInfo.getStreamid());
            params.put("lineid", currentLineInfo.getLineId());
            params.put("time", TimeUnits.getCurTimeStr());
        }

        void recordNetErrorData() {
            Map<String, String> params = new HashMap<>();
            params.put("action", "networkerror");
            log_setParam(params);
            networkReportCacheList.add(params);
        }

        void reportExistedNetworkCacheList() {
            for (Map params : networkReportCacheList) {
                TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            }
            networkReportCacheList.clear();
            log("REPORT ACTION==>> networkerror size %s", networkReportCacheList.size());
        }

        void reportNetworkResume() {
            Map<String, String> params = new HashMap<>();
            log_setParam(params);
            params.put("action", "networkresume");
            TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            log("REPORT ACTION==>> networkresume");
        }

        //手动切换分辨率
        void reportResolutionChange(String resolution, String type) {
            // Unlike the other reports, this one uses the doReport overload without the command id
            // and carries only the URL, with no stream or line id.
            HashMap<String, String> params = new HashMap<>();
            params.put("resolution", resolution);
            params.put("type", type);
            params.put("action", "set_video_profile");
            params.put("time", TimeUtils.getCurTimeStr());
            params.put("url", currentLineInfo.getUrl());

            TalDataReportRequest.doReport(params);
        }

        //播放器回调OnVideoSize时调用一次
        void reportFirstvideosize() {
            Map<String, String> params = new HashMap<>();
            params.put("action", "firstvideosize");
            log_setParam(params);
            //首播放音视频包总字节数
            mediaStatistics.refreshPlayerStatistics(false);
            float refreshAudioRecvBytes = talPlayerStaticsModel.audioRecvBytes;
            float refreshVideoRecvBytes = talPlayerStaticsModel.videoRecvBytes;
            float firstPlayPacketTotalBytes = (refreshAudioRecvBytes + refreshVideoRecvBytes);
            params.put("firstvideobyte", String.valueOf(firstPlayPacketTotalBytes));
            TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            log("REPORT ACTION==>> firstvideosize %s", params);
        }

        void reportStartPlay() {
            Map<String, String> params = new HashMap<>();
            params.put("action", "startplay");
            log_setParam(params);
            TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            log("REPORT ACTION==>> startplay");
        }

        void reportStopPlay() {
            Map<String, String> params = new HashMap<>();
            params.put("action", "stopplay");
            // Computing playtime moves beginPlayTime to now, so the next heartbeat counts only
            // from this stop.
            long playTime = totalPlayTime();
            params.put("playtime", String.valueOf(playTime));
            log_setParam(params);
            TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            log("REPORT ACTION==>> stopplay");
        }

        void reportStopBuffering() {
            if (isBufferReportEnable()) {
                Map<String, String> params = new HashMap<>();
                log_setParam(params);
                params.put("action", "buffering");
                long playTime = totalPlayTime();
                params.put("playtime", String.valueOf(playTime));
                // Sent after totalPlayTime, which may have updated delayTime while buffering was
                // still open.
                params.put("buffertime", String.valueOf(playerInfo.delayTime));
                TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
                log("REPORT ACTION==>> buffering %s", params);
            }
        }

        void reportBufferPlay() {
            Map<String, String> params = new HashMap<>();
            log_setParam(params);
            params.put("action", "bufferplay");
            TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            log("REPORT ACTION==>> bufferplay");
        }

        void reportBufferNull() {
            Map<String, String> params = new HashMap<>();
            log_setParam(params);
            params.put("action", "buffernull");
            TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            log("REPORT ACTION==>> buffernull");
        }

        void reportManualChangeLine() {
            Map<String, String> params = new HashMap<>();
            log_setParam(params);
            params.put("action", "changeline");
            // These come from playerInfo.updateWithUrl, which manualChangeLine calls before
            // replaying.
            params.put("old_line_url", playerInfo.lastUrl);
            params.put("line_url", playerInfo.currentUrl);
            params.put("old_line_id", playerInfo.lastLineId);
            params.put("line_id", playerInfo.currentLineId);
            TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            log("REPORT ACTION==>> manual changeline from %s to %s", playerInfo.lastUrl, playerInfo.currentUrl);
        }

        void reportAutoChangeLineForReason(PlayerAutoChangeLineReason reason) {
            Map<String, String> params = new HashMap<>();
            log_setParam(params);
            params.put("action", "autochangeline");
            params.put("autochange_cause", String.valueOf(reason.getValue()));
            params.put("old_line_url", playerInfo.lastUrl);
            params.put("line_url", playerInfo.currentUrl);
            params.put("old_line_id", playerInfo.lastLineId);
            params.put("line_id", playerInfo.currentLineId);
            TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            log("REPORT ACTION==>> autochangeline %s", params.toString());
        }

        /**
         * Runs on the heartbeat scheduler thread, and each run adds the play time since the
         * previous call to the total.
         */
        void reportHeartbeat() {
            Map<String, String> params = new HashMap<>();
            log_setParam(params);
            params.put("action", "heartbeat");
            long playTime = totalPlayTime();
            params.put("playtime", String.valueOf(playTime));
            float videoRate = talPlayerStaticsModel.videoRate;
            float audioRate = talPlayerStaticsModel.audioRate;
            // Locale.ENGLISH keeps the decimal point a dot; for example 12.5 plus 80.25 is sent as
            // "92.750".
            params.put("speed", String.format(Locale.ENGLISH, "%.3f", audioRate + videoRate));

            // 分辨率为空时不上报
            if (!TextUtils.isEmpty(resolution)) {
                params.put("resolution", resolution);
            }
            TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            log("REPORT ACTION==>> heartbeat");
        }

        void reportSeriousBuffer() {
            if (isBufferReportEnable()) {
                Map<String, String> params = new HashMap<>();
                log_setParam(params);
                params.put("action", "seriousbuffer");
                TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
                log("REPORT ACTION==>> seriousbuffer");
            }
        }

        void reportPlayerUpdateTimeout() {
            if (isBufferReportEnable()) {
                Map<String, String> params = new HashMap<>();
                log_setParam(params);
                params.put("action", "data_update_overtime");
                TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
                log("REPORT ACTION==>> data_update_overtime");
            }
        }

        void reportConnectStreamFiled() {
            if (isBufferReportEnable()) {
                Map<String, String> params = new HashMap<>();
                log_setParam(params);
                params.put("action", "playerror");
                long playTime = totalPlayTime();
                params.put("playtime", String.valueOf(playTime));
                // Unlike the heartbeat, this speed uses String.valueOf, with no fixed number of
                // decimals.
                params.put("speed", String.valueOf(talPlayerStaticsModel.videoRate + talPlayerStaticsModel.audioRate));
                TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
                log("REPORT ACTION==>> playerror");
            }
        }

        void reportLossAndDelay(PingStats pingStats) {
            // 延迟+丢包率
            Map<String, String> params = new HashMap<>();
            log_setParam(params);
            params.put("action", "lossdelay");
            // Math.max keeps the divisor at least 1 when no ping was sent. For example, 1 lost of
            // 3 gives 33.33, which is sent as "33%".
            double loss = (float) pingStats.getPacketsLost() / (Math.max(1L, pingStats.getNoPings())) * 100;
            params.put("loss", (int) loss + "%");
            float avgDelay = pingStats.getAverageTimeTaken();
            // The average is divided by 100 and truncated before the float conversion, so 250 is
            // sent as "2.0".
            int delay = (int) (avgDelay / 100f);
            params.put("delay", String.valueOf((float) delay));
            TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            log("REPORT ACTION==>> lossdelay");
        }

        void reportCpuAndMemory() {
            // cpu 内存
            Map<String, String> params = new HashMap<>();
            log_setParam(params);
            params.put("action", "cpu_memory");
            params.put("cpu rate", String.valueOf(0));
            // Each helper returns a pair: element 0 is sent as the total and element 1 as the used
            // amount.
            long[] memory = Utils.getRomMemroy();
            params.put("mem total", String.valueOf(memory[0]));
            params.put("mem used", String.valueOf(memory[1]));
            long[] diskMemory = Utils.getSDCardMemory();
            params.put("disk total", String.valueOf(diskMemory[0]));
            params.put("disk used", String.valueOf(diskMemory[1]));
            TalDataReportRequest.doReport(PLAYER_STREAM_CMD_ID, params);
            log("REPORT ACTION==>> cpu_memory %s", params);
        }
        //</editor-fold>
    }
    //</editor-fold>


    private void reportLogFile() {
        Context context = WeiduanManager.getInstance().getContext();
        Intent intent = new Intent(context, UploadLoggerService.class);
        intent.putExtra("user_id", WeiduanManager.getInstance().getUserId());
        intent.putExtra("classid", WeiduanManager.getInstance().getRoomId());
        intent.putExtra("inst_id", WeiduanManager.getInstance().getInstId());
        intent.putExtra("tal_path", WeiduanManager.getInstance().getTalLogFolder());
        intent.putExtra("tm_path", WeiduanManager.getInstance().getTmLogFolder());
        intent.putExtra("oss_url", Constants.URL.API_SERVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    //<editor-fold desc="log">
    private void log(String format, Object... args) {
        WeiduanManager.getInstance().logger().log(format, args);
    }

    private void error(String format, Object... args) {
        WeiduanManager.getInstance().logger().e(format, args);
    }
    //</editor-fold>
}
