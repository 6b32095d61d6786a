package com.cytato.commonutils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that runs jobs on the main thread.
 */
public class MainThreadExecutor implements Executor{

  /**
   * volatile is needed so the double-checked lock in getInstance never hands out a partly built
   * instance.
   */
  private static volatile MainThreadExecutor gInstance;
  private final Object lock = new Object();
  private Handler mainThreadHandler = null;

  /**
   * Bound to the main looper, so every posted job runs on the UI thread whichever thread calls in.
   */
  private MainThreadExecutor() {
    mainThreadHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * To get the single instance of MainThreadExecutor.
   *
   * @return MainThreadExecutor instance
   */
  public static MainThreadExecutor getInstance() {
    // The first check skips locking once the instance exists; the second check under the lock
    // stops two threads from each creating one.
    if (gInstance == null) {
      synchronized (MainThreadExecutor.class) {
        if (gInstance == null) {
          gInstance = new MainThreadExecutor();
        }
      }
    }
    return gInstance;
  }

  /**
   * Executes the given command at some time in the foreground thread
   */
  @Override
  public void execute(Runnable command) {
    // Only execute takes this lock; executeDelay and removePendingTask post without it.
    synchronized (lock) {
      mainThreadHandler.post(command);
    }
  }

  /**
   * delay is in milliseconds, as Handler.postDelayed expects.
   */
  public void executeDelay(Runnable command, long delay) {
    mainThreadHandler.postDelayed(command, delay);
  }

  /**
   * Removes only jobs still queued for this exact Runnable; a job already running is not stopped.
   */
  public void removePendingTask(Runnable command){
    mainThreadHandler.removeCallbacks(command);
  }
}
