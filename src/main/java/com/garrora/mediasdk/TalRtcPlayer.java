/*
 * Wraps a UIPlayer behind the IRtcPlayer interface. Playback, volume, video-pull, render and sink
 * calls are forwarded to that UIPlayer, while local copies of the mute, audio-only and volume
 * settings are kept here. Events reported through the UIPlayer callback become Messages on a
 * Handler bound to the main looper. That Handler's callback records each message code in
 * mCurrentState and passes the event to the registered listeners while holding the matching lock
 * object. Statistics and real-time volume events are built and posted only while the flag set by
 * their setter is true. After destroy() the player field is null, so the methods that check it log
 * and return early.
 */
package com.garrora.mediasdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

class TalRtcPlayer implements IRtcPlayer {

    private static final String TAG = "TalRtcPlayer";

    /**
     * These codes are also the Message.what values sent to m_MessageDispatch, and mCurrentState
     * takes every code it handles. After a statistics message, for example, it holds 6 rather than
     * a playback code.
     */
    private static final int STATE_IDEL                  = 0;
    private static final int STATE_START                 = 1;
    private static final int STATE_STOP                  = 2;
    private static final int STATE_END_OF_STREAM         = 3;
    private static final int STATE_STREAM_READY          = 4;
    private static final int STATE_STREAM_NOT_READY      = 5;
    private static final int STATE_STATISTICS            = 6;
    private static final int STATE_REAL_VOLUME           = 7;
    private static final int STATE_ERROR                 = 8;
    private static final int STATE_SIDE_INFO             = 9;
    private static final int STATE_FIRST_REMOTE_AudioFrame = 10;

    /**
     * HashSets, so adding the same listener twice registers it once. Each set is touched only
     * inside a block synchronized on statusListenerLock or errorInfoListenerLock.
     */
    private HashSet<OnStatusChangedListener> mOnStatusChangedListeners = null;
    private HashSet<OnErrorListener> mOnErrorListeners = null;

    /**
     * Each AtomicBoolean is the monitor for its listener. For statistics and real-time volume, the
     * value is also read without locking by the UIPlayer callback to decide whether to build a
     * message at all. The error, status and side-info flags are never set and serve only as
     * monitors.
     */
    private final AtomicBoolean statisticsListenerLock = new AtomicBoolean(false);
    private final AtomicBoolean realTimeVolumeLevelChangeListenerLock = new AtomicBoolean(false);
    private final AtomicBoolean errorInfoListenerLock = new AtomicBoolean(false);
    private final AtomicBoolean statusListenerLock = new AtomicBoolean(false);
    private final AtomicBoolean sideInfoListenerLock = new AtomicBoolean(false);

    private OnPlayerStatisticsListener onPlayerStatisticsListener = null;
    private OnPlayerRealTimeVolumeLevelChangeListener onPlayerRealTimeVolumeLevelChangeListener = null;
    private OnRecvMediaSideInfoListener onRecvMediaSideInfoListener = null;

    /**
     * isMuted records whether volume 0 has been applied. volume keeps the last requested level,
     * starting at 99, so unmuting can restore it.
     */
    private boolean isMuted             = false;
    private boolean mAudioOnly          = false;
    private int volume                  = 99;
    /**
     * Incremented by each snapshot() call and never reset.
     */
    private int snapshotIndex           = 0;
    /**
     * Only assigned when setStreamId receives a non-empty id.
     */
    private String mStreamId            = null;
    private int mCurrentState           = STATE_IDEL;

    /**
     * The field initializers for m_MessageDispatch and mUiplayer run before this body. The player
     * and its Handler therefore already exist here. Because the Handler uses the main looper,
     * construction does not need a looper on the calling thread.
     */
    public TalRtcPlayer() {
        isMuted                 = false;
        mOnStatusChangedListeners = new HashSet<>();
        mOnErrorListeners       = new HashSet<>();
    }

