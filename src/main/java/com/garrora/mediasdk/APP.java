/*
 * Keeps one process-wide instance that sets up and tears down device-state monitoring for the
 * native media layer. createInstance stores the context, creates the instance once and initialises
 * JNI. init then posts a create message to a handler on the given looper and blocks until that
 * looper's thread has built the call listener, the network receiver, the audio receivers, the JNI
 * callbacks and the orientation listener. reset posts the matching teardown and blocks in the same
 * way. The isWifi and isMobile flags are set from outside and read by the JNI callback for id 6
 * and by setConnected.
 */
package com.garrora.mediasdk;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class APP {

    /**
     * Besides being the singleton, this object is the monitor that init and reset wait on and that
     * the handler callback notifies.
     */
    private static APP app = null;
    Handler mHandler = null;

    /**
     * Static, so each createInstance call replaces it, even when the instance already exists.
     */
    private static Context s_context = null;
    public boolean isConnected;
    public boolean isWifi;
    public boolean isMobile;
    public boolean isEnablaWifi;
    public boolean isEnableMobile;

    private TALPhoneStateListener mTelephonyListener;
    private TALOrientationEventListener orientationEventListener;
    private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;

    private static final int MSG_CREATE = 0x00;
    private static final int MSG_RESET = 0X01;

    /**
     * Must run before init, because init and the handler callback synchronize on app. initJni runs
     * on every call, not just the first.
     */
    public static void createInstance(Context context) {
        s_context = context;
        if (app == null) {
            app = new APP();
        }
        TALProcessInfo.initJni();
    }

    public static APP getInstance() {
        return app;
    }

    public static Context getContext() {
        return s_context;
    }

    /**
     * Returns at once if init never ran or reset already ran. Clearing mHandler afterwards makes a
     * second reset do nothing. An interrupt ends the wait without rethrowing.
     */
    public void reset() {
        if (mHandler == null) return;
        synchronized (app) {
            mHandler.sendEmptyMessage(MSG_RESET);
            try {
                app.wait();
            } catch (InterruptedException e) {
            }
        }
        mHandler = null;
    }

    /**
     * The caller holds the lock on app from before sending until wait releases it, and the handler
     * notifies only under that lock, so the notify cannot come before the wait. The looper must
     * belong to another thread, because the caller blocks until the message has been handled
     * there.
     */
    public void init(Looper looper) {
        mHandler = new Handler(looper, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_CREATE) {
                    // The listener and receiver objects are built before the init methods below,
                    // which register them.
                    mTelephonyListener = new TALPhoneStateListener(new TALPhoneStateListener.OnCallStatus() {
                        @Override
                        public void onCallBegin() {
                        }

                        @Override
                        public void onCallEnded() {
                            // On call end, native events 3 and then 2 are posted, in that order.
                            StatusChangeNotification.getInstance().onNativeEvent(new JniMessage(3, 0));
                            StatusChangeNotification.getInstance().onNativeEvent(new JniMessage(2, 0));
                        }
                    });
                    mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
                    StatusChangeNotification.getInstance().init();
                    app.initAudioManager();
                    app.initNetworkStateReceiver();
                    app.initPhoneStateListener();
                    app.initOrientationEventListener();
                    // Wakes the thread blocked in init once every listener is registered.
                    synchronized (app) {
                        app.notifyAll();
                    }
                } else if (msg.what == MSG_RESET) {
                    // Teardown runs in roughly the reverse order of setup.
                    uninitOrientationEventListener();
                    uninitPhoneStateListener();
                    uninitNetworkStateReceiver();
                    uninitAudioManager();
                    StatusChangeNotification.getInstance().release();
                    synchronized (app) {
                        app.notifyAll();
                    }
                }
                return true;
            }
        });
        synchronized (app) {
            mHandler.sendEmptyMessage(MSG_CREATE);
            try {
                app.wait();
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Usable only after init has finished, because orientationEventListener is assigned on the
     * handler thread.
     */
    public void setScreenDirectionListener(TALOrientationEventListener.ScreenDirectionChangedListener listener) {
        orientationEventListener.setListener(listener);
    }

    public int getOrientation() {
        return orientationEventListener.getOrientation();
    }

    public int getDegrees() {
        return orientationEventListener.getDegrees();
    }

    public int getSurfaceRotation() {
        return orientationEventListener.getSurfaceRotation();
    }

    private void initOrientationEventListener() {
        orientationEventListener = new TALOrientationEventListener(app.s_context);
    }

    private void uninitOrientationEventListener() {
        orientationEventListener.release();
    }

    private void initAudioManager() {
        TALAudioManager.registerHeadsetPlugReceiver(s_context);
        TALAudioManager.registerVolumeChangeReceiver(s_context);
        JniMsgManager.instence().registerCallback(4, TALAudioManager.getVolumeCallback);
        JniMsgManager.instence().registerCallback(5, TALAudioManager.setVolumeCallback);
        JniMsgManager.instence().registerCallback(2, BuildInfo.getDeviceModelCallback);
        // network type codes: 2 = wifi, 3 = mobile, 0 = none
        JniMsgManager.instence().registerCallback(6, new JniMsgManager.JniMsgCallback() {
            @Override
            public JniMsgManager.JniMsg onJniMsg(JniMsgManager.JniMsg jniMessage) {
                // Wifi is checked first, so if both flags are true the reply carries 2.
                if (isWifi) {
                    return new JniMsgManager.JniMsg(6, 0, Integer.valueOf(2));
                } else if (isMobile) {
                    return new JniMsgManager.JniMsg(6, 0, Integer.valueOf(3));
                } else {
                    return new JniMsgManager.JniMsg(6, 0, Integer.valueOf(0));
                }
            }
        });
    }

    private void uninitAudioManager() {
        TALAudioManager.unregisterHeadsetPlugReceiver(s_context);
        TALAudioManager.unregisterVolumeChangeReceiver(s_context);
    }

    private void initPhoneStateListener() {
        // getSystemService can return null. Any exception from listen is logged and setup carries
        // on.
        TelephonyManager telephony = (TelephonyManager) app.s_context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            try {
                telephony.listen(mTelephonyListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void uninitPhoneStateListener() {
        TelephonyManager telephony = (TelephonyManager) s_context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            try {
                telephony.listen(mTelephonyListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initNetworkStateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        s_context.registerReceiver(mNetworkConnectChangedReceiver, filter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered. It
     * is caught and logged here.
     */
    private void uninitNetworkStateReceiver() {
        try {
            s_context.unregisterReceiver(mNetworkConnectChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derived from the two flags, not from the isConnected field written by setConnected.
     */
    public boolean isConnected() {
        return isWifi || isMobile;
    }

    /**
     * The code sent to native code depends on isWifi and the argument only. For example,
     * setConnected(true) with isWifi false sends message 0 with value 3, even when isMobile is
     * also false.
     */
    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;

        if (this.isConnected) {
            if (isWifi) {
                JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(0, 0, Integer.valueOf(2)));
            } else {
                JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(0, 0, Integer.valueOf(3)));
            }
        } else {
            JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(0, 0, Integer.valueOf(0)));
        }
    }

    public boolean isMobile() {
        return isMobile;
    }

    /**
     * Reads ConnectivityManager directly instead of the flags, using the same codes as callback 6.
     * An active network that is available but neither wifi nor mobile gives 0, and so does having
     * no active network.
     */
    public int getNetworkState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) app.s_context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            int type = activeNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return 2;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                return 3;
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * The flag setters only store the value. Native code hears about a change only through
     * setConnected.
     */
    public void setMobile(boolean isMobile) {
        this.isMobile = isMobile;
    }

    public boolean isWifi() {
        return isWifi;
    }

    public void setWifi(boolean isWifi) {
        this.isWifi = isWifi;
    }

    /**
     * These two flags are only stored and returned here.
     */
    public boolean isEnablaWifi() {
        return isEnablaWifi;
    }

    public void setEnablaWifi(boolean enablaWifi) {
        isEnablaWifi = enablaWifi;
    }

    public boolean isEnableMobile() {
        return isEnableMobile;
    }

    public void setEnableMobile(boolean enableMobile) {
        isEnableMobile = enableMobile;
    }
}
