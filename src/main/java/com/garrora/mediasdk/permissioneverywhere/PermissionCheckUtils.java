package com.garrora.mediasdk.permissioneverywhere;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.garrora.mediasdk.APP;

/**
 * Permission checks for the capture classes, against the context the SDK was created with.
 */
public class PermissionCheckUtils {

    private PermissionCheckUtils() {
    }

    /**
     * False when the permission is not granted or the SDK has no context yet.
     */
    public static boolean checkPermission(String permission) {
        Context context = APP.getContext();
        // Checks this process's own pid and uid, so it reports what this app was granted.
        return context != null && context.checkPermission(permission, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * For devices that report the camera permission as granted even when the user refused it:
     * the camera counts as allowed only when it can be opened and its parameters read.
     */
    public static boolean checkVivoCameraPermission() {
        Camera camera = null;
        try {
            // Camera.open returns null when the device has no back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // A refused camera may open and then throw here. The RuntimeException is caught below
            // and counts as not allowed.
            camera.getParameters();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                // Always released, or the camera stays held by this process and other users cannot
                // open it.
                camera.release();
            }
        }
    }
}
