/*
 * Watches the device screen through a broadcast receiver for screen on, screen off and user
 * present events. On each event the receiver records a numeric state and then calls the optional
 * EventHandler. isScreenOn asks PowerManager directly instead of reading the recorded state.
 * startListen must be called before stopListen, and both do nothing when the context is null.
 */
package com.garrora.mediasdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

/**
 * 监听屏幕状态的广播接听器
 */

public class ScreenStateListener {
    private static final String TAG = "ScreenStateListener";
    private Context mContext = null;
    private ScreenBroadcastReceiver mScreenReceiver = null;
    private EventHandler mEventHandler = null;
    /**
     * 0 is screen on, 1 screen off and 2 user present. The field starts at 0, so it reads as on
     * before the first broadcast.
     */
    private int mScreenState = 0;

    /**
     * One receiver instance is created here and shared by startListen and stopListen, so the same
     * object that was registered is the one unregistered.
     */
    public ScreenStateListener(Context context) {
        this.mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    public interface EventHandler {
        public void onScreenOn();
        public void onScreenOff();
        public void onUserPresent();
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.mEventHandler = eventHandler;
    }

    public void startListen() {
        if(mContext == null){
            TALLog.debug(TAG + ":startListen context is null");
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Each call registers the receiver again. No guard against a second startListen is kept.
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public void stopListen() {
        if(mContext == null){
            TALLog.debug(TAG + ":stopListen context is null");
            return;
        }
        // Android throws IllegalArgumentException when the receiver is not registered, so call
        // this only after startListen.
        mContext.unregisterReceiver(mScreenReceiver);
    }

    /**
     * Returns false for a null context, a missing PowerManager, or any exception caught below.
     */
    public boolean isScreenOn() {
        try {
            if(mContext == null){
                TALLog.debug(TAG + ":isScreenOn context is null");
                return false;
            }
            final Context context = mContext;
            PowerManager pM = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if(pM != null){
                // isInteractive exists from API 20 (KITKAT_WATCH). Older devices fall back to the
                // earlier isScreenOn.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    return pM.isInteractive();
                }else {
                    return pM.isScreenOn();
                }
            }else {
                TALLog.debug(TAG + ":PowerManager is null");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getScreenState() {
        return mScreenState;
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                TALLog.debug(TAG + ":SCREEN_ON");
                // The state is stored before the handler runs, so a handler that calls
                // getScreenState sees the new value. The same order holds in the branches below.
                mScreenState = 0;
                if (mEventHandler != null)
                    mEventHandler.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                TALLog.debug(TAG + ":SCREEN_OFF");
                mScreenState = 1;
                if (mEventHandler != null)
                    mEventHandler.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                TALLog.debug(TAG + ":USER_PRESENT");
                mScreenState = 2;
                if (mEventHandler != null)
                    mEventHandler.onUserPresent();
            }else {
                TALLog.debug(TAG + ":Action=" + action);
            }
        }

    }
}
