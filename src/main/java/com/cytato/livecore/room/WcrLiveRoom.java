/*
 * Runs one student's session in a live class: it builds per-module view models around a shared
 * WcrContext, joins a message channel and a stream engine, and tears both down again. enter leads
 * to beginJoin, which fetches the channel host, then to initRoom, which starts the stream engine
 * and joinChannel side by side. onEntered reports completion only once both the streamInit and
 * channelInit flags are set. Channel events drive the join and joinAck exchange with other actors,
 * stream SDK switching and forced exit. Leaving mirrors this with the streamDestroyed and
 * channelLeaved flags, and destroy nulls the models, so an instance cannot be reused after it.
 */
package com.cytato.livecore.room;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cytato.commonutils.MainThreadExecutor;
import com.cytato.commonutils.Utils;
import com.cytato.commonutils.channel.MessageInterceptor;
import com.cytato.commonutils.device.DevicesUtils;
import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.commonutils.json.Json;
import com.cytato.commonutils.network.ApiException;
import com.cytato.commonutils.network.BaseSubscriber;
import com.cytato.commonutils.network.RxUtils;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.listener.CompleteListener;
import com.cytato.livecore.media.MediaManager;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.JoinAck;
import com.cytato.livecore.model.LeaveMsg;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.StreamConfig;
import com.cytato.livecore.model.StreamJoin;
import com.cytato.livecore.model.UploadLogFileInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.notify.CompleteResult;
import com.cytato.livecore.network.ApiManger;
import com.cytato.livecore.network.QualityStateManager;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.receiver.WifiStateReceiver;
import com.cytato.livecore.service.UploadLogService;
import com.cytato.livecore.viewmodel.ChatViewModel;
import com.cytato.livecore.viewmodel.DocumentViewModel;
import com.cytato.livecore.viewmodel.DoodleViewModel;
import com.cytato.livecore.viewmodel.MessageViewModel;
import com.cytato.livecore.viewmodel.OnlineUserViewModel;
import com.cytato.livecore.viewmodel.PlayingViewModel;
import com.cytato.livecore.viewmodel.RecordingViewModel;
import com.cytato.livecore.viewmodel.RoomKitViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;
import com.cytato.livecore.viewmodel.StreamTalkViewModel;
import com.cytato.livecore.viewmodel.ViewModel;
import com.cytato.livestream.interfaces.LiveStreamEngine;
import com.cytato.logger.log.LogManager;
import com.cytato.logger.service.UploadLoggerService;
import com.cytato.msgchannel.ChannelManager;
import com.cytato.msgchannel.ChannelService;
import com.cytato.msgchannel.model.MessageResult;
import com.cytato.msgchannel.model.UserInfo;
import com.cytato.msgchannel.report.ChannelReporter;
import com.cytato.scribble.newservice.ScribbleManager;
import com.cytato.weiduan.utils.Constants;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room implementation that owns every view model it creates and hands each the same WcrContext, so
 * class join info, room config and channel host set here are seen by all of them.
 */
public class WcrLiveRoom implements Room {
    /**
     * Collects the join-time API subscriptions (channel host, teacher config) so release can clear
     * any still in flight.
     */
    private CompositeDisposable compositeDisposable;
    private Application app;
    private RxPermissions rxPermissions;
    private RecordingViewModel recordingViewModel;
    private PlayingViewModel playingViewModel;
    private DoodleViewModel doodleViewModel;
    private ChatViewModel chatViewModel;
    private MessageViewModel messageViewModel;
    private DocumentViewModel documentViewModel;
    private OnlineUserViewModel userViewModel;
    private RoomKitViewModel roomKitViewModel;
    private StreamTalkViewModel streamTalkViewModel;
    private RoomViewModel roomViewModel;
    private WifiStateReceiver receiver;
    private MediaManager mediaManager;
    private WcrContext wcrContext;
    private CompleteListener enterListener;
    private CompleteListener leaveListener;
    private ChannelService channelService;
    /**
     * Created lazily on the first registerListener call, so every loop over it first checks for
     * null.
     */
    private List<Room.Listener> listeners;
    /**
     * Set when the channel delivers a forceexit command; it stops leave from sending a second
     * beforeLeave after beforeLeave(1) was already sent, and release resets it.
     */
    private boolean isKickOut;
    private boolean is51plan;
    /**
     * streamInit and channelInit form the gate in onEntered: each join path sets its own flag and
     * calls onEntered, and only the second arrival reports completion.
     */
    private boolean streamInit;
    private boolean channelInit;
    /**
     * streamDestroyed and channelLeaved play the same role for leaveWithDestroyStream, gating
     * channelAndStreamLeaveListener in onChannelAndStreamLeft.
     */
    private boolean streamDestroyed;
    private boolean channelLeaved;
    /**
     * Last join message received from the channel; mDelaySendJoinAck reads it to resend the
     * acknowledgement.
     */
    private StreamJoin mStreamJoin;
    private Handler mHandler;
    private int largeClassPeopleCount;
    private boolean streamModule;
    private boolean documentModule;
    private boolean doodleModule;
    private boolean chatModule;
    /**
     * When true, init turns off the stream, document, doodle and chat flags, so only the
     * always-built view models exist.
     */
    private boolean noneModule;
    private WcrClassJoinInfo classJoinInfo;
    /**
     * One-shot listener for leaveWithDestroyStream; onChannelAndStreamLeft clears it after it
     * fires so a later leave cannot call it again.
     */
    private CompleteListener channelAndStreamLeaveListener;

    /**
     * Takes its Application and RxPermissions from the builder's fragment or context; when both
     * are set the context wins because it is handled second. Any exception, including a context
     * that is not a FragmentActivity, is only logged, and init is then skipped, so wcrContext and
     * the view models stay null.
     */
    public WcrLiveRoom(Room.RoomBuilder builder) {
        // Defaults that hold only until the builder values below overwrite them; they survive only
        // if an exception is thrown before those assignments.
        this.streamModule = true;
        this.documentModule = true;
        this.doodleModule = true;
        try {
            if (builder.fragment != null) {
                this.app = (Application) Utils.checkNotNull(builder.fragment.getContext()).getApplicationContext();
                this.rxPermissions = new RxPermissions(builder.fragment);
            }
            if (builder.context != null) {
                this.app = (Application) builder.context.getApplicationContext();
                if (!(builder.context instanceof FragmentActivity)) {
                    // Thrown after app is already set, but it is caught below, so the room is left
                    // without an initialised context instead of failing the caller.
                    throw new IllegalArgumentException("context must be FragmentActivity or subclass");
                }
                this.rxPermissions = new RxPermissions((FragmentActivity) builder.context);
            }
            Utils.checkNotNull(builder.joinInfo);
            this.is51plan = builder.is51plan;
            this.streamModule = builder.streamModule;
            this.documentModule = builder.documentModule;
            this.chatModule = builder.chatModule;
            this.doodleModule = builder.doodleModule;
            this.noneModule = builder.noneModule;
            this.classJoinInfo = builder.joinInfo;
            this.init();
        } catch (Exception e) {
            this.loge("WcrLiveRoom 发生异常", new Object[0]);
        }
    }

