package com.weldemex.dawei.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.weldemex.dawei.universal.LogUtils;

import java.io.File;

/**
 * Press-to-record bar (shrinking while held, like the other pressed bars): recording runs while
 * the bar is held down and stops on release. A recording of at least one second is reported with
 * its length in seconds and its file path; a shorter one is deleted.
 */
public class AudioRecorderLinearLayout extends PressedLinearLayout {
    private static final long MIN_RECORD_MS = 1000;

    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private AudioRecorderFinishListener mListener;

    public AudioRecorderLinearLayout(Context context) {
        super(context);
    }

    public AudioRecorderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecorderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAudioRecorderFinishListener(AudioRecorderFinishListener listener) {
        mListener = listener;
    }

    /** Stops a recording in progress without reporting it, and shows the bar released. */
    public void resetState() {
        File file = stopRecording();
        if (file != null) {
            file.delete();
        }
        setPressed(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar takes no events, so none of its recording code runs.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecording();
                // Returning true on down is what brings the later up or cancel here.
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                finishRecording();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel, such as a parent taking the gesture, throws the recording away.
                resetState();
                return true;
            default:
                return true;
        }
    }

    private void startRecording() {
        // Without permission no recorder starts, so the release finds none and reports nothing.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ToastShow.warn(getContext(), "请先开启录音权限");
            return;
        }
        // Any recorder still running is stopped before a new one is made.
        stopRecording();
        File dir = new File(getContext().getCacheDir(), "audio");
        dir.mkdirs();
        // Named by the current time in milliseconds, under the app's cache folder.
        mFile = new File(dir, System.currentTimeMillis() + ".m4a");
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, file, prepare, then start.
            // Any other order throws IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            // Set only after start succeeded.
            mStartTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            LogUtils.i("录音失败：" + e.getMessage());
            ToastShow.err(getContext(), "录音失败");
            // Releases the half-set-up recorder and deletes its file.
            resetState();
        }
    }

    private void finishRecording() {
        long length = SystemClock.elapsedRealtime() - mStartTime;
        File file = stopRecording();
        if (file == null) {
            return;
        }
        // Recordings under 1000 ms are discarded, as are ones whose file was deleted because stop
        // failed.
        if (length < MIN_RECORD_MS || !file.exists()) {
            file.delete();
            ToastShow.warn(getContext(), "录音时间太短");
            return;
        }
        if (mListener != null) {
            // Length is in seconds, so 2500 ms is reported as 2.5.
            mListener.onFinish(length / 1000f, file.getAbsolutePath());
        }
    }

    /** Stops and frees the recorder; returns the file recorded to, or null when none ran. */
    private File stopRecording() {
        if (mRecorder == null) {
            return null;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing valid was recorded; the file is then unusable.
            if (mFile != null) {
                mFile.delete();
            }
        }
        // Release always runs, even after a failed stop.
        mRecorder.release();
        mRecorder = null;
        // The fields are cleared, so a second call returns null.
        File file = mFile;
        mFile = null;
        return file;
    }

    public interface AudioRecorderFinishListener {
        void onFinish(float recordTime, String path);
    }
}
