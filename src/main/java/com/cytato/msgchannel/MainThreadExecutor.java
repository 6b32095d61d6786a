/*
 * Lazily created singleton that runs submitted Runnables on the Android main thread by posting
 * them to a Handler bound to the main Looper, either right away or after a delay.
 */
package com.cytato.msgchannel;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 代表一个在主线程中执行的Executor
 */
public class MainThreadExecutor implements Executor {
    /**
     * Volatile so the double-checked null test in getInstance sees a fully built instance from any
     * thread.
     */
    private static volatile MainThreadExecutor sMainThreadExecutor;
    private final Object lock = new Object();
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    /**
     * 允许在任何线程中调用，在主线程中运行
     * @param r
     */
    @Override
    public void execute(Runnable r) {
        synchronized (lock){
            mainThreadHandler.post(r);
        }
    }

    /**
     * delay is in milliseconds, as Handler.postDelayed takes it.
     */
    public void executeDelay(Runnable r, long delay) {
        mainThreadHandler.postDelayed(r,delay);
    }

    public static MainThreadExecutor getInstance() {
        if (sMainThreadExecutor == null) {
            synchronized (MainThreadExecutor.class) {
                if (sMainThreadExecutor == null) {
                    sMainThreadExecutor = new MainThreadExecutor();
                }
            }
        }
        return sMainThreadExecutor;
    }
}
