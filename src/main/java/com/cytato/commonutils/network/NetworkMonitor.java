/*
 * Registers a connectivity broadcast receiver between startMonitor and stopMonitor. It forwards
 * the type from DevicesUtils.getNetworkState to the listener and drops reports that repeat the
 * last type.
 */
package com.cytato.commonutils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cytato.commonutils.device.DevicesUtils;

/**
 * Watches connectivity while started and reports each change of network type: 0 for no
 * network, Constants.NETTYPE_WIFI or Constants.NETTYPE_DATA otherwise. The first report comes
 * right after startMonitor.
 */
public class NetworkMonitor {

    public interface Listener {
        void onNetworkChanged(int type);
    }

    private final Listener listener;
    private BroadcastReceiver receiver;
    /**
     * stopMonitor sets this back to -1, so the type left from an earlier run does not hide the
     * first report of the next one.
     */
    private int lastType = -1;

    public NetworkMonitor(Listener listener) {
        this.listener = listener;
    }

    public void startMonitor(Context context) {
        // A second start while registered does nothing, so the receiver is never registered twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                int type = DevicesUtils.getNetworkState(ctx);
                if (type != lastType) {
                    lastType = type;
                    if (listener != null) {
                        listener.onNetworkChanged(type);
                    }
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopMonitor(Context context) {
        if (receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
        receiver = null;
        lastType = -1;
    }
}
