package com.cytato.liveui.util;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

/**
 * Glide connectivity monitors that listen to nothing, so Glide registers no network receiver. The
 * only loss: Glide no longer restarts failed loads by itself when the network comes back.
 */
public class NoConnectivityMonitorFactory implements ConnectivityMonitorFactory {

    /**
     * From Android 7.0 (API 24) the CONNECTIVITY_ACTION broadcast Glide's default monitor listens
     * for is deprecated, so the monitor is left off there.
     */
    public static boolean needDisableNetCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    @NonNull
    @Override
    public ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener) {
        return new ConnectivityMonitor() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
            }
        };
    }
}
