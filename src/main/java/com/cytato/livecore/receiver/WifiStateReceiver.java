/*
 * Reacts to connectivity-change broadcasts. On each one it reports the device and the room's
 * stream service through the shared Reporter. The room state comes from a WcrContext given to the
 * constructor.
 */
package com.cytato.livecore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.Reporter;

public class WifiStateReceiver extends BroadcastReceiver {

    private WcrContext wcrContext;

    public WifiStateReceiver() {
    }

    public WifiStateReceiver(WcrContext wcrContext) {
        this.wcrContext = wcrContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // An instance made with the no-argument constructor has no WcrContext, so it ignores
            // every broadcast.
            if (wcrContext == null) return;

            WcrClassJoinInfo joinInfo = wcrContext.getClassJoinInfo();
            // The user id and institution id are read from the current join info on each
            // broadcast, so a join info without a user or class info cannot be used here.
            Reporter.getInstance().reportDevices(context, joinInfo.getUser().getUserId(),
                    joinInfo.getClassInfo().getInstitutionID());

            Reporter.getInstance().reportMediaDevice(context, wcrContext.getRoomConfigInfo().getStreamService());
        }
    }
}