    /**
     * Builds the shared WcrContext first, because every view model below receives it. User,
     * message, room, stream-talk and room-kit models are always created; the others depend on the
     * module flags after noneModule has had its say.
     */
    private void init() {
        this.wcrContext = new WcrContext();
        this.wcrContext.setClassJoinInfo(this.classJoinInfo);
        this.compositeDisposable = new CompositeDisposable();
        this.userViewModel = new OnlineUserViewModel();
        this.messageViewModel = new MessageViewModel();
        this.roomViewModel = new RoomViewModel();
        this.roomViewModel.setWcrContext(this.wcrContext);
        this.roomViewModel.setApp(this.app);
        this.streamTalkViewModel = new StreamTalkViewModel();
        this.streamTalkViewModel.setWcrContext(this.wcrContext);
        this.roomKitViewModel = new RoomKitViewModel();
        this.roomKitViewModel.setApp(this.app);
        this.roomKitViewModel.setWcrContext(this.wcrContext);
        if (this.noneModule) {
            this.streamModule = false;
            this.documentModule = false;
            this.doodleModule = false;
            this.chatModule = false;
        }
        if (this.streamModule) {
            this.recordingViewModel = new RecordingViewModel();
            this.recordingViewModel.setApp(this.app);
            this.recordingViewModel.setWcrContext(this.wcrContext);
            this.recordingViewModel.setRxPermissions(this.rxPermissions);
            // Large classes (class types 1, 2, 5 and 6, per isLargeClass) get a recording model
            // with stream broadcast turned off; every other type has it on.
            if (isLargeClass(this.wcrContext)) {
                this.recordingViewModel.setStreamBroadcast(false);
            }
            else {
                this.recordingViewModel.setStreamBroadcast(true);
            }
            this.playingViewModel = new PlayingViewModel();
            this.playingViewModel.setWcrContext(this.wcrContext);
            this.playingViewModel.setApp(this.app);
            // MediaManager exists only with the stream module; many later methods use a null
            // mediaManager to mean streams are not in use.
            this.mediaManager = new MediaManager();
            this.mediaManager.setApp(this.app);
            this.mediaManager.setWcrContext(this.wcrContext);
        }
        if (this.documentModule) {
            this.documentViewModel = new DocumentViewModel();
            this.documentViewModel.setWcrContext(this.wcrContext);
        }
        if (this.chatModule) {
            this.chatViewModel = new ChatViewModel();
            this.chatViewModel.setWcrContext(this.wcrContext);
        }
        if (this.doodleModule) {
            ScribbleManager.initLogger(this.app);
            this.doodleViewModel = new DoodleViewModel();
            this.doodleViewModel.setWcrContext(this.wcrContext);
            this.doodleViewModel.setApp(this.app);
        }
    }

    /**
     * Replaces the join info both here and in the shared context, since later messages read it
     * from both places.
     */
    public void updateClassInfo(final WcrClassJoinInfo joinInfo) {
        this.classJoinInfo = joinInfo;
        this.wcrContext.setClassJoinInfo(joinInfo);
    }

    /**
     * Passes null, and enter keeps any listener stored earlier, so a repeated enter() still
     * reports to the previous listener.
     */
    public void enter() {
        this.enter(null);
    }

    /**
     * Unlike enter(), this clears any stored leave listener, because leave(listener) assigns even
     * a null value.
     */
    public void leave() {
        this.leave(null);
    }

    @Override
    public void enter(final CompleteListener enterListener) {
        try {
            if (this.classJoinInfo != null) {
                this.log("begin join room with -> %s", this.classJoinInfo.toString());
            }
            Reporter.getInstance().setJoinInfo(this.classJoinInfo);
            Reporter.getInstance().reportJoinRoomEvent(this.app);
            if (enterListener != null) {
                this.enterListener = enterListener;
            }
            if (this.listeners != null) {
                for (final Listener listener : this.listeners) {
                    listener.beforeEnter(this.classJoinInfo);
                }
            }
            // A missing permission is only logged here and does not stop the join; testDevice then
            // reports the camera and microphone as unusable.
            if (!this.rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                this.log("没有存储权限", new Object[0]);
            }
            if (!this.rxPermissions.isGranted("android.permission.CAMERA")) {
                this.log("没有摄像头权限", new Object[0]);
            }
            if (!this.rxPermissions.isGranted("android.permission.RECORD_AUDIO")) {
                this.log("没有录音权限", new Object[0]);
            }
            this.testDevice();
            this.beginJoin(this.app, this.classJoinInfo);
        } catch (Exception e) {
            this.loge("WcrLiveRoom is error", new Object[0]);
        }
    }

    @Override
    public void leave(final CompleteListener leaveListener) {
        if (this.listeners != null && !this.isKickOut) {
            for (final Listener listener : this.listeners) {
                listener.beforeLeave(0);
            }
        }
        this.leaveListener = leaveListener;
        if (this.streamModule) {
            // Assumes recordingViewModel exists whenever streamModule is true, which init
            // guarantees once it has run.
            if (this.recordingViewModel.isPublishing()) {
                this.recordingViewModel.removeStream();
                // The stream type is read after removeStream so that the stop-publish report uses
                // the same stream ID scheme as the publish.
                final String currentStreamType = this.mediaManager.getCurrentStreamType();
                if (!TextUtils.isEmpty(currentStreamType)) {
                    Reporter.getInstance().reportStopPublish(this.app, generateStreamId(this.wcrContext, currentStreamType), currentStreamType);
                }
            }
            if (this.mediaManager != null) {
                this.mediaManager.streamLeave();
            }
        }
        if (this.channelService != null) {
            // The leave message is sent before leaveRoom so that it still goes out over the room
            // the user is leaving.
            this.sendLeaveMsg();
            this.channelService.leaveRoom();
        }
        if (this.chatViewModel != null) {
            this.chatViewModel.leaveRoom();
        }
        if (this.doodleViewModel != null) {
            this.doodleViewModel.release();
        }
        Reporter.getInstance().reportLeaveRoomEvent(this.app);
    }

