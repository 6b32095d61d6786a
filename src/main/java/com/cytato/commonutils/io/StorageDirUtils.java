package com.cytato.commonutils.io;

import android.content.Context;

import java.io.File;

/**
 * The folder for the SDK's logs and files: the app's external files folder when there is one,
 * otherwise its internal files folder. No trailing separator.
 */
public class StorageDirUtils {

    private StorageDirUtils() {
    }

    public static String getAppFileDir(Context context) {
        // This is null when shared storage is unavailable, for example when it is not mounted;
        // internal storage is used then.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
