/*
 * Wraps a native media player. The constructor hands native Create a forwarder that passes each
 * player event on to the caller's callback, and the native methods below then drive playback. A
 * SurfaceView or TextureView given to setView reports its surfaces through a listener to
 * setSurface, which passes each one to native code with the stored render mode and clear-on-stop
 * flag. Video frames, audio frames and snapshots reach the caller through shared forwarding
 * objects that read the current listener field on every call. GetStatistics has native code fill
 * two TsStatistics and copies them into one PlayMediaStatistics, and release detaches the view
 * listener before calling native destory.
 */
package com.garrora.mediasdk;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

class UIPlayer {
    private static final String TAG = "UIPlayer";
    public static final int NETWORK_QUALITY_SNQ_GOOD = 0;
    public static final int NETWORK_QUALITY_SNQ_GENERAL = 1;
    public static final int NETWORK_QUALITY_SNQ_POOR = 2;
    public static final int NETWORK_QUALITY_SNQ_UNKNOWN = -1;

    /**
     * Render modes; the current one is held in m_RenderMode and sent both by
     * SetPlayerViewContentMode and with each surface in setPreviewSurface.
     */
    public static final int PLAYER_RENDER_KEEP_RATIO_BLACK = 0;
    public static final int PLAYER_RENDER_KEEP_RATIO_CUT = 1;
    private View mView=null;
    /**
     * Kept in Java so that each surface later handed over by setSurface reuses the mode last
     * chosen through setRenderMode.
     */
    private int m_RenderMode = 0;//PLAYER_RENDER_KEEP_RATIO_BLACK
    /**
     * Sent again on each non-null surface, so a flag set before any view exists still reaches
     * native code once a surface arrives.
     */
    private boolean m_clearWhenstop=true;
    /**
     * The caller's callback is not null-checked; with null, the forwarder would throw a
     * NullPointerException on the first event that native code reports.
     */
    public UIPlayer(int type, final IPlayerCallback callback) {
        mView = null;
        Create(type, new IPlayerCallback() {
            public void onTsStart() {
                callback.onTsStart();
            }
            public void onStartBuffer() {
                callback.onStartBuffer();
            }
            public void onStopBuffer() {
                callback.onStopBuffer();
            }
            public void onTsStop() {
                callback.onTsStop();
            }
            public void onEndOfSource() {
                callback.onEndOfSource();
            }
            public void onNetworkConnected() {
                callback.onNetworkConnected();
            }
            public void onFirstPacket() { callback.onFirstPacket(); }
            public void onVideoSize(int width, int height) { callback.onVideoSize(width, height); }
            public void onFirstAudioFrame() { callback.onFirstAudioFrame(); }
            public void onError(int error) {
                callback.onError(error);
            }
            public void onStreamNotReady() {
                callback.onStreamNotReady();
            }
            public void onPlayerStatistics(TsStatistics video, TsStatistics audio) { callback.onPlayerStatistics(video, audio); }
            public void onPlayerRealTimeVolumeChanged(int volume){ callback.onPlayerRealTimeVolumeChanged(volume); }
            public void onRecvMediaSideInfo(byte[] sideInfo) {callback.onRecvMediaSideInfo(sideInfo); }
        });
    }

    public interface IPlayerCallback {
        void onTsStart();
        void onStartBuffer();
        void onStopBuffer();
        void onTsStop();
        void onEndOfSource();
        void onNetworkConnected();
        void onFirstPacket();
        void onVideoSize(int width, int height);
        void onFirstAudioFrame();
        void onError(int error);
        void onStreamNotReady();
        /**
         * The first argument carries the video statistics and the second the audio statistics.
         */
        void onPlayerStatistics(TsStatistics video, TsStatistics audio);
        void onPlayerRealTimeVolumeChanged(int volume);
        void onRecvMediaSideInfo(byte[] sideInfo);
    }

