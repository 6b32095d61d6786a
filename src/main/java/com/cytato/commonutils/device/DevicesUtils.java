/*
 * Static device probes, each answering on its own and turning failures into a fallback value
 * rather than throwing. Build fields give brand, model, system and ABI; the settings provider and
 * the package manager give the device id and version. The network methods share activeNetwork,
 * which reduces a null context, a missing ConnectivityManager and an unavailable network all to
 * null. The camera and microphone checks open the real hardware briefly and release it.
 */
package com.cytato.commonutils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.cytato.commonutils.Constants;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Device facts for reports: brand, model, system, network and the state of camera and microphone.
 * Methods taking a Context accept null and then answer with an empty or "none" value.
 */
public class DevicesUtils {

    private DevicesUtils() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, which is turned into "" so callers never get null.
        return id == null ? "" : id;
    }

    public static String getVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The wlan0 hardware address, or the placeholder Android hands out when it is hidden.
     */
    public static String getMacAddress() {
        try {
            // getNetworkInterfaces may return null; Collections.list then throws, and the catch
            // below gives the placeholder.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                // A wlan0 without a readable address ends the search at once; no other interface
                // is tried.
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02X on a byte prints it unsigned in two digits, so (byte) 0xAB gives "AB"
                    // and 0x0A gives "0A"; six bytes join into a form like "AB:0A:01:02:03:04".
                    sb.append(String.format(Locale.ENGLISH, "%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Constants.NETTYPE_WIFI for wifi or ethernet, Constants.NETTYPE_DATA for mobile data and 0
     * without a usable network.
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return 0;
        }
        // Only mobile data is told apart; every other available type, such as ethernet or
        // bluetooth, counts as NETTYPE_WIFI.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return Constants.NETTYPE_DATA;
        }
        return Constants.NETTYPE_WIFI;
    }

    /**
     * "wifi", the mobile subtype name (such as "LTE"), another network's type name, or "none".
     */
    public static String getNetStateDesc(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String sub = info.getSubtypeName();
            // An empty or missing subtype name falls back to "mobile".
            return sub == null || sub.isEmpty() ? "mobile" : sub;
        }
        return info.getTypeName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // isAvailable filters out a network that is reported active but cannot be connected to.
        return info != null && info.isAvailable() ? info : null;
    }

    public static String getCpuAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        // The first entry is the device's preferred ABI; an empty array gives "".
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    /**
     * Screen size in pixels as "width*height".
     */
    public static String getDeviceDisplay(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // These metrics may leave out system bars, so the height can be smaller than ScreenUtils
        // reports; the result looks like "1080*2160".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * Opens and releases the default camera; false when it cannot be opened.
     */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            // Camera.open returns null on a device without a back-facing camera, which makes the
            // result false.
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            // Released in every case, so the check never leaves the camera held when the app wants
            // to use it.
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * Starts a short recording and reads once; false when the microphone is unavailable.
     */
    @SuppressLint("MissingPermission")
    public static boolean isMicCanUse() {
        int sampleRate = 44100;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code when 44100 Hz mono 16-bit recording is
        // not supported.
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            // Blocks until the read returns; any non-negative count, including 0, counts as
            // working, while read's negative error codes give false.
            return record.read(new byte[bufferSize], 0, bufferSize) >= 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                try {
                    // stop throws IllegalStateException on a record that never started, as when
                    // the state check above failed; the exception is ignored so release still
                    // runs.
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
            }
        }
    }

    /**
     * Turns full-width characters into their half-width forms, e.g. "ＡＢ　１" into "AB 1".
     */
    public static String toDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
