/*
 * Requests at runtime, in one system dialog, whichever permissions of the chosen groups the
 * activity does not yet hold; the answer arrives in the activity's permission callback under
 * request code 1001.
 */
package com.weldemex.dawei.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    private static final int REQUEST_CODE = 1001;

    /**
     * Asks for the permissions not yet granted: phone state and storage when phone is true,
     * camera and microphone when camera is true.
     */
    public static void getPermission(Activity activity, boolean phone, boolean camera) {
        List<String> wanted = new ArrayList<>();
        if (phone) {
            wanted.add(Manifest.permission.READ_PHONE_STATE);
            wanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (camera) {
            wanted.add(Manifest.permission.CAMERA);
            wanted.add(Manifest.permission.RECORD_AUDIO);
        }
        // Only permissions not already granted are asked for, so with both flags true and the
        // camera already granted, three permissions are requested.
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing missing, or both flags false, no request is made and no callback follows.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
