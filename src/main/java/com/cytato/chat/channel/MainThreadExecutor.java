/*
 * Runs tasks on Android's main thread through one lazily created shared instance whose Handler is
 * bound to the main Looper; execute posts a task at once, and executeDelay posts it after a delay
 * in milliseconds.
 */
package com.cytato.chat.channel;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 *  Executor that posts tasks to the main thread
 */
public class MainThreadExecutor implements Executor {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MainThreadExecutor instance;

    private final Object lock = new Object();

    private Handler mainThreadHandler;

    private MainThreadExecutor(){
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MainThreadExecutor.class) {
                if (instance == null) {
                    instance = new MainThreadExecutor();
                }
            }
        }
        return instance;
    }


    @Override
    public void execute(Runnable command) {
        // Only execute takes lock around the post; executeDelay posts without it.
        synchronized (lock) {
            // 存入主线程handler当中
            mainThreadHandler.post(command);
        }
    }

    public void executeDelay(Runnable command, long delay){
        // 存入主线程handler当中
        mainThreadHandler.postDelayed(command, delay);
    }
}