    @Override
    public void leaveWithDestroyStream(final CompleteListener completeListener) {
        this.channelAndStreamLeaveListener = completeListener;
        MessageInterceptor.getInstance().release();
        // Calls the no-argument leave, so the plain leave listener is cleared and only
        // channelAndStreamLeaveListener reports this leave.
        this.leave();
        if (this.streamModule) {
            this.recordingViewModel.reset();
        }
        if (this.mediaManager != null) {
            this.mediaManager.destroy(() -> {
                this.streamDestroyed = true;
                this.onChannelAndStreamLeft(true);
            });
        }
    }

    @Override
    public void destroy() {
        ChannelManager.destroy();
        MessageInterceptor.getInstance().release();
        if (this.chatViewModel != null) {
            this.chatViewModel.destroyChannel();
        }
        if (this.mediaManager != null) {
            this.mediaManager.destroy();
        }
        // A delayed join ack that is still queued on the handler is removed so it cannot run
        // against a released room.
        if (this.mHandler != null) {
            if (this.mDelaySendJoinAck != null) {
                this.mHandler.removeCallbacks(this.mDelaySendJoinAck);
                this.mDelaySendJoinAck = null;
            }
            this.mHandler = null;
        }
        this.release();
    }

    @Override
    public void registerListener(final Listener listener) {
        if (listener != null) {
            if (this.listeners == null) {
                this.listeners = new ArrayList<>();
            }
            this.listeners.add(listener);
        }
    }

    @Override
    public void removeListener(final Listener listener) {
        if (this.listeners != null && !this.listeners.isEmpty() && listener != null) {
            this.listeners.remove(listener);
        }
    }

    @Override
    public <T extends ViewModel> T getViewModel(final Class<T> clazz) {
        try {
            if (clazz == DocumentViewModel.class) {
                Utils.checkNotNull(this.documentViewModel);
                return (T) this.documentViewModel;
            }
            if (clazz == RecordingViewModel.class) {
                Utils.checkNotNull(this.recordingViewModel);
                return (T) this.recordingViewModel;
            }
            if (clazz == PlayingViewModel.class) {
                Utils.checkNotNull(this.playingViewModel);
                return (T) this.playingViewModel;
            }
            if (clazz == MessageViewModel.class) {
                Utils.checkNotNull(this.messageViewModel);
                return (T) this.messageViewModel;
            }
            if (clazz == OnlineUserViewModel.class) {
                Utils.checkNotNull(this.userViewModel);
                return (T) this.userViewModel;
            }
            if (clazz == RoomViewModel.class) {
                Utils.checkNotNull(this.roomViewModel);
                return (T) this.roomViewModel;
            }
            if (clazz == ChatViewModel.class) {
                Utils.checkNotNull(this.chatViewModel);
                return (T) this.chatViewModel;
            }
            if (clazz == DoodleViewModel.class) {
                Utils.checkNotNull(this.doodleViewModel);
                return (T) this.doodleViewModel;
            }
            if (clazz == StreamTalkViewModel.class) {
                Utils.checkNotNull(this.streamTalkViewModel);
                return (T) this.streamTalkViewModel;
            }
            if (clazz == RoomKitViewModel.class) {
                Utils.checkNotNull(this.roomKitViewModel);
                return (T) this.roomKitViewModel;
            }
            return null;
        } catch (Exception e) {
            this.loge("getViewModel 发生异常", new Object[0]);
            return null;
        }
    }

    @Override
    public WcrContext getWcrContext() {
        Utils.checkNotNull(this.wcrContext);
        return this.wcrContext;
    }

    /**
     * Leave path used for a forced exit: it reports stop-publish but does not remove the stream,
     * sends no leave message, and calls quitChannel instead of leaveRoom, so beforeLeave and the
     * leave listener are not driven from here.
     */
    private void leaveInner() {
        if (this.streamModule) {
            if (this.recordingViewModel.isPublishing()) {
                final String currentStreamType = this.mediaManager.getCurrentStreamType();
                if (!TextUtils.isEmpty(currentStreamType)) {
                    Reporter.getInstance().reportStopPublish(this.app, generateStreamId(this.wcrContext, currentStreamType), currentStreamType);
                }
            }
            if (this.mediaManager != null) {
                this.mediaManager.streamLeave();
            }
        }
        if (this.channelService != null) {
            this.channelService.quitChannel();
        }
        if (this.chatViewModel != null) {
            this.chatViewModel.leaveRoom();
        }
        if (this.doodleModule) {
            this.doodleViewModel.release();
        }
        Reporter.getInstance().reportLeaveRoomEvent(this.app);
    }

    /**
     * Builds a version-1 LeaveMsg from the current user and class. Large classes send it only to
     * the teacher as a direct message; other class types broadcast it to the room.
     */
    private void sendLeaveMsg() {
        final LeaveMsg leaveMsg = new LeaveMsg();
        leaveMsg.setActorId(this.classJoinInfo.getUser().getUserId());
        leaveMsg.setAppId(this.classJoinInfo.getClassInfo().getInstitutionID());
        leaveMsg.setRoomId(this.classJoinInfo.getClassInfo().getClassUUID());
        leaveMsg.setVersion(1);
        if (isLargeClass(this.wcrContext)) {
            final String teacherID = this.classJoinInfo.getClassInfo().getTeacherID();
            this.channelService.sendDirectMessage(JSONUtils.getString(leaveMsg), teacherID, result -> this.log("broadcast leave with result -> %s", result));
        }
        else {
            this.channelService.sendBroadcast(JSONUtils.getString(leaveMsg), result -> this.log("broadcast leave with result -> %s", result));
        }
    }

