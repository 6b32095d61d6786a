/* Stand-in for XXPermissions (not served on Maven Central): asks Android for the permissions through
   a headless fragment and answers with what Android grants. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            mPermissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public void request(OnPermission callback) {
        String[] permissions = mPermissions.toArray(new String[0]);
        // Nothing to ask, or no fragment host to ask through: answer with the current grants.
        if (isHasPermission(mActivity, permissions) || !(mActivity instanceof FragmentActivity)) {
            answer(mActivity, permissions, null, callback);
            return;
        }
        PermissionFragment.request((FragmentActivity) mActivity, permissions, callback);
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings, where the person can grant permissions. */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** grantResults may be null or short; permissions without a result are checked again. */
    static void answer(Activity activity, String[] permissions, int[] grantResults, OnPermission callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < permissions.length; i++) {
            boolean ok = grantResults != null && i < grantResults.length
                    ? grantResults[i] == PackageManager.PERMISSION_GRANTED
                    : ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED;
            if (ok) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    never = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.noPermission(denied, never);
        }
    }
}
