/*
 * Wraps a UIPlayer to pull and play a live stream: callers set the URL, buffering times, sinks,
 * render mode and volume here, and each call is passed on to the UIPlayer, often after an input
 * check. Player events come in through a UIPlayer.IPlayerCallback, are packed into Messages and
 * posted to a Handler on the main looper, so listener methods run only on the main thread. The
 * handler copies the listener set under mListenerLock, stores the message code in mCurrentState,
 * and calls the matching LivePlayerListener method. destroy() clears the listeners and releases
 * the player, after which the methods that check for a null player log and return.
 */
package com.garrora.mediasdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

class TalLivePlayer implements ILivePlayer {
    @Override
    public void addListener(LivePlayerListener listener) {
        // Adds and removes lock on the same object the handler locks while copying the set, so a
        // copy never sees a half-done change.
        synchronized (mListenerLock) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(LivePlayerListener listener) {
        synchronized (mListenerLock) {
            mListeners.remove(listener);
        }
    }

    @Override
    public void removeAllListeners() {
        synchronized (mListenerLock) {
            mListeners.removeAll(mListeners);
        }
    }

    @Override
    public Object getView() {
        return mUiplayer.getView();
    }

    @Override
    public boolean setView(Object holder) {
        return mUiplayer.setView(holder);
    }

    @Override
    public void setURL(String url) {
        // After destroy() the player is null, so this logs and returns instead of throwing.
        if (mUiplayer == null) {
            TALLog.error("setURL(), invalid player.");
            return;
        }
        // An empty or null URL is rejected before mUrl is overwritten, so the last good URL stays
        // in place.
        if (TextUtils.isEmpty(url)) {
            TALLog.error("setURL():url is empty or null");
            return;
        }
        else
        {
            mUrl = url;
            mUiplayer.setPullUrl(url);
        }
    }

    @Override
    public void setMaxBufferingTime(int maxBufferingTime) {
        if (mUiplayer == null) {
            TALLog.error("setMaxBufferingTime(), invalid player.");
            return;
        }
        // Zero or negative values are logged and dropped; the UIPlayer gets only positive
        // buffering times, passed to its max cache time.
        if (maxBufferingTime <= 0) {
            TALLog.error("setMaxBufferingTime():illegal value");
            return;
        }
        mUiplayer.setMaxCacheTime(maxBufferingTime);
    }

    @Override
    public void setPresentTime(int presentTime) {
        if (mUiplayer == null) {
            TALLog.error("setPresentTime(), invalid player.");
            return;
        }
        // Positive values become the UIPlayer's minimum cache time; anything else is logged and
        // ignored.
        if (presentTime <= 0) {
            TALLog.debug("SetPresentTime():illegal value");
            return;
        }
        mUiplayer.setMinCacheTime(presentTime);
    }

    @Override
    public void setVideoSink(final CaptureCommon.PlayerVideoSinkListener sink)
    {
        mUiplayer.setVideoSink(sink);
    }

    @Override
    public void setAudioSink(final CaptureCommon.PlayerAudioSinkListener sink)
    {
        mUiplayer.setAudioSink(sink);
    }

    @Override
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int samplesperframe)
    {
        // Invalid input returns 0 without calling the player, so a 0 result alone does not show
        // that the parameters were applied.
        if(sampleRate <= 0 || channel <= 0 || samplesperframe <= 0 )
        {
            return 0;
        }

        return mUiplayer.setPlaybackAudioFrameParameters(sampleRate, channel, samplesperframe);
    }

    @Override
    public int setExternalAudioSink(boolean enable)
    {
        return mUiplayer.setExternalAudioSink(enable);
    }

    @Override
    public void setSnapshotListener(final CaptureCommon.SnapshotListener listener)
    {
        mUiplayer.setSnapshotCallBack(listener);
    }

    @Override
    public int snapshot(int snapshotType)
    {
        // Each call passes the next index and then increments it: the first snapshot gets 0, the
        // second 1, and so on, which lets a snapshot listener match results to requests.
        return mUiplayer.snapshot(snapshotType, snapshotIndex++);
    }

