/*
 * Polls an ILivePlayer for media statistics, copies audio and video rates and frame counts into
 * one reusable TALPlayerStaticsModel and hands it to a listener. start schedules that poll every
 * second on a single daemon thread; stop cancels the schedule but keeps the executor, while
 * destory shuts the executor down for good, after which start returns without scheduling.
 * refreshPlayerStatistics can also be called directly with isScheduler false.
 */
package com.cytato.weiduan.player;

import com.garrora.mediasdk.ILivePlayer;
import com.garrora.mediasdk.PlayMediaStatistics;
import com.cytato.commonutils.thread.ThreadFactoryBuilder;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class TALPlayerMediaStatistics {

    private final ILivePlayer italPlayer;
    private TALPlayerStaticsModel talPlayerStaticsModel;
    private ScheduledExecutorService scheduler;
    private ScheduledFuture<?> beeperHandle;
    private TALPlayerMediaStatisticsListener statisticsListener;

    interface TALPlayerMediaStatisticsListener {
        void onTALPlayerMediaStatistics(TALPlayerStaticsModel talPlayerStaticsModel, boolean isScheduler);
    }

    public TALPlayerMediaStatistics(ILivePlayer italPlayer, TALPlayerMediaStatisticsListener statisticsListener) {
        this.italPlayer = italPlayer;
        this.statisticsListener = statisticsListener;
        initTalPlayerStaticsModel();
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
                .setNameFormat("TALPlayerMediaStatistics-thread-%d")
                .setDaemon(true)
                .build();
        scheduler = new ScheduledThreadPoolExecutor(1, namedThreadFactory);
    }

    public void refreshPlayerStatistics(boolean isScheduler) {
        // A null array means no report at all: the listener is not called.
        PlayMediaStatistics[] statisticsArray = italPlayer.getStatistics();//获取播放统计数据信息
        if (statisticsArray != null) {
            // Every entry writes the same fields, so with several entries only the last one's
            // values survive.
            for (PlayMediaStatistics stat : statisticsArray) {
                //音频
                talPlayerStaticsModel.audioRate = stat.a.codecBitRate / 8.f;
                talPlayerStaticsModel.audioRecvBytes = stat.a.transBitRate;
                talPlayerStaticsModel.audioRecvFrames = stat.a.renderFrameRate;
                talPlayerStaticsModel.audioDecFrames = stat.a.codecFrameRate;

                //视频
                talPlayerStaticsModel.videoFps = calculateRate(stat.v.codecFrameRate, talPlayerStaticsModel.videoDecFrames, 1.f, 1.f);
                talPlayerStaticsModel.videoRate = stat.v.codecBitRate / 8.f;
                talPlayerStaticsModel.videoRecvBytes = stat.v.transBitRate;
                talPlayerStaticsModel.videoRecvFrames = stat.v.renderFrameRate;
                talPlayerStaticsModel.videoDecFrames = stat.v.codecFrameRate;
            }

            // The same model instance is passed every time and mutated by later polls, so a
            // listener that keeps it should use copy().
            statisticsListener.onTALPlayerMediaStatistics(talPlayerStaticsModel, isScheduler);
        }

    }

    public void initTalPlayerStaticsModel() {
        talPlayerStaticsModel = new TALPlayerStaticsModel();
    }

    public void start() {
        if (scheduler.isShutdown()) {
            return;
        }
        // First run after 1 s, then 1 s after each run ends; exceptions are caught because one
        // escaping would stop all later runs of a fixed-delay task.
        beeperHandle = scheduler.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                try {
                    refreshPlayerStatistics(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    public void stop() {
        if (this.beeperHandle != null) {
            // cancel(true) also interrupts a poll that is running at that moment.
            this.beeperHandle.cancel(true);
        }
    }

    public void destory() {
        scheduler.shutdownNow();
    }


    /**
     * Returns (current - previous) * ifPositive / times; current 330, previous 300, times 1 and
     * ifPositive 1 give 30, and times 0 yields Infinity or NaN.
     */
    float calculateRate(float currentRate, float preRate, float times, float ifPositive) {
        return (currentRate - preRate) * ifPositive / times;
    }

}