    /**
     * Has the private native overload fill two fresh TsStatistics objects, then copies selected
     * fields into a single PlayMediaStatistics inside a one-element array; rxBytes and the CPU
     * fields are not copied.
     */
    public PlayMediaStatistics[] GetStatistics() {
        PlayMediaStatistics[] media_statistics = new PlayMediaStatistics[1];
        TsStatistics videoStatistics = new TsStatistics();
        TsStatistics audioStatistics = new TsStatistics();
        GetStatistics(videoStatistics, audioStatistics);

        PlayMediaStatistics statistics = new PlayMediaStatistics();
        media_statistics[0] = statistics;

        /* audio */
        statistics.a.as.channel      = audioStatistics.channel;
        statistics.a.as.samplerate   = audioStatistics.samplerate;
        statistics.a.as.volume       = audioStatistics.volume;
        statistics.a.as.realTimeVolume     = audioStatistics.realTimeVolume;
        statistics.a.renderFrameRate        = audioStatistics.renderFrameRate;
        statistics.a.codecBitRate           = audioStatistics.codecBitRate;
        statistics.a.codecFrameRate         = audioStatistics.codecFrameRate;
        statistics.a.transBitRate           = audioStatistics.transBitRate;

        /* video */
        statistics.v.vs.width = videoStatistics.width;
        statistics.v.vs.height= videoStatistics.height;
        statistics.v.renderFrameRate = videoStatistics.renderFrameRate;
        statistics.v.codecBitRate   = videoStatistics.codecBitRate;
        statistics.v.codecFrameRate = videoStatistics.codecFrameRate;
        statistics.v.transBitRate   = videoStatistics.transBitRate;

        /* audio */
        statistics.a.jitter        = audioStatistics.jitter;
        statistics.a.pktLostCount  = audioStatistics.pktLostCount;
        statistics.a.pktLostRate   = audioStatistics.pktLostRate;
        statistics.a.ssrc          = audioStatistics.ssrc;

        /* video */
        statistics.v.jitter        = videoStatistics.jitter;
        statistics.v.pktLostCount  = videoStatistics.pktLostCount;
        statistics.v.pktLostRate   = videoStatistics.pktLostRate;
        statistics.v.ssrc          = videoStatistics.ssrc;

        // Network quality and the relay server address come only from the video statistics; the
        // audio values of these fields are ignored.
        statistics.v.streamNetworkQuality = videoStatistics.streamNetworkQuality;

        /* relay svr */
        statistics.relaySvr = videoStatistics.relaySvr;
        return media_statistics;
    }

    public Object getView() {
        return mView;
    }

    /**
     * A null surface tells native code to drop the current one; the clear-on-stop flag is sent
     * only after a real surface has been set, never for null.
     */
    private void setSurface(Surface surface){
        Log.i(TAG, "surfaceCreated()......");
        setPreviewSurface(surface, m_RenderMode);
        if (surface != null){
            SetClearWindowWhenStop(m_clearWhenstop);
        }
    }