    @Override
    public void addStatusChangedListener(OnStatusChangedListener listener) {
        synchronized (statusListenerLock) {
            mOnStatusChangedListeners.add(listener);
        }
    }

    @Override
    public void removeStatusChangedListener(OnStatusChangedListener listener) {
        synchronized (statusListenerLock) {
            mOnStatusChangedListeners.remove(listener);
        }
    }

    @Override
    public void removeAllStatusChangedListeners() {
        synchronized (statusListenerLock) {
            // Passing the set to its own removeAll removes every element, leaving an empty set
            // that is still reused.
            mOnStatusChangedListeners.removeAll(mOnStatusChangedListeners);
        }
    }

    @Override
    public void addErrorListener(OnErrorListener listener) {
        synchronized (errorInfoListenerLock) {
            mOnErrorListeners.add(listener);
        }
    }

    @Override
    public void removeErrorListener(OnErrorListener listener) {
        synchronized (errorInfoListenerLock) {
            mOnErrorListeners.remove(listener);
        }
    }

    @Override
    public void removeAllErrorListeners() {
        synchronized (errorInfoListenerLock) {
            mOnErrorListeners.removeAll(mOnErrorListeners);
        }
    }

    @Override
    public void setStatisticsListener(OnPlayerStatisticsListener onPlayerStatisticsListener) {
        synchronized (statisticsListenerLock) {
            this.onPlayerStatisticsListener = onPlayerStatisticsListener;
            // The flag turns on statistics building in onPlayerStatistics. It is set even when the
            // argument is null; in that case statistics are built and posted but dropped at
            // dispatch.
            statisticsListenerLock.set(true);
        }
    }

    @Override
    public void removeStatisticsListener() {
        synchronized (statisticsListenerLock) {
            this.onPlayerStatisticsListener = null;
            // Clearing the flag stops new statistics objects from being built. Messages already
            // queued reach the null check in the dispatcher and are dropped.
            statisticsListenerLock.set(false);
        }
    }

    @Override
    public void setRealTimeVolumeLevelChangeListener(OnPlayerRealTimeVolumeLevelChangeListener onPlayerRealTimeVolumeLevelChangeListener) {
        synchronized (realTimeVolumeLevelChangeListenerLock) {
            this.onPlayerRealTimeVolumeLevelChangeListener = onPlayerRealTimeVolumeLevelChangeListener;
            realTimeVolumeLevelChangeListenerLock.set(true);
        }
    }

    @Override
    public void removeRealTimeVolumeLevelChangeListener() {
        synchronized (realTimeVolumeLevelChangeListenerLock) {
            this.onPlayerRealTimeVolumeLevelChangeListener = null;
            realTimeVolumeLevelChangeListenerLock.set(false);
        }
    }

    @Override
    public void setRecvMediaSideInfoListener(OnRecvMediaSideInfoListener onRecvMediaSideInfoListener) {
        synchronized (sideInfoListenerLock) {
            // Side info has no enabling flag, so the callback always posts it. Whether a listener
            // is registered is only checked on the main thread.
            this.onRecvMediaSideInfoListener = onRecvMediaSideInfoListener;
        }
    }

    @Override
    public Object getView() {
        return mUiplayer.getView();
    }

    @Override
    public boolean setView(Object view) {
        return mUiplayer.setView(view);
    }

    @Override
    public void setStreamId(String streamId) {
        // Returns early once destroy() has nulled the player.
        if (mUiplayer == null){
            TALLog.error("setStreamId(), invalid player.");
            return ;
        }

        // A null or empty id is logged and ignored, so the previous mStreamId and pulled stream
        // stay in place.
        if (TextUtils.isEmpty(streamId)) {
            TALLog.error("setStreamId() is empty or null");
        } else {
            mStreamId = streamId;
            mUiplayer.setPullStreamId(streamId);
        }
    }

    @Override
    public void setStreamId(String streamId, String confId) {

        setStreamId(streamId);

        // confId is passed on even when streamId was rejected as empty, as long as the player
        // still exists.
        if (mUiplayer != null) {
            mUiplayer.setConfId(confId);
        }
    }

