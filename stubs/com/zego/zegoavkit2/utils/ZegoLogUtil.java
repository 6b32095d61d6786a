/* Stand-in for Zego's ZegoLogUtil (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the default folder of the engine's logs, in the app's
 * files. */
package com.zego.zegoavkit2.utils;

import android.content.Context;

import java.io.File;

public class ZegoLogUtil {

    public static String getLogPath(Context context) {
        File dir = new File(context.getFilesDir(), "zegologs");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
