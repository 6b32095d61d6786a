/*
 * Captures microphone PCM on a dedicated thread and hands it to a native instance in fixed-size
 * frames. open() checks the record permission, reports the outcome to the native side, and derives
 * the audio source, format and byte sizes that run() reads, so it must be called before start().
 * start() and stop() share the isRunning flag: start() spawns one thread running run(), and stop()
 * clears the flag and joins that thread. run() reads equal chunks from AudioRecord into a ring
 * buffer, cuts them into frames passed to recordFrame, and reports device trouble through onError.
 */
package com.garrora.mediasdk;

import android.Manifest;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaRecorder.AudioSource;
import android.os.Build;
import android.os.Process;

import com.garrora.mediasdk.permissioneverywhere.PermissionCheckUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/*
 * Capture audio data from the mic.
 *
 * @file CloudAudioCapture.java
 */
public class CloudAudioCapture implements Runnable {

    protected static final String TAG = "NativeAudioCapture";
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private int mMode;
    private int mSampleRate;
    private int mChannelConfig;
    private int mAudioFormat;
    private int mBytePerSample;

    /**
     * Samples per frame delivered to native code; multiplied by channels and bytes per sample to
     * give mSampleBufferSize.
     */
    private int mSamplePerFrame;//每帧的采样数
    private int mSampleBufferSize;//每帧音频数据的大小
    private int mBufferSizeInBytes;//录音的buffer大小
    /**
     * Bytes requested per AudioRecord.read, equal to framesPerBufferInt times bytes per sample
     * frame.
     */
    private int AudioRecordBufferSize;//每次录音读取的buffer大小
    private int framesPerBufferInt;

    private Thread mRecordThread = null;
    private long mNativeInstance = 0;

    public CloudAudioCapture(long nativeInstance) {
        mNativeInstance = nativeInstance;
    }

    /**
     * audio record init
     *
     * @param sampleRate   采样率
     * @param channelCount 声道数
     * @param byteSample   采样字节数
     * @param samplePerFrame    音频帧需要的采样数
     * @param streamType   音频源：0 default，5 camcorder，7 voice_communication，其余按 mic 处理
     */

