/*
 * Plays PCM pulled from a native instance through a streaming AudioTrack on a dedicated thread.
 * open() fixes the stream type, format, per-frame byte size and a track buffer rounded to whole
 * frames, and start() must follow it because run() reads those fields. start() and stop() share
 * the isRunning flag, and stop() joins the thread. Each loop pass in run() asks native renderFrame
 * for one frame and writes it in small chunks; on exit run() releases the track and gives up the
 * audio focus it requested.
 */
package com.garrora.mediasdk;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/*
 * Playout enginee call back from Java and Play the audio source.
 *
 * @file CloudAudioRender.java
 */
public class CloudAudioRender implements Runnable {
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private static final String TAG = "CloudAudioRender";
    private int mSampleRate;
    private int mChannelConfig;
    private int mAudioFormat;
    private int mAudioRenderBufferSize;

    private int mSampleBufferSize;
    private Thread mAudioRenderThread = null;
    private int mMode;
    private long mNativeInstance = 0;

    /**
     * Focus changes are only logged; playback is neither paused nor ducked here.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                TALLog.debug( "CloudAudioRenderAudioManager.AUDIOFOCUS_LOSS");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                TALLog.debug( "CloudAudioRenderAudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                TALLog.debug( "CloudAudioRenderAudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                TALLog.debug( "CloudAudioRenderAudioManager.AUDIOFOCUS_GAIN");
            }
        }
    };

    public CloudAudioRender(long nativeInstance) {
        mNativeInstance = nativeInstance;
    }

    /**
     * audio playout init
     *
     * @param sampleRate            采样率
     * @param channelCount          声道数
     * @param byteSange             采样字节数
     * @param samplePerFrame        音频帧需要的采样数
     * @param streamType            STREAM_MUSIC 或 STREAM_VOICE_CALL，其余按 STREAM_MUSIC 处理
     */

    public int open(int sampleRate, int channelCount, int byteSange, int samplePerFrame, int streamType) {
        TALLog.debug( "CloudAudioRender open stream type " + streamType);
        mMode = streamType;

        // Any stream type other than music or voice call falls back to music.
        switch (mMode) {
            case AudioManager.STREAM_MUSIC:
            case AudioManager.STREAM_VOICE_CALL:
                break;
            default:
                mMode = AudioManager.STREAM_MUSIC;
                break;
        }

        mSampleRate = sampleRate;
        mChannelConfig = (channelCount == 2) ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        mAudioFormat = (byteSange == 2) ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
        // Bytes in one frame, for example 480 samples * 2 channels * 2 bytes = 1920.
        mSampleBufferSize = samplePerFrame * (channelCount * byteSange);
        int bufferSize = AudioTrack.getMinBufferSize(mSampleRate, mChannelConfig, mAudioFormat);
        // Rounds the minimum size up to whole frames and always adds at least part of a frame:
        // 3840 becomes (3840 + 1920) / 1920 * 1920 = 5760, and 4000 also becomes 5760.
        mAudioRenderBufferSize = (bufferSize + mSampleBufferSize) / mSampleBufferSize * mSampleBufferSize;
        TALLog.debug( "CloudAudioRender min buffer size: " + bufferSize + " mAudioRenderBufferSize:" + mAudioRenderBufferSize);
        return 0;
    }

    public void start() {
        TALLog.debug( "CloudAudioRender start isRunning:" + isRunning.toString());
        // compareAndSet lets only one playback thread run per started period.
        if (isRunning.compareAndSet(false, true)) {
            mAudioRenderThread = new Thread(this);
            mAudioRenderThread.start();
        }

    }

    public void stop() {
        TALLog.debug( "CloudAudioRender stop isRunning:" + isRunning.toString());
        try {
            // join waits for run() to finish the frame in progress, stop the track and release it.
            if (isRunning.compareAndSet(true, false)) {
                mAudioRenderThread.join();
                mAudioRenderThread = null;
            }
        } catch (Exception e) {
            TALLog.debug( "CloudAudioRenderstop exception:" + e.getStackTrace().toString());
        }
    }

    @Override
    public void run() {
        AudioTrack audioTrack = null;
        AudioManager am = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested for the chosen stream type; the result is only logged and playback
        // goes ahead either way.
        int ret = am.requestAudioFocus(audioFocusChangeListener, mMode, AudioManager.AUDIOFOCUS_GAIN);
        if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            TALLog.debug( "CloudAudioRenderAudioManager.AUDIOFOCUS_REQUEST_GRANTED");
        } else {
            TALLog.debug( "CloudAudioRenderAudioManager.AUDIOFOCUS_REQUEST_FAILED");
        }

        // One frame buffer is allocated per run and reused for every renderFrame call.
        byte[] audioBuffer = new byte[mSampleBufferSize];
        TALLog.debug( "CloudAudioRenderAudio track: " + audioBuffer.length + " frames buffer size; " + mAudioRenderBufferSize + " audioTrack min buffer");
        try {
            audioTrack = new AudioTrack(mMode, mSampleRate, mChannelConfig, mAudioFormat, mAudioRenderBufferSize, AudioTrack.MODE_STREAM);
            TALLog.debug("CloudAudioRenderAudio track: got " +
                    ((audioTrack.getChannelCount() >= 2) ? "stereo" : "mono") + " " +
                    ((audioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) ? "16-bit" : "8-bit") + " " +
                    ((float) audioTrack.getSampleRate() / 1000) + "kHz" + ", ");
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

            audioTrack.play();
            while (true) {
                // The flag is checked once per frame, so stop takes effect only after the current
                // frame has been written.
                if (!isRunning.get()) {
                    audioTrack.stop();
                    break;
                }
                // The buffer is handed to native renderFrame with its length and the instance
                // handle, and its contents are then written out; the returned value is not used.
                renderFrame(audioBuffer, audioBuffer.length, mNativeInstance);
                for (int audioFilledIndex = 0; audioFilledIndex < audioBuffer.length; ) {
                    int size = 256;
                    // The last chunk is trimmed to what remains, so a 1920-byte frame is written
                    // as seven 256-byte chunks and one 128-byte chunk.
                    if ((audioFilledIndex + size) > (audioBuffer.length)) {
                        size = audioBuffer.length - audioFilledIndex;
                    }
                    int bytesWritten = audioTrack.write(audioBuffer, audioFilledIndex, size);
                    if (bytesWritten > 0) {
                        audioFilledIndex += bytesWritten;
                    } else if (bytesWritten == 0) {
                        try {
                            Log.w(TAG, "AudioTrack.write sleep");
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                        }
                    } else {
                        TALLog.error( "CloudAudioRenderAudioTrack.write failed " + bytesWritten);
                        // A negative result abandons only the rest of this frame; the outer loop
                        // goes on to the next frame.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // An exception while creating or driving the track ends the thread after logging.
            TALLog.debug("CloudAudioRenderCloudAudioRender run exception:" + e.toString());
        } finally {
            if (audioTrack != null) {
                audioTrack.release();
            }
            // Focus is abandoned on every exit path, even when the track was never created.
            am.abandonAudioFocus(audioFocusChangeListener);
            TALLog.debug( "CloudAudioRenderCloudAudioRender exit");
        }
    }

    public static native void InitJni();

    private native int renderFrame(byte[] data, int size, long NativeInstance);
}
