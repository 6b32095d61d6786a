/*
 * Relays status events both ways between the native media layer and Android audio. Native code
 * calls onNativeEvent with a JniMessage whose type becomes the Message what; the message is queued
 * on one static NativeEventHandler, which switches on that code and calls TALAudioManager on the
 * handler's looper thread. In the other direction, headset, app lifecycle and network changes go
 * to native code through notifyStatusChangedParam as an event type plus a parameter. init
 * registers the native listener before native events can arrive, and release removes it.
 */
package com.garrora.mediasdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class StatusChangeNotification {

    /**
     * Codes that native code puts in JniMessage.type; they arrive as msg.what and pick the branch
     * in handleMessage.
     */
    public static final int AudioAecAudioManagerMode = 0;
    public static final int AudioStreamVolumeControlMode = 1;
    public static final int AudioUpdateSpeakerPhoneOn = 2;
    public static final int AudioUpdateStreamType = 3;

    private static final String TAG = "StatusChangeNotification";
    private static final String TAGLONG = "StatusChangeNotification";
    private static final int HeadsetPlugStatusChanged_On = 0;
    private static final int HeadsetPlugStatusChanged_Off = 1;

    private static final int ApplicationStatusChanged_OnPause = 0;
    private static final int ApplicationStatusChanged_OnResume = 1;

    /**
     * Event types sent to native code, chained by +1 so they are 0, 1 and 2.
     */
    private static final  int StatusChangedEventType_ApplicationStatusChanged  = 0;
    private static final  int StatusChangedEventType_NetworkStatusChanged      = StatusChangedEventType_ApplicationStatusChanged + 1;
    private static final  int StatusChangedEventType_HeadsetPlugStatusChanged =  StatusChangedEventType_NetworkStatusChanged + 1;


    /**
     * Every branch casts msg.obj to Integer, so native content must be an Integer or the handler
     * throws ClassCastException, even in the two branches that only log the value.
     */
    static class NativeEventHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AudioAecAudioManagerMode: {
                    Log.d(TAG, "AudioAecAudioManagerMode ==== " + ((Integer) msg.obj).intValue());
                    Log.i(TAG, "TALMediaTest.GetAudioManagerMode() = " + TALMediaTest.GetAudioManagerMode());
                    TALAudioManager.setAudioManagerMode((Integer) msg.obj);
                }
                break;
                case AudioStreamVolumeControlMode: {
                    Log.d(TAG, "AudioStreamVolumeControlMode ==== " + ((Integer) msg.obj).intValue());
                    TALAudioManager.setAudioStreamType((Integer)msg.obj);
                }
                break;
                case AudioUpdateSpeakerPhoneOn: {
                    Log.d(TAG, "AudioUpdateSpeakerPhoneOn ==== " + ((Integer) msg.obj).intValue());
                    TALAudioManager.updateSpeakerPhoneOn();
                }
                break;
                case AudioUpdateStreamType: {
                    Log.d(TAG, "AudioUpdateStreamType ==== " + ((Integer) msg.obj).intValue());
                    TALAudioManager.updateAudioStreamType();
                }
                break;
                default:
                    break;
            }
        }
    }

    public void onNativeEvent(JniMessage message) {
        Log.d(TAG, "onNativeEvent ===== java enter");
        // obtainMessage takes a pooled Message with what and obj set; sendMessage only queues it,
        // so the audio work runs later on the handler's looper rather than on the native calling
        // thread.
        Message m = eventHandler.obtainMessage(message.type, message.content);
        eventHandler.sendMessage(m);
        Log.d(TAG, "onNativeEvent ===== java exit");
    }

    private static StatusChangeNotification thisObj = null;
    /**
     * Built with Handler's no-argument constructor during class initialization, so it binds to the
     * Looper of whichever thread first initializes this class.
     */
    private static final NativeEventHandler eventHandler= new NativeEventHandler();

    private StatusChangeNotification() {
    }

    /**
     * Creates the single instance on the first call and returns the same one afterwards; there is
     * no locking.
     */
    public static StatusChangeNotification getInstance() {
        if (thisObj == null) {
            thisObj = new StatusChangeNotification();
        }
        return thisObj;
    }

    public void init() {
         // Native registration is handed a new JniMessage(0, 0).
         registerNativeEventListener(new JniMessage(0, 0));
    }

    public void release() {
        removeNativeEventListener();
    }

    public void notifyHeadsetPlugOn() {
        notifyStatusChangedParam(StatusChangedEventType_HeadsetPlugStatusChanged, HeadsetPlugStatusChanged_On);
    }

    public void notifyHeadsetPlugOff() {
        notifyStatusChangedParam(StatusChangedEventType_HeadsetPlugStatusChanged, HeadsetPlugStatusChanged_Off);
    }

    public void notifyApplicationPause() {
        notifyStatusChangedParam(StatusChangedEventType_ApplicationStatusChanged, ApplicationStatusChanged_OnPause);
    }

    public void notifyApplicationResume() {
        notifyStatusChangedParam(StatusChangedEventType_ApplicationStatusChanged, ApplicationStatusChanged_OnResume);
    }
    /**
     * The status value goes to native code unchanged as the parameter.
     */
    public void notifyNetworkStatusChanged(int status) {
        notifyStatusChangedParam(StatusChangedEventType_NetworkStatusChanged, status);
    }

    private native void notifyStatusChangedParam(int eventType,  int param);
    private native void registerNativeEventListener(JniMessage thisObj );
    private native void removeNativeEventListener();

}