    /**
     * Clears pending subscriptions, then, if the uploaded log info has sign 1, starts the log
     * upload services before LogManager is destroyed. The RTC log is uploaded only for classes
     * that are not large. After this every model field is null and both init flags are false.
     */
    private void release() {
        if (this.compositeDisposable != null) {
            this.compositeDisposable.clear();
        }
        // Runs before wcrContext is nulled below, because both upload helpers read the class join
        // info from it.
        if (this.wcrContext.getUploadLogFileInfo() != null && this.wcrContext.getUploadLogFileInfo().getSign() == 1) {
            this.reportLogFile();
            if (!isLargeClass(this.wcrContext)) {
                this.reportRtcLogFile();
            }
        }
        LogManager.destroy();
        this.wcrContext = null;
        this.rxPermissions = null;
        this.recordingViewModel = null;
        this.playingViewModel = null;
        this.mediaManager = null;
        this.messageViewModel = null;
        this.userViewModel = null;
        this.doodleViewModel = null;
        this.chatViewModel = null;
        this.streamTalkViewModel = null;
        this.roomKitViewModel = null;
        // roomViewModel gets destroy() before being dropped; it must be non-null here, which only
        // holds when init ran.
        this.roomViewModel.destroy();
        this.roomViewModel = null;
        this.isKickOut = false;
        this.channelInit = false;
        this.streamInit = false;
        ChannelReporter.destroy();
        // The receiver exists only after a successful channel join, so a room that never joined
        // has nothing to unregister.
        if (this.app != null && this.receiver != null) {
            this.app.unregisterReceiver(this.receiver);
        }
    }