    @Override
    public void play() {
        if (mUiplayer == null){
            TALLog.error("play(), invalid player.");
            return ;
        }

        // Any recorded code other than STOP or IDEL stops the underlying player before playing
        // again. A second play() after STATE_START (1) therefore performs stop() and then play().
        if (mCurrentState != STATE_STOP && mCurrentState != STATE_IDEL) {
            TALLog.error("play current state is invalid:" + mCurrentState);
            mUiplayer.stop();
        }

        mUiplayer.play();
    }

    @Override
    public void stop() {
        if (mUiplayer == null){
            TALLog.error("stop(), invalid player.");
            return ;
        }

        mUiplayer.stop();
    }

    public void destroy() {
        if (mUiplayer == null){
            TALLog.error("destroy(), invalid player.");
            return ;
        }

        // All listeners are detached before release. Messages still queued on the Handler find
        // empty sets or null listeners and reach nobody.
        removeAllErrorListeners();
        removeAllStatusChangedListeners();
        removeRealTimeVolumeLevelChangeListener();
        removeStatisticsListener();
        setRecvMediaSideInfoListener(null);

        mUiplayer.release();
        // Nulling the player turns later guarded calls, including a second destroy(), into a
        // logged no-op.
        mUiplayer = null;
    }

    @Override
    public boolean isPlaying() {
        if (mUiplayer == null){
            TALLog.error("isPlaying(), invalid player.");
            return false;
        }

        return mUiplayer.IsPlaying();
    }


