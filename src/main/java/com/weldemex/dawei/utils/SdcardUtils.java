package com.weldemex.dawei.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folders on the shared external storage.
 */
public class SdcardUtils {

    /**
     * Read once, when the instance is made.
     */
    private final String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static boolean existSdcard() {
        // Read-only media report a different state, so this is true only for writable storage.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public String getSDPATH() {
        return sdPath;
    }

    /** Whether the file or folder exists under the storage root. */
    public boolean isFileExist(String name) {
        return new File(sdPath, name).exists();
    }

    /** Makes the folder (and its parents) under the storage root. */
    public File creatSDDir(String dirName) {
        File dir = new File(sdPath, dirName);
        // The folder is returned whether or not mkdirs created it. An existing folder is left as
        // it is.
        dir.mkdirs();
        return dir;
    }
}
