package com.cytato.liveui.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds the runtime permissions a classroom needs for its own camera and microphone.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean checkCameraPermission(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    public static boolean checkAudioPermission(Context context) {
        return isGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    private static boolean isGranted(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