    @Override
    public void enableChangePlaySpeed(boolean enable)
    {
        mUiplayer.enableChangePlaySpeed(enable);
    }

	@Override
	public void play() {
        if (mUiplayer == null) {
            TALLog.error("play(), invalid player.");
            return;
        }
		// mCurrentState holds the code of the last handled message, not just start or stop. For
		// example, after a statistics message it is 9, so play() stops the player before starting
		// again; only the idle (0) and stopped (2) codes skip the stop.
		if ((mCurrentState != STATE_STOP) && (mCurrentState != STATE_IDEL))
		{
			TALLog.debug("play current state is invalid:" + mCurrentState);
            mUiplayer.stop();
		}
        mUiplayer.play();
	}

	@Override
	public void stop() {
        if (mUiplayer == null) {
            TALLog.error("stop(), invalid player.");
            return;
        }
        mUiplayer.stop();
	}

    @Override
    public boolean muteStreamVideo(boolean set)
    {
        if (mUiplayer == null) {
            TALLog.error("muteStreamVideo(), invalid player.");
            return false;
        }

        // Video muting is done by switching the pull to audio only, and the flag changes only when
        // the player reports 0. A failed call leaves isMutedVideo as it was.
        int result = mUiplayer.controlPullAudioOnly(set);

        if(result == 0)
        {
            isMutedVideo = set;
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean isStreamVideoMuted()
    {
        return isMutedVideo;
    }

    public void destroy() {
        if (mUiplayer == null) {
            TALLog.error("destroy(), invalid player.");
            return;
        }
        // Listeners are removed first, so messages still queued on the handler find an empty set
        // and are dropped rather than reaching listeners of a released player.
        removeAllListeners();
        mUiplayer.release();
        // Nulling the player makes a second destroy(), and the other null-checked methods, log and
        // return.
        mUiplayer = null;
    }

    @Override
    public void mute(boolean set) {
        if (mUiplayer == null) {
            TALLog.error("mute(), invalid player.");
            return;
        }
        // Muting sets the player volume to 0 rather than pausing audio. Unmuting restores the
        // stored volume: 99 by default, or the last value given to setVolume.
        if (set) {
            mUiplayer.setVolume(0);
        }
        else
        {
            mUiplayer.setVolume(volume);
        }
    	// The flag is set even though the setVolume results are not checked here, unlike
    	// muteStreamAudio.
    	isMuted = set;
    }

    @Override
    public boolean muteStreamAudio(boolean set)
    {
        if (mUiplayer == null) {
            TALLog.error("mute(), invalid player.");
            return false;
        }

        int result = 0;
        if (set) {
            result = mUiplayer.setVolume(0);
        }
        else
        {
            result = mUiplayer.setVolume(volume);
        }

        // Only a 0 result from the player updates isMuted, so the flag follows the last volume
        // change that worked.
        if(0 == result) {
            isMuted = set;
            return true;
        }
        return false;
    }

    public void setVolume(int volume) {
        // The value is stored first, so a later unmute through mute(false) or
        // muteStreamAudio(false) restores this level.
        this.volume = volume;
        mUiplayer.setVolume(volume);
    }

    @Override
    public boolean isMuted() {
    	return isMuted;
    }

    @Override
    public boolean isStreamAudioMuted()
    {
        // Reads the same flag as isMuted(), so mute() and muteStreamAudio() both affect it.
        return isMuted;
    }

    @Override
    public boolean isPlaying() {
        if (mUiplayer == null) {
            TALLog.error("isPlaying(), invalid player.");
            return false;
        }
        return mUiplayer.IsPlaying();
    }

    @Override
    public PlayMediaStatistics[] getStatistics() {
        if (mUiplayer == null) {
            TALLog.error("PlayMediaStatistics(), invalid player.");
            return null;
        } else
            return mUiplayer.GetStatistics();
    }

    @Override
    public void setClearWindowWhenStop(boolean set) {
        // The choice is stored even when the player is null, but it reaches the UIPlayer only if
        // one exists.
        m_clearWhenstop = set;
        if (mUiplayer == null) {
            TALLog.error("PlayMediaStatistics(), invalid player.");
            return;
        } else
            mUiplayer.SetClearWindowWhenStop(set);
    }

    @Override
    public void SetPlayerViewContentMode(int contentMode) {
        mUiplayer.setRenderMode(contentMode);
    }

    @Override
    public int GetPlayerViewContentMode()
    {
        return mUiplayer.getRenderMode();
    }

	public TalLivePlayer() {
        mCurrentState = STATE_IDEL;

        // The handler is created before the UIPlayer, because the player callbacks post to
        // m_MessageDispatch and need it to exist.
        m_MessageDispatch = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                ArrayList<LivePlayerListener> listeners = new ArrayList<LivePlayerListener>();
                synchronized (mListenerLock) {
                    // Copying the set inside the lock and calling the listeners outside it keeps
                    // listener code from running under the lock, and lets a listener add or remove
                    // listeners during a callback.
                    for (LivePlayerListener tmpListener : mListeners) listeners.add(tmpListener);
                    // With no listeners the method returns before mCurrentState is written, so
                    // events handled while nobody listens do not change the state that play()
                    // checks.
                    if (mListeners.size() == 0) {
                        Log.w(TAG, "the Listener is not set");
                        return false;
                    }
                }
                // Every message code, including size, statistics and volume, is stored here as the
                // current state.
                mCurrentState = msg.what;
                if (msg.what == STATE_START) {
                    for (LivePlayerListener tmpListener: listeners     ) {
                        tmpListener.onStarted();
                    }
                } else if (msg.what == STATE_START_BUFFERING) {
                    for (LivePlayerListener tmpListener : listeners) {
                        tmpListener. onStartBuffering();
                    }
                } else if (msg.what == STATE_STOP_BUFFERING) {
                    for (LivePlayerListener tmpListener : listeners) {
                        tmpListener.onStopBuffering();
                    }
                }
                else if (msg.what == STATE_STOP) {
                    for (LivePlayerListener tmpListener : listeners) {
                        tmpListener.onStopped();
                    }
                }
                else if (msg.what == STATE_NETWORK_CONNECTED) {
                    for (LivePlayerListener tmpListener : listeners) {
                        tmpListener.onNetworkConnected();
                    }
                }
                else if (msg.what == STATE_FIRST_PACKET) {
                    for (LivePlayerListener tmpListener : listeners) {
                        tmpListener.onFirstPacket();
                    }
                }
                else if (msg.what == STATE_VIDEO_SIZE) {
                    for (LivePlayerListener tmpListener : listeners) {
                        tmpListener.onVideoSize(msg.arg1, msg.arg2);
                    }
                }
                else if (msg.what == STATE_STATISTICS) {
                    for (LivePlayerListener tmpListener : listeners) {
                        tmpListener.onPlayerStatistics((PlayMediaStatistics)msg.obj);
                    }
                }
                else if (msg.what == STATE_REAL_VOLUME) {
                    // The realtime volume flag is taken as a monitor while listeners are called;
                    // the callback only checks its boolean value before posting.
                    synchronized (realTimeVolumeLevelChangeListenerLock) {
                        for (LivePlayerListener tmpListener : listeners) {
                            tmpListener.onPlayerRealTimeVolumeLevelChange(msg.arg1);
                        }
                    }
                }
                else if (msg.what == STATE_ERROR) {
                    for (LivePlayerListener tmpListener : listeners) {
                        tmpListener.onError((TALPlayerError)msg.obj);
                    }
                }
                else if (msg.what == STATE_SIDE_INFO) {
                    Bundle bd = msg.getData();
                    // The key must match the one used in onRecvMediaSideInfo; a different key
                    // would give listeners null.
                    byte[] sideoinfo = bd.getByteArray("sideoinfo");
                    for (LivePlayerListener tmpListener : listeners) {
                        tmpListener.onRecvMediaSideInfo(sideoinfo);
                    }
                }
                else if (msg.what == STATE_FIRST_REMOTE_AudioFrame)
                {
                    for (LivePlayerListener tmpListener : listeners) {
                        tmpListener.onFirstAudioFrame();
                    }
                }
                return false;
            }
        });
        // The first constructor argument 1 is passed to UIPlayer as is. Each callback below only
        // posts a message, so the player's thread never calls listeners directly.
        mUiplayer = new UIPlayer(1, new UIPlayer.IPlayerCallback() {
            @Override
            public void onTsStart() {
                m_MessageDispatch.sendEmptyMessage(STATE_START);
            }
            @Override
            public void onTsStop() {
                m_MessageDispatch.sendEmptyMessage(STATE_STOP);
            }

            @Override
            public void onStartBuffer() {
                m_MessageDispatch.sendEmptyMessage(STATE_START_BUFFERING);
            }

            @Override
            public void onStopBuffer() {
                m_MessageDispatch.sendEmptyMessage(STATE_STOP_BUFFERING);
            }

            @Override
            public void onNetworkConnected() {
                m_MessageDispatch.sendEmptyMessage(STATE_NETWORK_CONNECTED);
            }

            @Override
            public void onFirstPacket() {
                m_MessageDispatch.sendEmptyMessage(STATE_FIRST_PACKET);
            }

            @Override
            public void onVideoSize(int width, int height) {
                TALLog.debug("onVideoSize(): " + width + " x " + height);
                // Width and height travel in arg1 and arg2, so no object is created for them.
                Message message = new Message();
                message.what = STATE_VIDEO_SIZE;
                message.arg1 = width;
                message.arg2 = height;
                m_MessageDispatch.sendMessage(message);
            }

            @Override
            public void onFirstAudioFrame() {
                TALLog.debug("onFirstAudioFrame()");
                m_MessageDispatch.sendEmptyMessage(STATE_FIRST_REMOTE_AudioFrame);
            }

            @Override
            public void onStreamNotReady() {

            }

            @Override
            public void onEndOfSource() {
                Message message = new Message();
                message.what = STATE_ERROR;
                // The end of the source is reported to listeners as an error carrying
                // TALMediaErrorEndOfStream, through the same path as other errors.
                message.obj = TALPlayerError.TALMediaErrorEndOfStream;
                m_MessageDispatch.sendMessage(message);
            }

            @Override
            public void onPlayerStatistics(UIPlayer.TsStatistics videoStatistics, UIPlayer.TsStatistics audioStatistics)
            {
                // Copies the separate video and audio statistics into one PlayMediaStatistics;
                // relaySvr is taken from the video side only.
                PlayMediaStatistics ps = new PlayMediaStatistics();
                ps.a.as.channel = audioStatistics.channel;
                ps.a.as.samplerate = audioStatistics.samplerate;
                ps.a.as.volume = audioStatistics.volume;
                ps.a.as.realTimeVolume = audioStatistics.realTimeVolume;
                ps.a.renderFrameRate = audioStatistics.renderFrameRate;
                ps.a.codecBitRate = audioStatistics.codecBitRate;
                ps.a.codecFrameRate = audioStatistics.codecFrameRate;
                ps.a.transBitRate = audioStatistics.transBitRate;

                ps.v.vs.width = videoStatistics.width;
                ps.v.vs.height = videoStatistics.height;
                ps.v.renderFrameRate = videoStatistics.renderFrameRate;
                ps.v.codecBitRate = videoStatistics.codecBitRate;
                ps.v.codecFrameRate = videoStatistics.codecFrameRate;
                ps.v.transBitRate = videoStatistics.transBitRate;

                ps.a.jitter = audioStatistics.jitter;
                ps.a.pktLostCount = audioStatistics.pktLostCount;
                ps.a.pktLostRate = audioStatistics.pktLostRate;
                ps.a.ssrc = audioStatistics.ssrc;

                ps.v.jitter = videoStatistics.jitter;
                ps.v.pktLostCount = videoStatistics.pktLostCount;
                ps.v.pktLostRate = videoStatistics.pktLostRate;
                ps.v.ssrc = videoStatistics.ssrc;
                ps.v.streamNetworkQuality = videoStatistics.streamNetworkQuality;

                ps.relaySvr = videoStatistics.relaySvr;
                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(STATE_STATISTICS, ps));
            }

            @Override
            public void onPlayerRealTimeVolumeChanged(int volume)
            {
                // Volume messages are posted only while this flag reads true, and it starts false.
                // While it stays false, onPlayerRealTimeVolumeLevelChange is never called.
                if (realTimeVolumeLevelChangeListenerLock.get()) {
                    m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(STATE_REAL_VOLUME, volume, 0));
                }
            }

