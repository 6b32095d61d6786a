/* Stand-in for Zego's SoLoadUtil (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): loads the engine's native library from a full path or by
 * its file name. */
package com.zego.zegoavkit2.utils;

import android.content.Context;

public class SoLoadUtil {

    /** Loads the library at this full path. */
    public static boolean loadSpecialLibrary(String soFullPath, Context context) {
        System.load(soFullPath);
        return true;
    }

    /** Loads a library by its file name, "libNAME.so", from the library path. */
    public static boolean loadSoFile(String soFileName, Context context) {
        String name = soFileName;
        if (name.startsWith("lib")) {
            name = name.substring(3);
        }
        if (name.endsWith(".so")) {
            name = name.substring(0, name.length() - 3);
        }
        System.loadLibrary(name);
        return true;
    }
}