    /**
     * surfaceChanged does nothing, so a size change on a SurfaceView does not hand the surface
     * over again.
     */
    private SurfaceHolder.Callback surfaceHolderListener = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            setSurface(holder.getSurface());
        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            setSurface(null);
        }
    };
    private TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Each callback wraps the texture in a new Surface object before passing it on.
            setSurface(new Surface(surface));
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Log.i(TAG,"[UIPlayer] onSurfaceTextureSizeChanged() with:"+width+" height:"+height);
            // Clears the old surface first, then passes a new Surface over the same texture, so
            // native code picks up the new size.
            setSurface(null);
            setSurface(new Surface(surface));

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            setSurface(null);
            // Returning true lets the TextureView release the SurfaceTexture itself once the
            // surface has been cleared.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * Returns false when called off the main thread, for null, or for any class other than exactly
     * SurfaceView or TextureView; class names are compared, so subclasses of either are rejected.
     */
    public boolean setView(Object view) {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            TALLog.debug("[UIPublisher] setPreviewView() not in UI thread\n");
            return false;
        }
        if (view == null) {
            Log.e(TAG ,"setSurfaceView(), invalid SurfaceView.");
            return false;
        }

        // Detaches the listener from the previous view before the new view is checked, so the old
        // view stops sending surfaces to this player.
        if (mView != null) {
            if (mView.getClass().getName().equals("android.view.SurfaceView")) {
                ((SurfaceView) mView).getHolder().removeCallback(surfaceHolderListener);
            } else if (mView.getClass().getName().equals("android.view.TextureView")) {
                ((TextureView) mView).setSurfaceTextureListener(null);
            }
        }
        if (view.getClass().getName().equals("android.view.SurfaceView")
                || view.getClass().getName().equals("android.view.TextureView")) {

            mView = (View)view;
            // The view stays hidden while its listener is attached and is shown again at the end;
            // a SurfaceView then delivers its surface later through surfaceCreated.
            mView.setVisibility(View.INVISIBLE);
            if (view.getClass().getName().equals("android.view.SurfaceView")) {
                SurfaceHolder holder = ((SurfaceView)view).getHolder();
                holder.addCallback(surfaceHolderListener);
            } else {
                ((TextureView)view).setSurfaceTextureListener(mSurfaceTextureListener);
                // If the texture is already available, onSurfaceTextureAvailable will not fire for
                // it, so the surface is handed over right away.
                if (((TextureView)view).getSurfaceTexture() != null)
                {
                    setSurface(new Surface(((TextureView)view).getSurfaceTexture()));
                }
            }

            mView.refreshDrawableState();
            mView.setVisibility(View.VISIBLE);

            return true;
        } else {
            return false;
        }
    }

    public int getRenderMode(){ return m_RenderMode; }

    /**
     * Applies the mode to native code at once and stores it so later surfaces use it too.
     */
    public void setRenderMode(int renderMode){ m_RenderMode = renderMode; SetPlayerViewContentMode(renderMode); }

    /**
     * Stored as well, so setSurface can send it again whenever a new surface appears.
     */
    public void setClearWindowMode(boolean clearWhenstop) { m_clearWhenstop = clearWhenstop; SetClearWindowWhenStop(m_clearWhenstop); }

    /**
     * The listener is removed before destory so that later surface events cannot call into a
     * destroyed native player; mView keeps its reference.
     */
    public void release() {
        if (mView != null) {
            if (mView.getClass().getName().equals("android.view.SurfaceView")) {
                ((SurfaceView) mView).getHolder().removeCallback(surfaceHolderListener);
            } else if (mView.getClass().getName().equals("android.view.TextureView")) {
                ((TextureView) mView).setSurfaceTextureListener(null);
            }
        }

        destory();
    }

    /**
     * Avtype 1 is used for the video sink here. The native sink is registered only on the first
     * non-null listener; later swaps just change the field, because the shared callback reads it
     * for every frame. Passing null resets the native sink.
     */
    public void setVideoSink(CaptureCommon.PlayerVideoSinkListener videoSinkListener) {
        if (this.videoSinkListener == null && videoSinkListener != null) {
            setMediaSink(1, mediaFrameCallback);
        } else if (videoSinkListener == null) {
            resetMediaSink(1);
        }
        this.videoSinkListener = videoSinkListener;
    }
    /**
     * Same pattern as setVideoSink with avtype 2: register once, swap the field freely, reset on
     * null.
     */
    public void setAudioSink(CaptureCommon.PlayerAudioSinkListener audioSinkListener) {
        if (audioSinkListener != null && this.audioSinkListener == null) {
            setMediaSink(2, mediaFrameCallback);
        } else if (audioSinkListener == null) {
            resetMediaSink(2);
        }
        this.audioSinkListener = audioSinkListener;
    }

    /**
     * Registers the shared forwarder with native code on every call, even when the listener is
     * null; snapshots then arrive and are dropped.
     */
    public void setSnapshotCallBack(CaptureCommon.SnapshotListener snapshotListener) {
        this.snapshotListener = snapshotListener;
        setSnapshotCallBack(snapshotCallback);
    }

    private CaptureCommon.PlayerVideoSinkListener videoSinkListener = null;
    private CaptureCommon.PlayerAudioSinkListener audioSinkListener = null;
    private CaptureCommon.SnapshotListener snapshotListener = null;

    public interface IMediaFrameCallback {
        void onVideoFrame(int videoType, int width, int height, byte[] y_data, byte[] u_data, byte[] v_data, int y_stride, int u_stride, int v_stride);
        void onAudioFrame(byte[] data, int length, int layer);
    }

    public interface ISnapshotCallback {
        void onSnapshot(byte[] data, int type);
    }
    /**
     * Shared by both sinks; frames of a type with no listener set are discarded here.
     */
    IMediaFrameCallback mediaFrameCallback = new IMediaFrameCallback() {
        @Override
        public void onAudioFrame(byte[] data, int length, int layer) {
            if (audioSinkListener != null) {
                audioSinkListener.onAudioFrame(data, length, layer);
            }
        }

        @Override
        public void onVideoFrame(int videoType, int width, int height, byte[] y_data, byte[] u_data, byte[] v_data, int y_stride, int u_stride, int v_stride) {
            if (videoSinkListener != null) {
                // A new VideoFrame is built for every frame; the three plane arrays are passed by
                // reference, not copied here.
                CaptureCommon.VideoFrame frame = new CaptureCommon.VideoFrame();
                frame.videoType = CaptureCommon.VideoDataType.fromInteger(videoType);
                frame.videoWidth = width;
                frame.videoHeight = height;
                // The packed data field stays null because the frame arrives as separate Y, U and
                // V planes with their own strides.
                frame.data = null;
                frame.y_data = y_data;
                frame.u_data = u_data;
                frame.v_data = v_data;
                frame.y_stride = y_stride;
                frame.u_stride = u_stride;
                frame.v_stride = v_stride;
                videoSinkListener.onVideoFrame(frame);
            }
        }
    };
    ISnapshotCallback snapshotCallback = new ISnapshotCallback() {
        @Override
        public void onSnapshot(byte[] data, int type) {
            if (snapshotListener != null) {
                snapshotListener.onSnapshot(data, type);
            }
        }
    };

    /**
     * Called once from the constructor; the forwarder passed here is the only route from native
     * code to the caller's IPlayerCallback.
     */
    native int Create(int busType, UIPlayer.IPlayerCallback player_listener);
    public native int destory();
    public native int setPullUrl(String url);
    public native int setPullStreamId(String streamId);
    public native int setConfId(String confId);
    public native int play();
    public native int stop();
    public native boolean IsPlaying();
    public native boolean IsLoaded();
    public native void enableChangePlaySpeed(boolean bchange);
    public native int setMinCacheTime(int minTimems);
    public native int setMaxCacheTime(int maxTimems);
    public native int getRealTimeVolumeLevel();
    public native int getCacheTime();
    public native int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode);
    /**
     * Returns a long token that RemovePreviewSurface later takes to detach that same view.
     */
    public native long AddPreviewSurface(Object view);
    public native int RemovePreviewSurface(long windowToken);
    public native void SetPlayerViewContentMode(int type);
    public native void SetClearWindowWhenStop(boolean bClear);
    private native void GetStatistics(TsStatistics videoStatistics, TsStatistics audioStatistics);
    public native int setPreviewSurface(Object surface, int viewMode);
    public native int setVolume(int volume);
    public native int setExternalAudioSink(boolean enable);
    public native int controlPullAudioOnly(boolean bPullAudioOnly);
    public native int setMediaSink(int avtype, IMediaFrameCallback callback);
    public native int resetMediaSink(int avtype);
    public native int setSnapshotCallBack(ISnapshotCallback callback);
    public native int snapshot(int avtype, int type);

    // jni callback
    long mInstance = 0;
    long windowToken = 0;
    long mCallback = 0;
    long mSnapshotCallback = 0;
    long mPlayerCallback = 0;
    /**
     * Filled in place by the native GetStatistics; one instance holds video values and the other
     * holds audio values.
     */
    class TsStatistics {
        public int channel;
        public int samplerate;
        public int volume;
        public short realTimeVolume;

        public float renderFrameRate;
        public float codecBitRate;
        public float codecFrameRate;
        public float transBitRate;

        public int width;
        public int height;

        public int jitter;
        public int pktLostCount;
        public int pktLostRate;
        public int ssrc;

        /**
         * Neither rxBytes nor the CPU usage fields are copied by GetStatistics into
         * PlayMediaStatistics.
         */
        public float    rxBytes;

        public float cpuAppUseage;
        public float cpuTotalUseage;

        //网络质量
        public int   streamNetworkQuality;

        public String relaySvr; //proxy ServerIP
    }
}