            @Override
            public void onRecvMediaSideInfo(byte[] sideinfo)
            {

                Message msg = m_MessageDispatch.obtainMessage(STATE_SIDE_INFO);
                Bundle bd = new Bundle();
                // The byte array goes in a Bundle because a Message has no array field.
                bd.putByteArray("sideoinfo", sideinfo);
                msg.setData(bd);
                m_MessageDispatch.sendMessage(msg);
            }

            @Override
            public void onError(int err) {
                // The state is written here on the callback's thread and again on the main thread
                // when the handler processes the error message, if any listeners are set.
                mCurrentState = STATE_ERROR;
                int errorCode = err;
                TALPlayerError error = TALPlayerError.TALMediaErrorUnknown;
                // native error codes mapped to player errors
                switch (errorCode) {
                    case 0:
                        error = TALPlayerError.TALMediaErrorNoError;
                        break;
                    case 1:
                        error = TALPlayerError.TALMediaErrorBadStream;
                        break;
                    case 2:
                        error = TALPlayerError.TALMediaErrorConnectStreamFailed;
                        break;
                    case 16:
                        error = TALPlayerError.TALMediaErrorInternalError;
                        break;
                    default:
                        error = TALPlayerError.TALMediaErrorUnknown;
                        break;
                }
                Message message = new Message();
                message.what = STATE_ERROR;
                message.obj = error;
                m_MessageDispatch.sendMessage(message);
            }
        });

        mListeners = new HashSet<LivePlayerListener>();
        mUrl = null;
        mCurrentState = STATE_IDEL;
        isMuted = false;
        isMutedVideo = false;
    }

	private static final String TAG = "TalLivePlayer";
	/**
	 * These codes serve both as Message.what values and as values of mCurrentState.
	 */
	private static final int STATE_IDEL = 0;
    private static final int STATE_START = 1;
    private static final int STATE_STOP = 2;
    private static final int STATE_START_BUFFERING = 3;
    private static final int STATE_STOP_BUFFERING = 4;
    private static final int STATE_NETWORK_CONNECTED = 5;
    private static final int STATE_FIRST_PACKET  = 6;
    private static final int STATE_VIDEO_SIZE = 7;
    private static final int STATE_ERROR = 8;
    private static final int STATE_STATISTICS = 9;
    private static final int STATE_REAL_VOLUME = 10;
    private static final int STATE_SIDE_INFO = 11;
    private static final int STATE_FIRST_REMOTE_AudioFrame = 12;
    /**
     * Used only as a monitor object around the listener set; its boolean value is never read.
     */
    private final AtomicBoolean mListenerLock = new AtomicBoolean();
	private final AtomicBoolean realTimeVolumeLevelChangeListenerLock = new AtomicBoolean(false);

    private HashSet<LivePlayerListener> mListeners;
    private String mUrl;
    private int mCurrentState;
    private boolean isMuted = false;
    private boolean isMutedVideo = false;
    private int snapshotIndex = 0;

    private UIPlayer mUiplayer;
	/**
	 * Level restored on unmute; setVolume replaces it.
	 */
	private int volume = 99;
	private boolean m_clearWhenstop = true;
	/**
	 * Handler on the main looper that every player event goes through.
	 */
	private Handler m_MessageDispatch = null;
}
