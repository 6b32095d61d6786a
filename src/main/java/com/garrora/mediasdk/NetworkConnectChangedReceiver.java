package com.garrora.mediasdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps APP's network flags current on connectivity broadcasts and passes the change on to the
 * native engine through APP.setConnected.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast is ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        APP app = APP.getInstance();
        if (app == null) {
            // With no APP instance the change is dropped, not queued.
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing network counts as disconnected, which also clears both kind flags below.
        boolean connected = info != null && info.isConnected();
        // APP.setConnected reads the wifi flag, so both kind flags are set first.
        app.setWifi(connected && info.getType() == ConnectivityManager.TYPE_WIFI);
        app.setMobile(connected && info.getType() == ConnectivityManager.TYPE_MOBILE);
        app.setConnected(connected);
    }
}