    @Override
    public boolean muteStreamAudio(boolean mute) {

        if (mUiplayer == null){
            TALLog.error("muteAudio(), invalid player.");
            return false;
        }

        // Returns true only when the requested state differs from isMuted and setVolume returns 0.
        // For example, muteStreamAudio(true) while already muted returns false without touching
        // the player.
        if (isMuted != mute){
            if (mute) {
                if (0 == (mUiplayer.setVolume(0))){
                    isMuted = true;
                    return true;
                }
            } else {
                if (0 == (mUiplayer.setVolume(volume))){
                    isMuted = false;
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean isStreamAudioMuted() {
        return isMuted;
    }

    @Override
    public boolean muteStreamVideo(boolean mute) {
        if (mUiplayer == null){
            TALLog.error("muteVideo(), invalid player.");
            return false;
        }

        // Unlike muteVideo, the call is made even when mAudioOnly already equals mute. The local
        // flag changes only when the player returns 0.
        if (0 == mUiplayer.controlPullAudioOnly(mute)){
            mAudioOnly = mute;
            return true;
        }

        return false;
    }

    @Override
    public boolean isStreamVideoMuted() {
        return mAudioOnly;
    }

    @Override
    public void setVolume(int volume) {
        // The level is always stored. While muted it is not applied, and muteAudio(false) later
        // uses it: muted, setVolume(50), then unmute sends setVolume(50).
        this.volume = volume;
        if (!isMuted) {
            mUiplayer.setVolume(volume);
        }
    }

    @Override
    public int getRealTimeVolumeLevel() {
        return mUiplayer.getRealTimeVolumeLevel();
    }

    @Override
    public PlayMediaStatistics[] getStatistics() {

        if (mUiplayer == null){
            TALLog.error("PlayMediaStatistics(), invalid player.");
            return null;
        }

        return mUiplayer.GetStatistics();
    }

    @Override
    public void mute(boolean mute) {
        if (mUiplayer == null){
            TALLog.error("mute(), invalid player.");
            return ;
        }

        // No comparison with the current state and no check of the return code. isMuted follows
        // the request whatever setVolume returns.
        if(mute)
            mUiplayer.setVolume(0);
        else
            mUiplayer.setVolume(volume);
        isMuted = mute;
    }

    @Override
    public boolean isMuted() {
        return isMuted;
    }

    @Override
    public void controlPullAudioOnly(boolean audioOnly) {
        // The flag is updated before the call and regardless of its result.
        mAudioOnly = audioOnly;
        mUiplayer.controlPullAudioOnly(audioOnly);
    }

    @Override
    public boolean isPullAudioOnly() {
        return mAudioOnly;
    }

    /* Whether the view is cleared when playback stops. */
    @Override
    public void setClearWindowWhenStop(boolean isClearForStop) {
        mUiplayer.setClearWindowMode(isClearForStop);
    }

    @Override
    public void SetPlayerViewContentMode(int mode) {
        mUiplayer.setRenderMode(mode);
    }

    @Override
    public int GetPlayerViewContentMode() {
        return mUiplayer.getRenderMode();
    }

    @Override
    public void setVideoSink(CaptureCommon.PlayerVideoSinkListener playerVideoSinkListener){
        mUiplayer.setVideoSink(playerVideoSinkListener);
    }

    @Override
    public void setAudioSink(CaptureCommon.PlayerAudioSinkListener playerAudioSinkListener){
        mUiplayer.setAudioSink(playerAudioSinkListener);
    }

    @Override
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int  readningTimeMs){

        // If any argument is zero or negative, the player is not called and 0 is returned. For
        // example, (48000, 0, 10) returns 0.
        if(sampleRate > 0 && channel > 0 && readningTimeMs > 0) {
            return mUiplayer.setPlaybackAudioFrameParameters(sampleRate, channel, readningTimeMs);
        }

        return 0;
    }

    @Override
    public int setExternalAudioSink(boolean enabled) {
        return mUiplayer.setExternalAudioSink(enabled);
    }

    @Override
    public void setSnapshotListener(CaptureCommon.SnapshotListener snapshotListener) {
        mUiplayer.setSnapshotCallBack(snapshotListener);
    }

    // Each snapshot is tagged with an increasing index.
    @Override
    public int snapshot(int type) {
        // The post-increment sends the current index and then advances it, so the first call
        // passes 0 and the second passes 1.
        return mUiplayer.snapshot(type, snapshotIndex++);
    }

    @Override
    public void muteVideo(boolean mute) {
        if (mUiplayer == null){
            TALLog.error("muteVideo(), invalid player.");
            return ;
        }

        // The player is called only when the requested state differs from mAudioOnly. Repeated
        // identical requests do nothing.
        if (mAudioOnly != mute){
            mAudioOnly = mute;
            mUiplayer.controlPullAudioOnly(mute);
        }
    }

    @Override
    public boolean isMutedVideo() {
        return mAudioOnly;
    }

    @Override
    public void muteAudio(boolean mute) {
        if (mUiplayer == null){
            TALLog.error("muteAudio(), invalid player.");
            return ;
        }

        // Volume is changed only on a real transition. The return value of setVolume is not
        // checked before isMuted is updated.
        if (isMuted != mute){
            if (mute){
                mUiplayer.setVolume(0);
            } else {
                mUiplayer.setVolume(volume);
            }

            isMuted = mute;
        }
    }

    @Override
    public boolean isMutedAudio() {
        return isMuted;
    }


    /**
     * Every message is handled on the main thread, so all listener callbacks run there whichever
     * thread posted the event.
     */
    private Handler m_MessageDispatch = new Handler(Looper.getMainLooper(), new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            // Recorded for every message code, including statistics, volume and side info, and
            // this is the value play() checks.
            mCurrentState = msg.what;
            if (msg.what == STATE_START) {
                synchronized(statusListenerLock) {
                    // Iterating over a copy lets a listener add or remove status listeners from
                    // inside onStatus. The synchronized lock is re-entrant on this thread, and
                    // changing the live set during iteration would throw
                    // ConcurrentModificationException.
                    Iterator iterator = new HashSet<OnStatusChangedListener>(mOnStatusChangedListeners).iterator();
                    while (iterator.hasNext()) {
                        OnStatusChangedListener onStatusChangedListener = (OnStatusChangedListener) iterator.next();
                        onStatusChangedListener.onStatus(TALPlayerStatus.TALPlayerStatusStarted);
                    }
                }
            } else if (msg.what == STATE_STOP) {
                synchronized(statusListenerLock) {
                    Iterator iterator = new HashSet<OnStatusChangedListener>(mOnStatusChangedListeners).iterator();
                    while (iterator.hasNext()) {
                        OnStatusChangedListener onStatusChangedListener = (OnStatusChangedListener) iterator.next();
                        onStatusChangedListener.onStatus(TALPlayerStatus.TALPlayerStatusStopped);
                    }
                }
            } else if (msg.what == STATE_END_OF_STREAM) {
                synchronized(statusListenerLock) {
                    Iterator iterator = new HashSet<OnStatusChangedListener>(mOnStatusChangedListeners).iterator();
                    while (iterator.hasNext()) {
                        OnStatusChangedListener onStatusChangedListener = (OnStatusChangedListener) iterator.next();
                        onStatusChangedListener.onStatus(TALPlayerStatus.TALPlayerStatusEndOfStream);
                    }
                }
            } else if (msg.what == STATE_STREAM_READY) {
                synchronized(statusListenerLock) {
                    Iterator iterator = new HashSet<OnStatusChangedListener>(mOnStatusChangedListeners).iterator();
                    while (iterator.hasNext()) {
                        OnStatusChangedListener onStatusChangedListener = (OnStatusChangedListener) iterator.next();
                        onStatusChangedListener.onStatus(TALPlayerStatus.TALPlayerStatusStreamReady);
                    }
                }
            } else if (msg.what == STATE_STREAM_NOT_READY) {
                synchronized(statusListenerLock) {
                    Iterator iterator = new HashSet<OnStatusChangedListener>(mOnStatusChangedListeners).iterator();
                    while (iterator.hasNext()) {
                        OnStatusChangedListener onStatusChangedListener = (OnStatusChangedListener) iterator.next();
                        onStatusChangedListener.onStatus(TALPlayerStatus.TALPlayerStatusStreamNotReady);
                    }
                }
            } else if (msg.what == STATE_FIRST_REMOTE_AudioFrame){
                synchronized(statusListenerLock) {
                    Iterator iterator = new HashSet<OnStatusChangedListener>(mOnStatusChangedListeners).iterator();
                    while (iterator.hasNext()) {
                        OnStatusChangedListener onStatusChangedListener = (OnStatusChangedListener) iterator.next();
                        onStatusChangedListener.onStatus(TALPlayerStatus.TALPlayerStatusFirstRemoteAudioFrame);
                    }
                }

            } else if (msg.what == STATE_STATISTICS) {
                synchronized(statisticsListenerLock) {
                    // The listener may have been removed after the message was posted, so null is
                    // checked here rather than relying on the flag.
                    if (onPlayerStatisticsListener != null) {
                        onPlayerStatisticsListener.onPlayerStatistics((PlayMediaStatistics) msg.obj);
                    }
                }
            } else if (msg.what == STATE_REAL_VOLUME) {
                synchronized(realTimeVolumeLevelChangeListenerLock) {
                    if (onPlayerRealTimeVolumeLevelChangeListener != null) {
                        // arg1 carries the level passed to onPlayerRealTimeVolumeChanged.
                        onPlayerRealTimeVolumeLevelChangeListener.onPlayerRealTimeVolumeLevelChange(msg.arg1);
                    }
                }
            } else if (msg.what == STATE_ERROR) {
                synchronized(errorInfoListenerLock) {
                    Iterator iterator = mOnErrorListeners.iterator();
                    while (iterator.hasNext()) {
                        OnErrorListener onErrorListener = (OnErrorListener) iterator.next();
                        // msg.obj holds the TALPlayerError chosen in onError.
                        onErrorListener.onError((TALPlayerError) msg.obj);
                    }
                }
            } else if (msg.what == STATE_SIDE_INFO) {
                // The key must match the one used in onRecvMediaSideInfo, or the array read here
                // is null.
                byte[] byteSideInfo = msg.getData().getByteArray("sideoinfo");

                synchronized(sideInfoListenerLock) {
                    if (onRecvMediaSideInfoListener != null) {
                        onRecvMediaSideInfoListener.onRecvMediaSideInfo(byteSideInfo);
                    }
                }
            }

            // Returning false also lets the Handler run its own handleMessage, which a plain
            // Handler leaves empty.
            return false;
        }
    });

    /**
     * Each callback method only translates an event into a Message for m_MessageDispatch, so
     * listener work never runs on the callback's own thread. The constructor argument 0 is passed
     * through unchanged.
     */
    private UIPlayer mUiplayer = new UIPlayer(0, new UIPlayer.IPlayerCallback() {
        @Override
        public void onTsStart() {
            m_MessageDispatch.sendEmptyMessage(STATE_START);
        }

        @Override
        public void onTsStop() {
            m_MessageDispatch.sendEmptyMessage(STATE_STOP);
        }

        @Override
        public void onVideoSize(int width, int height) {
            TALLog.debug("onVideoSize(): " + width + " x " + height);
            // The width and height are only logged. Listeners receive STREAM_READY without the
            // size.
            m_MessageDispatch.sendEmptyMessage(STATE_STREAM_READY);
        }

        @Override
        public void onFirstAudioFrame() {
            m_MessageDispatch.sendEmptyMessage(STATE_FIRST_REMOTE_AudioFrame);
        }

        @Override
        public void onEndOfSource() {
            m_MessageDispatch.sendEmptyMessage(STATE_END_OF_STREAM);
        }

        @Override
        public void onStreamNotReady() {
            m_MessageDispatch.sendEmptyMessage(STATE_STREAM_NOT_READY);
        }

        @Override
        public void onPlayerStatistics(UIPlayer.TsStatistics videoStatistics, UIPlayer.TsStatistics audioStatistics) {

            // With no statistics listener set, the method returns before allocating anything.
            if (!statisticsListenerLock.get()){
                return ;
            }

            // Members under a take their values from audioStatistics and those under v from
            // videoStatistics. relaySvr and both CPU figures come from the video record.
            PlayMediaStatistics playMediaStatistics = new PlayMediaStatistics();
            playMediaStatistics.a.as.channel = audioStatistics.channel;
            playMediaStatistics.a.as.samplerate = audioStatistics.samplerate;
            playMediaStatistics.a.as.volume = audioStatistics.volume;
            playMediaStatistics.a.as.realTimeVolume = audioStatistics.realTimeVolume;

            playMediaStatistics.a.renderFrameRate = audioStatistics.renderFrameRate;
            playMediaStatistics.a.codecBitRate = audioStatistics.codecBitRate;
            playMediaStatistics.a.codecFrameRate = audioStatistics.codecFrameRate;
            playMediaStatistics.a.transBitRate = audioStatistics.transBitRate;
            playMediaStatistics.a.rxBytes = audioStatistics.rxBytes;

            playMediaStatistics.v.vs.width = videoStatistics.width;
            playMediaStatistics.v.vs.height = videoStatistics.height;

            playMediaStatistics.v.renderFrameRate = videoStatistics.renderFrameRate;
            playMediaStatistics.v.codecBitRate = videoStatistics.codecBitRate;
            playMediaStatistics.v.codecFrameRate = videoStatistics.codecFrameRate;
            playMediaStatistics.v.transBitRate = videoStatistics.transBitRate;
            playMediaStatistics.v.rxBytes = videoStatistics.rxBytes;
            playMediaStatistics.a.jitter = audioStatistics.jitter;
            playMediaStatistics.a.pktLostCount = audioStatistics.pktLostCount;
            playMediaStatistics.a.pktLostRate = audioStatistics.pktLostRate;
            playMediaStatistics.a.ssrc = audioStatistics.ssrc;

            playMediaStatistics.v.jitter = videoStatistics.jitter;
            playMediaStatistics.v.pktLostCount = videoStatistics.pktLostCount;
            playMediaStatistics.v.pktLostRate = videoStatistics.pktLostRate;
            playMediaStatistics.v.ssrc = videoStatistics.ssrc;
            playMediaStatistics.v.streamNetworkQuality = videoStatistics.streamNetworkQuality;
            playMediaStatistics.relaySvr = videoStatistics.relaySvr;
            playMediaStatistics.cpuAppUseage = videoStatistics.cpuAppUseage;
            playMediaStatistics.cpuTotalUseage = videoStatistics.cpuTotalUseage;

            // The object travels as msg.obj and is cast back to PlayMediaStatistics in the
            // dispatcher.
            Message message = m_MessageDispatch.obtainMessage(STATE_STATISTICS, playMediaStatistics);
            m_MessageDispatch.sendMessage(message);
        }

        @Override
        public void onPlayerRealTimeVolumeChanged(int realTimeVolume) {

            if (realTimeVolumeLevelChangeListenerLock.get()) {
                // The level goes in arg1 and arg2 is unused.
                Message message = m_MessageDispatch.obtainMessage(STATE_REAL_VOLUME, realTimeVolume, 0);
                m_MessageDispatch.sendMessage(message);
            }
        }

        @Override
        public void onRecvMediaSideInfo(byte[] sideInfo) {
            // A byte array cannot go in arg1 or arg2, so it is placed in a Bundle attached to the
            // message.
            Message message = m_MessageDispatch.obtainMessage(STATE_SIDE_INFO);
            Bundle   b      = new Bundle();
            b.putByteArray("sideoinfo", sideInfo);
            message.setData(b);
            m_MessageDispatch.sendMessage(message);
        }

        @Override
        public void onStartBuffer() {
            // The buffering, connection and first-packet events only write to the log. No listener
            // is notified of them.
            Log.w(TAG, "onStartBuffer()....");
        }

        @Override
        public void onStopBuffer() {
            Log.w(TAG, "onStopBuffer()....");
        }

        @Override
        public void onNetworkConnected() {
            Log.w(TAG, "onNetworkConnected()....");
        }

        @Override
        public void onFirstPacket() {
            Log.w(TAG, "onFirstPacket()....");
        }

        @Override
        public void onError(int error) {
            // Set here on the callback's thread, then set to the same value again when the Handler
            // processes the STATE_ERROR message.
            mCurrentState = STATE_ERROR;
            TALPlayerError u_error = TALPlayerError.TALMediaErrorUnknown;

            // default is listed first and falls through to the -1 and 1 cases, so any unlisted
            // code maps to Unknown. For example, 7 gives TALMediaErrorUnknown. Code 0 maps to
            // NoError but is still sent to error listeners.
            switch (error)
            {
                default:
                case -1:
                case 1:
                    u_error = TALPlayerError.TALMediaErrorUnknown;
                    break;
                case 0:
                    u_error = TALPlayerError.TALMediaErrorNoError;
                    break;
                case 2:
                    u_error = TALPlayerError.TALMediaErrorBadNetwork;
                    break;
                case 3:
                    u_error = TALPlayerError.TALMediaErrorScheduleServer;
                    break;
                case 4:
                    u_error = TALPlayerError.TALMediaErrorRelayServer;
                    break;
                case 5:
                    u_error = TALPlayerError.TALMediaErrorNoAvailableRelayServer;
                    break;
                case 16:
                    u_error = TALPlayerError.TALMediaErrorInternalError;
                    break;
            }

            // Built directly instead of through obtainMessage; it is delivered the same way.
            Message message = new Message();
            message.what = STATE_ERROR;
            message.obj = u_error;
            m_MessageDispatch.sendMessage(message);
        }
    });
}
