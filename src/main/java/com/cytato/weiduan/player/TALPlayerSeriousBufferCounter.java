/*
 * Detects serious stalling: each buffering episode is timed from startBuffer to endBuffer,
 * episodes whose length lies strictly between the configured minimum and timeout are kept, and
 * their sum over a sliding window of period seconds is compared with a threshold. When the sum
 * exceeds it, the listener fires and the history is cleared. All bookkeeping runs on the main
 * thread, and calls from other threads are posted there, so the list and total need no locks.
 */
package com.cytato.weiduan.player;

import android.os.Looper;

import com.orhanobut.logger.Logger;
import com.cytato.commonutils.MainThreadExecutor;
import com.cytato.weiduan.utils.Constants;

import java.util.LinkedList;
import java.util.List;

/**
 * 严重卡顿计数
 */
public class TALPlayerSeriousBufferCounter {


    private List<TALPlayerBufferModel> bufferArray;
    private final float period;
    private final float seriousBufferThreshold;

    private TALPlayerBufferModel currentBufferModel;
    private long periodTotalBufferTime;
    private final SeriousBufferCounterListener seriousBufferCounterListener;

    interface SeriousBufferCounterListener {
        void onSeriousBufferCounter();
    }


    public TALPlayerSeriousBufferCounter(float period, float threshold, SeriousBufferCounterListener seriousBufferCounterListener) {
        // Both values arrive in seconds and are kept in milliseconds: a period of 10 becomes
        // 10000.
        this.period = period * 1000;
        this.seriousBufferThreshold = threshold * 1000;
        this.seriousBufferCounterListener = seriousBufferCounterListener;

        bufferArray = new LinkedList<>();
    }

    public void startBuffer() {
        // Posting is asynchronous, so an off-thread caller returns before the episode is recorded.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    startBufferInner();
                }
            });
            return;
        }

        startBufferInner();
    }

    private void startBufferInner() {
        long now = System.currentTimeMillis();
        // A second start without an end replaces the unfinished episode, which is then lost.
        currentBufferModel = new TALPlayerBufferModel();
        currentBufferModel.beginTime = now;


        // 移除已超出统计周期的卡顿记录
        int index = -1;
        // Records are appended in start order, so the scan stops at the first unexpired one; with
        // period 10000, now 25000 and starts 14000, 14500 and 20000, the first two expire and
        // index ends at 1. Expiry is checked only here, not in endBuffer.
        for (int i = 0; i < bufferArray.size(); i++) {
            TALPlayerBufferModel model = bufferArray.get(i);
            if (now - model.beginTime >= period) {
                index = i;
                periodTotalBufferTime -= model.bufferTime;
            } else {
                break;
            }
        }

        if (index >= 0) {
            // Clearing the subList view removes the expired records from the backing list.
            bufferArray.subList(0, index + 1).clear();
        }
    }

    public void endBuffer() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    endBufferInner();
                }
            });

            return;
        }

        endBufferInner();
    }

    private void endBufferInner() {
        if (currentBufferModel == null) {
            Logger.e("endBuffer 数据错乱 currentBufferModel=null");
            return;
        }

        long now = System.currentTimeMillis();
        currentBufferModel.bufferTime = now - currentBufferModel.beginTime;

        // With a minimum of 1 and a timeout of 10, a 500 ms stall is ignored, 3000 ms counts and
        // 10000 ms is excluded.
        if (currentBufferModel.bufferTime > Constants.SERIOUSBUFFER_MIN_BUFFER * 1000 &&
                currentBufferModel.bufferTime < Constants.SERIOUS_BUFFERT_IMEOUT * 1000) {
            bufferArray.add(currentBufferModel);
            periodTotalBufferTime += currentBufferModel.bufferTime;
            Logger.e("TALPlayerSeriousBufferCounter addBuffer currentTime=%s totalTime = %s", currentBufferModel.bufferTime, periodTotalBufferTime);
        }

        // Cleared so that a repeated endBuffer hits the null branch above.
        currentBufferModel = null;

        // Checked even when this episode was not added; the total must strictly exceed the
        // threshold.
        if (periodTotalBufferTime > seriousBufferThreshold) {
            seriousBufferCounterListener.onSeriousBufferCounter();
            Logger.e("TALPlayerSeriousBufferCounter seriousBuffer totalTime=%s", periodTotalBufferTime);
            reset();
        }
    }


    /**
     * Off the main thread the clearing is posted and happens later; called from endBufferInner it
     * runs at once.
     */
    void reset() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    bufferArray.clear();
                    periodTotalBufferTime = 0;
                }
            });
        } else {
            bufferArray.clear();
            periodTotalBufferTime = 0;
        }


    }


    /**
     * Times come from System.currentTimeMillis, so a change of the wall clock skews durations and
     * expiry.
     */
    class TALPlayerBufferModel {
        long beginTime;
        long bufferTime;
    }

}