    /**
     * Starts UploadLogService with the teacher, class, institution and user IDs as extras; nothing
     * is sent when the context has no join info.
     */
    private void reportLogFile() {
        if (wcrContext.getClassJoinInfo() == null) {
            return;
        }
        WcrClassJoinInfo classJoinInfo = wcrContext.getClassJoinInfo();
        Intent intent = new Intent(app, UploadLogService.class);
        intent.putExtra("teacher_id", classJoinInfo.getClassInfo().getTeacherID());
        intent.putExtra("classid", classJoinInfo.getClassInfo().getRealClassID());
        intent.putExtra("inst_id", classJoinInfo.getClassInfo().getInstitutionID());
        intent.putExtra("user_id", classJoinInfo.getUser().getUserId());
        // From API 26 (Android O) background apps must use startForegroundService, so the call
        // depends on the running SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            app.startForegroundService(intent);
        } else {
            app.startService(intent);
        }
    }


    /**
     * Like reportLogFile but for UploadLoggerService, which is also given the tm directory under
     * the app file dir and the API server base from Constants.
     */
    private void reportRtcLogFile() {
        if (wcrContext.getClassJoinInfo() == null) {
            return;
        }
        WcrClassJoinInfo classJoinInfo = wcrContext.getClassJoinInfo();
        // For example an app file dir of /data/files gives /data/files/tv_futurecloud/tm.
        String tmPath = StorageDirUtils.getAppFileDir(app) + File.separatorChar + "tv_futurecloud" + File.separatorChar + "tm";

        Intent intent = new Intent(app, UploadLoggerService.class);
        intent.putExtra("user_id", classJoinInfo.getUser().getUserId());
        intent.putExtra("classid", classJoinInfo.getClassInfo().getRealClassID());
        intent.putExtra("inst_id", classJoinInfo.getClassInfo().getInstitutionID());
        intent.putExtra("tm_path", tmPath);
        intent.putExtra("oss_url", Constants.URL.API_SERVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            app.startForegroundService(intent);
        } else {
            app.startService(intent);
        }
    }

    /**
     * Reports cloud init with "1", sets the user ID on the message interceptor, then asks the API
     * for the channel host. Success goes on to initRoom; failure reports a "1" init result and
     * gives the enter listener code 1 on the main thread.
     */
    private void beginJoin(Context context, final WcrClassJoinInfo classJoinInfo) {
        Reporter.getInstance().reportCloudInit(context, "1");
        MessageInterceptor.getInstance().setUserId(classJoinInfo.getUser().getUserId());
        final Disposable disposable = ApiManger.getInstance().getChannel(classJoinInfo, wcrContext).subscribeWith(new BaseSubscriber<String>(context) {
            public void onSuccess(final String host) {
                initRoom(host);
            }

            public void onError(final ApiException e) {
                super.onError(e);

                Reporter.getInstance().reportCloudInitRet(context, "1");

                // The failure callback is posted to the main thread so enter listeners may touch
                // UI.
                WcrLiveRoom.this.runOnUiThread(() -> {
                   if (enterListener != null) {
                       final CompleteResult result = new CompleteResult();
                       result.setCode(1);
                       enterListener.onComplete(result);
                   }
                });
            }
        });
        // Kept in the composite so release can cancel the request if the room is torn down first.
        this.compositeDisposable.add(disposable);
    }

    /**
     * Second join stage, run with the channel host. It copies any inner institution ID from the
     * room config, starts the stream engine when there is a mediaManager, and joins the message
     * channel without waiting for the engine. It then starts chat and doodle, signs up light-level
     * students, fetches upload-log settings and replay detail.
     */
    private void initRoom(String host) {
        RoomLevelConfigInfo levelConfig = wcrContext.getRoomConfigInfo();

        if (!TextUtils.isEmpty(levelConfig.getInnerInstId())) {
            classJoinInfo.getClassInfo().setInnerInstId(levelConfig.getInnerInstId());
        }

        Reporter.getInstance().reportCloudInitRet(this.app, "0");
        this.log("get message channel host -> %s", host);
        this.wcrContext.setChannelHost(host);
        if (this.mediaManager != null) {
            String streamType = levelConfig.getStreamService();
            // Large classes take the stream service from getLianMaiStreamService instead of
            // getStreamService.
            if (isLargeClass(this.wcrContext)) {
                streamType = levelConfig.getLianMaiStreamService();
            }

            String finalStreamType = streamType;
            this.mediaManager.getStreamEngine(streamType, new MediaManager.SimpleCallback() {
                @Override
                public void onStreamEngine(final LiveStreamEngine liveStreamEngine, final boolean success) {
                    // A stream engine that is ready only wires up the view models here; entry
                    // completes in onJoinChannel.
                    if (success) {
                        WcrLiveRoom.this.setupStreamEngine(liveStreamEngine);
                        QualityStateManager.getInstance().setStudentStreamId(generateStreamId(wcrContext, liveStreamEngine.getStreamService()));
                    }
                    else {
                        WcrLiveRoom.this.loge("音视频获取失败 %s", finalStreamType);
                        // Marks the stream side done even on failure so onEntered can still report
                        // the result (code 1) once the channel side is also in.
                        WcrLiveRoom.this.streamInit = true;
                        WcrLiveRoom.this.onEntered(false);
                    }
                }

                @Override
                public void onJoinChannel(final LiveStreamEngine liveStreamEngine, final boolean success) {
                    if (success) {
                        WcrLiveRoom.this.fetchTeacherConfig(liveStreamEngine);
                        WcrLiveRoom.this.streamInit = true;
                        WcrLiveRoom.this.onEntered(true);
                    }
                }
            });
        }
        this.joinChannel(host, this.classJoinInfo);

        if (this.chatModule) {
            this.chatViewModel.enterChatRoom();
        }
        if (this.doodleModule) {
            this.doodleViewModel.initDoodleService(this.app);
        }

        if (levelConfig.isLightLevel()) {
            ApiManger.getInstance().signUpStudent(classJoinInfo).subscribe();
        }
        ApiManger.getInstance().getUploadInfo(classJoinInfo).compose(RxUtils.io_main()).subscribe(new BaseSubscriber<UploadLogFileInfo>(app) {
            @Override
            public void onSuccess(UploadLogFileInfo fileInfo) {
                // The upload info can arrive after release has nulled wcrContext, hence the check.
                if (wcrContext != null) {
                    wcrContext.setUploadLogFileInfo(fileInfo);
                }
            }
        });
        this.roomViewModel.getReplayDetail();
    }

    /**
     * Sets the engine's room mode from the class type (1 for types 7 and 9, 0 for type 0,
     * unchanged otherwise) and passes the engine to every view model that uses it. The hand-out is
     * skipped unless the recording, playing and stream-talk models all exist, which in practice
     * means the stream module is on.
     */
    private void setupStreamEngine(final LiveStreamEngine liveStreamEngine) {
        if (this.classJoinInfo.getClassInfo().getClasstype() == 7) {
            liveStreamEngine.setRoomMode(1);
        }
        else if (this.classJoinInfo.getClassInfo().getClasstype() == 0) {
            liveStreamEngine.setRoomMode(0);
        } else if (this.classJoinInfo.getClassInfo().getClasstype() == 9) {
            liveStreamEngine.setRoomMode(1);
        }
        if (this.recordingViewModel != null && this.playingViewModel != null && this.streamTalkViewModel != null) {
            this.recordingViewModel.setStreamEngine(liveStreamEngine);
            this.playingViewModel.setStreamEngine(liveStreamEngine);
            this.streamTalkViewModel.setStreamService(liveStreamEngine.getStreamService());
            this.roomViewModel.setStreamEngine(liveStreamEngine);
            this.roomKitViewModel.setStreamEngine(liveStreamEngine);
            this.userViewModel.setStreamEngine(liveStreamEngine);
            if (this.doodleModule) {
                this.doodleViewModel.setStreamEngine(liveStreamEngine);
            }
            if (this.documentModule) {
                this.documentViewModel.setStreamEngine(liveStreamEngine);
            }
        }
    }

    /**
     * Creates the channel service once and registers the channel listener and the channel_notify
     * handler only then, so calling it again does not add handlers twice. It then wires the
     * service into the view models before joinRoom, so they hold it before any join callback
     * arrives.
     */
    private void joinChannel(final String host, final WcrClassJoinInfo classJoinInfo) {
        if (this.channelService == null) {
            (this.channelService = ChannelManager.getChannelService(host)).registerChannelListener(this.channelListener);
            this.channelService.registerEventListener("channel_notify", message -> {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LiveRoomManager.logger().e(LogManager.getErrorInfo(e));
                    LiveRoomManager.logger().e("parse command error: %s", message);
                    return;
                }
                // optString yields an empty string when "api" is absent, so the switch never gets
                // null and unknown commands are ignored.
                String api = jsonObject.optString("api");
                switch (api) {
                    case "join":
                        this.handleJoinMsg(message);
                        break;

                    // Forced exit: the stream is left first, then isKickOut stops leave from
                    // repeating beforeLeave, listeners receive beforeLeave(1) and leaveInner tears
                    // down the rest.
                    case "forceexit":
                        if (this.mediaManager != null) {
                            this.mediaManager.streamLeave();
                        }
                        this.isKickOut = true;
                        if (listeners != null) {
                            for (Listener listener : listeners) {
                                listener.beforeLeave(1);
                            }
                        }
                        this.leaveInner();
                        break;
                }
            });
        }
        this.log("message channel begin join", new Object[0]);
        // Channel wiring covers every view model that the configured modules created.
        this.setupChannelService();
        this.channelService.joinRoom(this.joinInfo2ChannelInfo(classJoinInfo));
    }

    /**
     * Handles another actor's join. Outside large classes it sends a join ack straight back. Small
     * (type 7) and group (type 9) classes also fetch that actor's award info. A teacher whose
     * stream service differs from the current one, ignoring case, triggers changeStreamSdk. A join
     * without a stream service is logged and stops before the teacher check.
     */
    private void handleJoinMsg(String message) {
        this.mStreamJoin = Json.get().toObject(message, StreamJoin.class);

        if (!isLargeClass(this.wcrContext)) {
            this.sendJoinAck(mStreamJoin);
        }

        //查询奖品信息
        if (isSmallClass(wcrContext) || isGroupClass(wcrContext)) {
            roomViewModel.getAwardInfo(mStreamJoin.getActorId());
        }

        if (TextUtils.isEmpty(this.mStreamJoin.getStreamService())) {
            this.loge("receive join msg without stream type", new Object[0]);
            return;
        }
        this.log("user join actorId:%s, streamType:%s, canTalk:%s", mStreamJoin.getActorId(), mStreamJoin.getStreamService(), mStreamJoin.getCanTalk());
        if (this.mediaManager != null && "teacher".equals(this.mStreamJoin.getActorType()) && !this.mediaManager.getCurrentStreamType().equalsIgnoreCase(this.mStreamJoin.getStreamService())) {
            this.changeStreamSdk();
        }

    }



    /**
     * Builds a version "4" joinAck for the current student and sends it directly to the actor who
     * joined. In group classes (type 9) it also carries a group ID of class UUID, underscore, user
     * group ID, e.g. "c1" and group 3 give "c1_3", plus the group name.
     */
    private void sendJoinAck(StreamJoin streamJoin) {
        final JoinAck joinAck = new JoinAck();
        joinAck.setApi("joinAck");
        joinAck.setActorId(this.classJoinInfo.getUser().getUserId());
        joinAck.setActorName(this.classJoinInfo.getUser().getUserName());
        joinAck.setActorType("student");
        joinAck.setAppId(this.classJoinInfo.getClassInfo().getInstitutionID());
        joinAck.setRoomId(this.classJoinInfo.getClassInfo().getClassUUID());
        joinAck.setVersion("4");
        if (classJoinInfo.getClassInfo().getClasstype() == 9) {
            joinAck.setGroupId(classJoinInfo.getClassInfo().getClassUUID() + "_" + classJoinInfo.getUser().getGroup_id());
            joinAck.setGroupName(classJoinInfo.getUser().getGroup_name());
        }
        logTag("WcrLiveRoom", "sendJoinAck --> " + JSONUtils.getString(joinAck));
        this.channelService.sendDirectMessage(JSONUtils.getString(joinAck), streamJoin.getActorId(), result -> {
            this.log("join ack to %s send success", streamJoin.getActorId());
        });
    }


    public void setLargeClassPeopleCount(int largeClassPeopleCount) {
        this.largeClassPeopleCount = largeClassPeopleCount;
    }

    /**
     * Reapplies the teacher config to the current engine in every class type, but only non-large
     * classes go on to switch the stream SDK. The old stream type is captured before the switch so
     * listeners get both ends in onChangeStreamed.
     */
    private void changeStreamSdk() {
        if (wcrContext == null) {
            return;
        }
        fetchTeacherConfig(mediaManager != null ? mediaManager.getLiveStreamEngine() : null);

        if (isLargeClass(this.wcrContext)) {
            return;
        }

        if (this.mediaManager != null) {
            final String from = this.mediaManager.getCurrentStreamType();
            this.mediaManager.changeStreamSdk(new MediaManager.SimpleCallback() {
                @Override
                public void beginChangeStream(String from, String to) {
                    super.beginChangeStream(from, to);
                    if (WcrLiveRoom.this.listeners != null) {
                        for (final Listener listener : WcrLiveRoom.this.listeners) {
                            listener.beginChangeStream(from, to);
                        }
                    }
                }

                @Override
                public void onStreamEngine(final LiveStreamEngine liveStreamEngine, final boolean success) {
                    // The new engine gets the mirror settings and the view-model wiring again
                    // before listeners hear that the change is done.
                    if (success) {
                        WcrLiveRoom.this.fetchTeacherConfig(liveStreamEngine);
                        WcrLiveRoom.this.setupStreamEngine(liveStreamEngine);
                        if (WcrLiveRoom.this.listeners != null) {
                            for (final Listener listener : WcrLiveRoom.this.listeners) {
                                listener.onChangeStreamed(from, liveStreamEngine.getStreamService());
                            }
                        }
                    } else {
                        WcrLiveRoom.this.loge("切换音视频sdk失败", new Object[0]);
                    }
                }
            });
        }
    }

    // 获取老师推流参数
    private void fetchTeacherConfig(final LiveStreamEngine liveStreamEngine) {
        // On success it applies the teacher's student-mirror flag and the room's encode-mirror
        // flag to the engine; with a null engine it only logs the config.
        final Disposable disposable = ApiManger.getInstance().getTeacherConfig(classJoinInfo).subscribeWith(new BaseSubscriber<StreamConfig>(app) {
            public void onSuccess(StreamConfig streamConfig) {
                WcrLiveRoom.this.log("teacher config => %s", streamConfig);
                if (liveStreamEngine != null) {
                    liveStreamEngine.enableMirror(streamConfig.isStudentMirror(), wcrContext.getRoomConfigInfo().isEncodeMirror());
                }
            }
        });
        this.compositeDisposable.add(disposable);
    }

    private void setupChannelService() {
        // Relies on init having built the stream-module objects; each module flag here guards the
        // same fields it guarded there.
        if (this.streamModule) {
            this.recordingViewModel.setChannelService(this.channelService);
            this.mediaManager.setChannelService(this.channelService);
            this.playingViewModel.setChannelService(this.channelService);
        }
        if (this.documentModule) {
            this.documentViewModel.setChannelService(this.channelService);
        }
        if (this.doodleModule) {
            this.doodleViewModel.setChannelService(this.channelService);
        }
        this.userViewModel.setChannelService(this.channelService);
        this.messageViewModel.setChannelService(this.channelService);
        this.roomViewModel.setChannelService(this.channelService);
        this.streamTalkViewModel.setChannelService(this.channelService);
        this.roomKitViewModel.setChannelService(this.channelService);
    }

    /**
     * Reports device 0 (camera) and device 1 (microphone) as usable only when the permission is
     * granted and DevicesUtils says the device can be used. For example, camera granted but
     * unusable reports 0 with false.
     */
    private void testDevice() {
        this.logTag("WcrLiveRoom", "testDevice --> CAMERA = " + rxPermissions.isGranted("android.permission.CAMERA") + " --- " + DevicesUtils.isCameraCanUse());
        if (rxPermissions.isGranted("android.permission.CAMERA") && DevicesUtils.isCameraCanUse()) {
            Reporter.getInstance().reportDevice(this.app, 0, true);
        } else {
            Reporter.getInstance().reportDevice(this.app, 0, false);
        }
        logTag("WcrLiveRoom", "testDevice --> RECORD_AUDIO = " + rxPermissions.isGranted("android.permission.RECORD_AUDIO") + " --- " + DevicesUtils.isMicCanUse());
        if (rxPermissions.isGranted("android.permission.RECORD_AUDIO") && DevicesUtils.isMicCanUse()) {
            Reporter.getInstance().reportDevice(this.app, 1, true);
        } else {
            Reporter.getInstance().reportDevice(this.app, 1, false);
        }
    }

    /**
     * Join gate called by both the stream path and the channel path. With no mediaManager the
     * stream side counts as done at once. When both flags are set it marks the stream models
     * available, sends the enter listener code 0 for success or 1 for failure, loads award info by
     * class type and calls entered on listeners. A second call with both flags still set reports
     * again.
     */
    private void onEntered(final boolean b) {
        if (mediaManager == null) {
            this.streamInit = true;
        }
        if (this.streamInit && this.channelInit) {
            // without the stream module these view models are never created
            if (this.recordingViewModel != null) {
                this.recordingViewModel.setStreamEngineAvailable(true);
            }
            if (this.playingViewModel != null) {
                this.playingViewModel.setStreamEngineAvailable();
            }
            if (this.enterListener != null) {
                final CompleteResult result = new CompleteResult();
                result.setCode(!b ? 1 : 0);
                this.enterListener.onComplete(result);

                if (wcrContext != null && roomViewModel != null) {
                    int classType = wcrContext.getClassJoinInfo().getClassInfo().getClasstype();
                    if (classType == 9) {
                        roomViewModel.getGroupAwardInfo();
                    } else if (classType == 7) {
                        roomViewModel.getAllAwardInfo();
                    } else if (classType == 0) {
                        roomViewModel.getAwardInfo(classJoinInfo.getUser().getUserId());
                    }
                }
            }
            if (this.listeners != null) {
                for (final Listener listener : this.listeners) {
                    listener.entered();
                }
            }
        }
    }

    /**
     * Completion gate for leaveWithDestroyStream. Once both teardown flags are set it resets them
     * and both init flags, so a later enter starts from a clean gate, then fires the one-shot
     * listener with code 0 when b is true.
     */
    private void onChannelAndStreamLeft(final boolean b) {
        if (mediaManager == null) {
            this.streamDestroyed = true;
        }
        if (this.streamDestroyed && this.channelLeaved) {
            this.streamDestroyed = false;
            this.channelLeaved = false;
            this.streamInit = false;
            this.channelInit = false;
            if (this.channelAndStreamLeaveListener != null) {
                final CompleteResult result = new CompleteResult();
                result.setCode(!b ? 1 : 0);
                this.channelAndStreamLeaveListener.onComplete(result);
                this.channelAndStreamLeaveListener = null;
            }
        }
    }

    /**
     * Announces this student's arrival with the same fields as a join ack (api "join", version
     * "4", group data for type 9). Large classes send it only to the teacher; the others broadcast
     * it to the room.
     */
    private void sendJoinMsg(WcrClassJoinInfo classJoinInfo) {
        final StreamJoin streamJoin = new StreamJoin();
        streamJoin.setApi("join");
        streamJoin.setActorId(classJoinInfo.getUser().getUserId());
        streamJoin.setActorName(classJoinInfo.getUser().getUserName());
        streamJoin.setActorType("student");
        streamJoin.setAppId(classJoinInfo.getClassInfo().getInstitutionID());
        streamJoin.setRoomId(classJoinInfo.getClassInfo().getClassUUID());
        streamJoin.setVersion("4");
        if (classJoinInfo.getClassInfo().getClasstype() == 9) {
            streamJoin.setGroupId(classJoinInfo.getClassInfo().getClassUUID() + "_" + classJoinInfo.getUser().getGroup_id());
            streamJoin.setGroupName(classJoinInfo.getUser().getGroup_name());
        }
        logTag("WcrLiveRoom", "sendJoinMsg --> " + JSONUtils.getString(streamJoin));
        if (isLargeClass(this.wcrContext)) {
            final String teacherID = classJoinInfo.getClassInfo().getTeacherID();
            this.channelService.sendDirectMessage(JSONUtils.getString(streamJoin), teacherID, result -> this.log("broadcast join result %s", result));
        }
        else {
            this.channelService.sendBroadcast(JSONUtils.getString(streamJoin), result -> this.log("broadcast join result %s", result));
        }
    }

    /**
     * Resends the ack for the most recent join message, if any; destroy removes it from mHandler
     * so it cannot run after teardown.
     */
    private Runnable mDelaySendJoinAck = new Runnable() {
        @Override
        public void run() {
            if (mStreamJoin != null) {
                sendJoinAck(mStreamJoin);
            }
        }
    };

    /**
     * Watches connectivity-change broadcasts through a receiver bound to the shared context;
     * release unregisters it.
     */
    private void registerNetworkState() {
        this.receiver = new WifiStateReceiver(this.wcrContext);
        final IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.app.registerReceiver(this.receiver, intentFilter);
    }

    /**
     * Bridges channel events into room state. A successful join sets channelInit and announces the
     * student; a leave sets channelLeaved and informs both leave listeners; a disconnect clears
     * channelInit so a later rejoin can pass the entry gate again.
     */
    private final ChannelService.Callback channelListener = new ChannelService.SimpleChannelListener() {
        public void onJoinRoom(final MessageResult messageResult) {
            super.onJoinRoom(messageResult);
            WcrLiveRoom.this.log("join room result %s", messageResult);
            // Set before the code check so a failed join still lets onEntered report failure
            // instead of waiting forever.
            WcrLiveRoom.this.channelInit = true;
            if (messageResult.getCode() == 0) {
                final WcrClassJoinInfo classJoinInfo = WcrLiveRoom.this.wcrContext.getClassJoinInfo();
                WcrLiveRoom.this.sendJoinMsg(WcrLiveRoom.this.wcrContext.getClassJoinInfo());
                Reporter.getInstance().reportJoinRoomRet(app, 0, "");
                Reporter.getInstance().reportMediaDevice(app, wcrContext.getRoomConfigInfo().getStreamService());
                Reporter.getInstance().reportDevices(app, classJoinInfo.getUser().getUserId(), classJoinInfo.getClassInfo().getInstitutionID());
                // The network receiver is registered only after a successful join, and the entry
                // gate runs last so listeners see a fully joined room.
                WcrLiveRoom.this.registerNetworkState();
                WcrLiveRoom.this.onEntered(true);
            }
            else {
                WcrLiveRoom.this.log("join room fail %s", messageResult);
                Reporter.getInstance().reportJoinRoomRet(app, 1, messageResult.getMsg());
                WcrLiveRoom.this.onEntered(false);
            }
        }

        public void onLeaveRoom(final MessageResult messageResult) {
            super.onLeaveRoom(messageResult);
            WcrLiveRoom.this.log("leave room result -> %s", messageResult);
            final CompleteResult result = new CompleteResult();
            // Code 0 from the channel maps to 0 for the leave listener; any other code maps to 1.
            if (messageResult.getCode() == 0) {
                result.setCode(0);
            }
            else {
                result.setCode(1);
            }
            // Marks the channel half of leaveWithDestroyStream as done before the plain leave
            // listener is told.
            WcrLiveRoom.this.channelLeaved = true;
            WcrLiveRoom.this.onChannelAndStreamLeft(true);
            if (WcrLiveRoom.this.leaveListener != null) {
                WcrLiveRoom.this.leaveListener.onComplete(result);
            }
            if (WcrLiveRoom.this.listeners != null) {
                for (final Listener listener : listeners) {
                    listener.leaved(0, "user left");
                }
            }
        }

        public void onConnectError(final MessageResult messageResult) {
            super.onConnectError(messageResult);
            WcrLiveRoom.this.loge("channel connect error -> %s", messageResult);
        }

        public void onDisconnected() {
            super.onDisconnected();
            WcrLiveRoom.this.channelInit = false;
            WcrLiveRoom.this.log("channel disconnect", new Object[0]);
        }

        public void onAuthenticate(final MessageResult messageResult) {
            super.onAuthenticate(messageResult);
            // Authentication code 1 is treated as a failed entry and reported through the gate.
            if (messageResult.getCode() == 1) {
                WcrLiveRoom.this.onEntered(false);
            }
            WcrLiveRoom.this.log("authenticate result -> %s", messageResult);
        }

        public void onReconnect(final int n) {
            super.onReconnect(n);
            WcrLiveRoom.this.log("channel reconnect count -> %s", n);
            // After each reconnect the teacher config and stream SDK are checked again, since the
            // teacher may have changed stream service meanwhile.
            WcrLiveRoom.this.changeStreamSdk();
        }

        @Override
        public void onDestroyed() {
            super.onDestroyed();
            ChannelManager.destroy();
        }
    };

    /**
     * Copies user and class fields from the join info into the channel UserInfo. living is false
     * only when the class state is CLASS_OVER, and a non-empty inner institution ID from the room
     * config replaces the default one.
     */
    private UserInfo joinInfo2ChannelInfo(WcrClassJoinInfo classJoinInfo) {
        final UserInfo userInfo = new UserInfo();
        final UserInfo.ClassInfo classInfo = new UserInfo.ClassInfo();
        userInfo.setUserToken(classJoinInfo.getUser().getUserToken());
        userInfo.setUserRole(classJoinInfo.getUser().getOriginalRole());
        userInfo.setUserId(classJoinInfo.getUser().getUserId());
        userInfo.setUserCode(classJoinInfo.getUser().getUserCode());
        userInfo.setUserName(classJoinInfo.getUser().getUserName());
        userInfo.setAvatar(classJoinInfo.getUser().getAvatar());
        userInfo.setPhoneNumber(classJoinInfo.getUser().getPhoneNumber());
        userInfo.setUserEmail(classJoinInfo.getUser().getUserEmail());
        userInfo.setIs51plan(this.is51plan);
        userInfo.setGroup_id(classJoinInfo.getUser().getGroup_id());
        userInfo.setGroup_name(classJoinInfo.getUser().getGroup_name());

        if (classJoinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_OVER) {
            userInfo.setLiving(false);
        }
        else {
            userInfo.setLiving(true);
        }

        classInfo.setTeacherID(classJoinInfo.getClassInfo().getTeacherID());
        classInfo.setIsZhiboyun(classJoinInfo.getClassInfo().getIsZhiboyun());
        classInfo.setClassType(classJoinInfo.getClassInfo().getClasstype());
        classInfo.setClassID(classJoinInfo.getClassInfo().getRealClassID());
        classInfo.setClassTitle(classJoinInfo.getClassInfo().getClassTitle());
        classInfo.setCourseId(classJoinInfo.getClassInfo().getCourseId());
        classInfo.setTeacherName(classJoinInfo.getClassInfo().getTeacherName());
        classInfo.setInstitutionID(classJoinInfo.getClassInfo().getInstitutionID());


        String innerInstId = wcrContext.getRoomConfigInfo().getInnerInstId();
        if (!TextUtils.isEmpty(innerInstId)) {
            classInfo.setInnerInstId(innerInstId);
        }

        userInfo.setClassInfo(classInfo);
        return userInfo;
    }

    private void logTag(final String s, final String s2) {
        LiveRoomManager.logger().logTag(s, s2);
    }

    private void log(final String s, final Object... array) {
        LiveRoomManager.logger().log(s, array);
    }

    private void loge(final String s, final Object... array) {
        LiveRoomManager.logger().e(s, array);
    }

    /**
     * Builds the stream ID. For AGORA, TRTC or 3T (ignoring case) it is just "<userId>_1".
     * Otherwise it is "<inst>_<class>_<userId>_1", where the class part is the class UUID for
     * light-level, non-51plan rooms and the real class ID otherwise, and an empty or zero
     * institution ID becomes empty. For example inst "0", class "C9", user "u1" gives "_C9_u1_1".
     * A non-numeric institution ID makes Integer.parseInt throw NumberFormatException.
     */
    public static String generateStreamId(final WcrContext wcrContext, final String streamService) {
        Utils.checkNotNull(wcrContext);
        final WcrClassJoinInfo classJoinInfo = wcrContext.getClassJoinInfo();
        final RoomLevelConfigInfo roomConfigInfo = wcrContext.getRoomConfigInfo();
        final String userId = classJoinInfo.getUser().getUserId();
        if ("AGORA".equalsIgnoreCase(streamService) || "TRTC".equalsIgnoreCase(streamService) || "3T".equalsIgnoreCase(streamService)) {
            return userId + "_1";
        }
        final String institutionID = classJoinInfo.getClassInfo().getInstitutionID();
        String classPart;
        if (roomConfigInfo.isLightLevel() && !wcrContext.isIs51plan()) {
            classPart = classJoinInfo.getClassInfo().getClassUUID();
        }
        else {
            classPart = classJoinInfo.getClassInfo().getRealClassID();
        }
        String institutionPart = institutionID;
        if (TextUtils.isEmpty(institutionID)) {
            institutionPart = "";
        }
        else if (Integer.parseInt(institutionID) == 0) {
            institutionPart = "";
        }
        return String.format(Locale.ENGLISH, "%s_%s_%s_1", institutionPart, classPart, userId);
    }

    /**
     * Class types 1, 2, 5 and 6 count as large; this choice decides direct-to-teacher messaging,
     * the stream service and whether join acks are sent.
     */
    public static boolean isLargeClass(final WcrContext wcrContext) {
        final int classtype = wcrContext.getClassJoinInfo().getClassInfo().getClasstype();
        return classtype == 1 || classtype == 2 || classtype == 5 || classtype == 6;
    }

    public static boolean isSmallClass(final WcrContext wcrContext) {
        return wcrContext.getClassJoinInfo().getClassInfo().getClasstype() == 7;
    }

    public static boolean isGroupClass(final WcrContext wcrContext) {
        return wcrContext.getClassJoinInfo().getClassInfo().getClasstype() == 9;
    }

    /**
     * Compares the last position of "_4" with the length minus two, e.g. "u1_4" has "_4" at 2 and
     * length 4, so it returns true; empty or null IDs return false.
     */
    public static boolean isShareStream(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return false;
        }
        return streamId.lastIndexOf("_4") == (streamId.length() - 2);
    }

    /**
     * Posts through MainThreadExecutor, which the join-failure path uses to call the enter
     * listener on the main thread.
     */
    private void runOnUiThread(Runnable runnable) {
        MainThreadExecutor.getInstance().execute(runnable);
    }
}
