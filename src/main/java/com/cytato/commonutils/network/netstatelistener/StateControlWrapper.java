/*
 * Tracks whether the device is on Wi-Fi, mobile data or offline, and reports changes to a
 * StateChangedNotify callback. init reads the current state without calling back, copies it into
 * netStateFore, then registers a receiver for connectivity broadcasts. Each broadcast re-reads the
 * active network through updateNetState(true), which calls back only when the mapped state differs
 * from the stored one. getNetStateFore returns the state saved at the previous call and moves it
 * forward to the current one. uninit unregisters the receiver and drops the context and the
 * callback.
 */
package com.cytato.commonutils.network.netstatelistener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cytato.commonutils.log.LogMgr;

public class StateControlWrapper {
    private Context mContext;
    private StateChangedNotify notifyBackToMain;
    private BroadcastReceiver     myNetReceiver;
    /**
     * Set only by updateNetState, so it stays null until init has run.
     */
    PublicEnum.NetState netState;
    PublicEnum.NetState netStateFore;

    private final String TAG = "StateControlWrapper";

    public StateControlWrapper() {
    }

    public void init(Context context, StateChangedNotify notify) {
        this.mContext = context;
        this.notifyBackToMain = notify;
        // Passing false fills netState from the first reading without firing the callback before
        // monitoring has started.
        updateNetState(false);
        netStateFore = netState;
        startNetMonitor();
    }

    public void uninit() {
        if(null != myNetReceiver && null != mContext) {
            mContext.unregisterReceiver(myNetReceiver);
        }
        this.notifyBackToMain = null;
        this.mContext = null;
    }

    public PublicEnum.NetState getNetState() {
        return netState;
    }

    /**
     * Example: the state was DATA at init and later became WIFI; the first call returns DATA, and
     * later calls return WIFI until the state changes again.
     */
    public PublicEnum.NetState getNetStateFore() {
        PublicEnum.NetState tempState = netStateFore;
        netStateFore = netState;
        return tempState;
    }

    private void startNetMonitor() {
        myNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    updateNetState(true);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(myNetReceiver, filter);
    }

    private void updateNetState(boolean callbackNeeded) {
        // Ethernet is reported as WIFI. A connected network of any other type leaves netState and
        // the callback untouched.
        ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if(null != networkInfo && networkInfo.isAvailable()) {
            networkInfo.getTypeName();
            int type = networkInfo.getType();
            if(type == ConnectivityManager.TYPE_WIFI) {
                // The comparison runs before the assignment, so the callback fires once per change
                // and repeated broadcasts for the same type are ignored.
                if(netState != PublicEnum.NetState.WIFI && callbackNeeded && null != notifyBackToMain) {
                    notifyBackToMain.netStateChanged(PublicEnum.NetState.WIFI);
                }
                netState = PublicEnum.NetState.WIFI;
            } else if(type == ConnectivityManager.TYPE_ETHERNET) {
                LogMgr.d("special","net state is TYPE_ETHERNET");
                if(netState != PublicEnum.NetState.WIFI && callbackNeeded && null != notifyBackToMain) {
                    notifyBackToMain.netStateChanged(PublicEnum.NetState.WIFI);
                }
                netState = PublicEnum.NetState.WIFI;
            } else if(type == ConnectivityManager.TYPE_MOBILE) {
                if(netState != PublicEnum.NetState.DATA && callbackNeeded && null != notifyBackToMain) {
                    notifyBackToMain.netStateChanged(PublicEnum.NetState.DATA);
                }
                netState = PublicEnum.NetState.DATA;
            }
        } else {
            if(netState != PublicEnum.NetState.OFF && callbackNeeded && null != notifyBackToMain) {
                notifyBackToMain.netStateChanged(PublicEnum.NetState.OFF);
            }
            netState = PublicEnum.NetState.OFF;
        }
    }
}