    public int open(int sampleRate, int channelCount, int byteSample, int samplePerFrame, int streamType) {
        // Without the permission the native side is notified and -3 is returned before any field
        // is set, so run() must not be started after this result.
        if (!PermissionCheckUtils.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            TALLog.error( "NativeAudioCaptureRECORD_AUDIO permission failed");
            //通知C层录音线程启动的失败
            JniMsgManager.JniMsg capturethreadstarts = new JniMsgManager.JniMsg(7, 0, 2);
            JniMsgManager.instence().msgToJni(capturethreadstarts);
            return -3;
        } else {
            //通知C层录音线程启动的状态
            JniMsgManager.JniMsg capturethreadstarts = new JniMsgManager.JniMsg(7, 0, 3);
            JniMsgManager.instence().msgToJni(capturethreadstarts);
        }

        TALLog.debug( "NativeAudioCapture open mode: "+streamType);

        // On API 17 and later, the device's output frames-per-buffer sets the read chunk size; a
        // parse or lookup failure falls back to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                AudioManager am = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
                String strFFPB = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
                if (strFFPB != null) {
                    framesPerBufferInt = Integer.parseInt(strFFPB);
                }
            } catch (Exception e) {
                framesPerBufferInt = 0;
                e.printStackTrace();
            }
            TALLog.debug( "NativeAudioCaptureframesPerBuffer size:" + framesPerBufferInt);
        }

        if (framesPerBufferInt == 0) {
            framesPerBufferInt = 256;
        }

        // Doubles a small device value until it reaches at least 256, for example 192 becomes 384,
        // while 256 or more is kept unchanged.
        while (framesPerBufferInt < 256) {
            framesPerBufferInt <<= 1;
        }

        mMode = streamType;
        mSampleRate = sampleRate;
        mBytePerSample = byteSample;
        mSamplePerFrame = samplePerFrame;
        int bytePerFrame = mBytePerSample * channelCount;

        // Any channel count other than 2 becomes mono, and any byteSample other than 2 becomes
        // 8-bit.
        mChannelConfig = (channelCount == 2) ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        mAudioFormat = (mBytePerSample == 2) ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
        mBufferSizeInBytes = android.media.AudioRecord.getMinBufferSize(mSampleRate, mChannelConfig, mAudioFormat);

        // Example with 48 kHz stereo 16-bit, 480 samples per frame and 256 frames per buffer:
        // bytePerFrame is 4, mSampleBufferSize is 1920 and AudioRecordBufferSize is 1024.
        mSampleBufferSize = mSamplePerFrame * bytePerFrame;
        AudioRecordBufferSize = framesPerBufferInt * bytePerFrame;

        // The AudioRecord buffer is kept at least two read chunks long, so in the example a
        // smaller minimum becomes 2048 bytes.
        if (mBufferSizeInBytes < (AudioRecordBufferSize<<1)) {
            mBufferSizeInBytes = AudioRecordBufferSize<<1;
        }

        // Only sources 0, 5 and 7 pass through; every other value is replaced by the microphone
        // source.
        switch (mMode) {
            case 0:
            case 5:
            case 7:
                break;
            default:
                mMode = AudioSource.MIC;
                break;
        }

        return 0;
    }

    /**
     * compareAndSet lets only one capture thread exist per running period, even if start() is
     * called repeatedly.
     */
    public synchronized void start() {
        TALLog.debug( "NativeAudioCapture start isRunning:" + isRunning.toString());
        if (isRunning.compareAndSet(false, true)) {
            mRecordThread = new Thread(this);
            mRecordThread.start();
        }
    }

    public synchronized void stop() {
        TALLog.debug( "NativeAudioCapture stop isRunning:" + isRunning.toString());
        try {
            // join blocks until run() leaves its loop, stops the recorder and releases it.
            if (isRunning.compareAndSet(true, false)) {
                mRecordThread.join();
                mRecordThread = null;
            }
        } catch (Exception e) {
            TALLog.debug( "NativeAudioCapture audio capture stop fail:" + e.getStackTrace().toString());
        }
    }

    @Override
    public void run() {
        byte[] samplebuffer = new byte[mSampleBufferSize];

        final int AudioRecordBufferSizeOrg = AudioRecordBufferSize;
        // In the example 1920 / 1024 gives 1, so the multiplier is 2 and the ring buffer is 1024 *
        // 2 * 2 = 4096 bytes, more than twice one output frame.
        int AudioRecordBufferMutiplier = (int) ((float) samplebuffer.length / AudioRecordBufferSize) + 1;
        // Because the ring size is a whole multiple of the read size, every read fits contiguously
        // before the end of captureBuffer.
        final int captureBufferSize = AudioRecordBufferSize * AudioRecordBufferMutiplier * 2;
        byte[] captureBuffer = new byte[captureBufferSize];

        /* Looking for AudioRecord instance */
        android.media.AudioRecord record = null;

        record = new android.media.AudioRecord(
                mMode,
                mSampleRate,
                mChannelConfig,
                mAudioFormat,
                mBufferSizeInBytes
        );

        TALLog.debug("NativeAudioCapture Audio record: got " +
                ((record.getChannelCount() >= 2) ? "stereo" : "mono") + " " +
                ((record.getAudioFormat() == android.media.AudioFormat.ENCODING_PCM_16BIT) ? "16-bit" : "8-bit") + " " +
                ((float) record.getSampleRate() / 1000) + "kHz" + ", " +
                mSamplePerFrame + " frames buffer");

        try {
            //设置当前线程的线程优先级
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

            // The remapped id only feeds the log line below; the recorder keeps the source it was
            // built with.
            int audioSourceId = record.getAudioSource();
            if (0 == audioSourceId) {
                audioSourceId = 1;
            }

            if (7 == audioSourceId) {

                audioSourceId = 4;
            }

            if (5 == audioSourceId) {
                audioSourceId = 2;
            }
            TALLog.debug( "NativeAudioCapture AECPARAM: [YUNKONG AEC] AudioRecord AudioSource=" +
                    audioSourceId +
                    "cacheBufferSize: " + captureBufferSize + "  " + captureBufferSize / AudioRecordBufferSizeOrg);

            TALLog.debug( "NativeAudioCapture run ========== detect built in AEC  " + "厂商-型号：" + BuildInfo.getDeviceManufacturer() + "-" + BuildInfo.getDeviceModel() + " 版本 " + BuildInfo.getBuildRelease());

            record.startRecording();
            // A recorder that fails to enter the recording state is reported to the native side as
            // a device error.
            if (android.media.AudioRecord.RECORDSTATE_RECORDING != record.getRecordingState()) {
                onError(CaptureCommon.CaptureEvent.CAPTURE_AUDIO_DEVICE_ERROR.getValue(), mNativeInstance);
            }

            int audioBufFilledIndex = 0;
            int total = 0;
            int preOffset = 0;

            // Runs until stop() or the catch block clears isRunning; each pass reads one chunk and
            // then drains all complete frames.
            while (isRunning.get()) {
                int bytesRead = record.read(captureBuffer, audioBufFilledIndex, AudioRecordBufferSize);

                // Any short or failed read is treated as a device error and ends capture.
                if ((bytesRead == android.media.AudioRecord.ERROR_INVALID_OPERATION) || (bytesRead != AudioRecordBufferSize)) {
                    TALLog.error( "NativeAudioCapture AudioRecord.read failed " + bytesRead);
                    //通知C层音频采集设备出现问题
                    onError(CaptureCommon.CaptureEvent.CAPTURE_AUDIO_DEVICE_ERROR.getValue(), mNativeInstance);
                    break;
                }
                total = total + bytesRead;
                audioBufFilledIndex = audioBufFilledIndex + bytesRead;

                // Wraps the write index; it lands exactly on captureBufferSize because the size is
                // a multiple of the read size.
                if (audioBufFilledIndex >= captureBufferSize) {
                    audioBufFilledIndex -= captureBufferSize;
                }

                /* Now From Buffer to Sample Buffer */
                while (total >= mSampleBufferSize) {
                    //copy from captureBuffer to samplebuffer
                    int offsetLength = captureBufferSize - preOffset;
                    // A frame that runs past the end of the ring is copied in two parts; when
                    // preOffset is 3840 of 4096, 256 bytes come from the tail and 1664 from the
                    // start.
                    if (offsetLength >= mSampleBufferSize) {
                        System.arraycopy(captureBuffer, preOffset, samplebuffer, 0, mSampleBufferSize);
                    } else {
                        System.arraycopy(captureBuffer, preOffset, samplebuffer, 0, offsetLength);
                        System.arraycopy(captureBuffer, 0, samplebuffer, offsetLength, mSampleBufferSize - offsetLength);
                    }
                    total -= mSampleBufferSize;
                    preOffset += mSampleBufferSize;
                    if (preOffset >= captureBufferSize) {
                        preOffset -= captureBufferSize;
                    }
                    // samplebuffer is reused for every frame, so each recordFrame call sees the
                    // same array refilled.
                    recordFrame(samplebuffer, mSampleBufferSize, mNativeInstance);
                }
            }
            record.stop();
        } catch (Exception e) {
            TALLog.debug("NativeAudioCapture CloudAudioCapture audio record fail:" + e.getStackTrace().toString());
            // Clearing the flag lets a later start() spawn a new thread, and a later stop() then
            // skips the join.
            isRunning.set(false);
            //通知C层音频采集设备出现问题
            onError(CaptureCommon.CaptureEvent.CAPTURE_AUDIO_DEVICE_ERROR.getValue(), mNativeInstance);
        } finally {
            // The recorder is released on every exit path, including after an exception.
            record.release();
            TALLog.debug( "NativeAudioCapture CloudAudioCapture exit");
        }
    }

    public static native void InitJni();

    private native int recordFrame(byte[] data, int size, long NativeInstance);

    private native void onError(int error, long NativeInstance);
}
