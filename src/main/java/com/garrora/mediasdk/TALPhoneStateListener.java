/*
 * Turns telephony call-state updates into a begin/end pair for the OnCallStatus callback. The
 * isCalling flag ensures that ringing followed by off-hook reports only one begin.
 */
package com.garrora.mediasdk;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 功能：用于检测电话状态
 */
public class TALPhoneStateListener extends PhoneStateListener {

    public interface OnCallStatus{
        void onCallBegin();
        void onCallEnded();
    }

    private OnCallStatus onCallStatus;

    /**
     * The callback must be non-null, since both call transitions invoke it without a check.
     */
    public TALPhoneStateListener(OnCallStatus onCallStatus){
        this.onCallStatus = onCallStatus;
    }

    /**
     * True from the first ringing or off-hook state until the next idle state; it guards against
     * duplicate callbacks.
     */
    private boolean isCalling = false;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        String TAG = "TALPhoneStateListener";
        Log.d(TAG, "onCallStateChanged " + state);
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // Idle with no call in progress produces no callback, so exactly one onCallEnded
                // follows each onCallBegin.
                if (isCalling) {
                    Log.d(TAG, "CALL_STATE_IDLE incomingNumber:" + incomingNumber);
                    isCalling = false;
                    onCallStatus.onCallEnded();
                }
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.d(TAG, "CALL_STATE_OFFHOOK incomingNumber:" + incomingNumber);
                // A call begins on ringing or off-hook; onCallBegin fires once per call.
                if (!isCalling) {
                    isCalling = true;
                    onCallStatus.onCallBegin();
                }
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                Log.d(TAG, "CALL_STATE_RINGING incomingNumber:" + incomingNumber);
                if (!isCalling) {
                    isCalling = true;
                    onCallStatus.onCallBegin();
                }
                break;
            default:
                break;
        }
    }

}
