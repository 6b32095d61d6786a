/*
 * Reads device RAM from the kernel's meminfo text and external storage from StatFs; any read or
 * parse failure becomes {0, 0}.
 */
package com.cytato.weiduan.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Memory and storage figures for the player's reports, each as {total, used} in bytes ({0, 0}
 * when unknown).
 */
public class Utils {

    private Utils() {
    }

    /**
     * Device RAM from /proc/meminfo; used is total minus available.
     */
    public static long[] getRomMemroy() {
        long total = 0;
        long available = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // Values stay in kB until the return multiplies them by 1024.
                    total = kiloBytes(line);
                } else if (line.startsWith("MemAvailable:")) {
                    available = kiloBytes(line);
                }
            }
        } catch (IOException | NumberFormatException e) {
            return new long[]{0, 0};
        }
        // If no MemAvailable line appears, available stays 0 and used equals total; max keeps used
        // from going negative.
        return new long[]{total * 1024, Math.max(0, total - available) * 1024};
    }

    private static long kiloBytes(String line) {
        // Drops every non-digit, so "MemTotal: 3987654 kB" parses as 3987654; a line with no
        // digits throws NumberFormatException.
        return Long.parseLong(line.replaceAll("\\D+", ""));
    }

    /**
     * The external storage volume.
     */
    public static long[] getSDCardMemory() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long total = stat.getTotalBytes();
            // Used is total minus the bytes available to the app.
            return new long[]{total, total - stat.getAvailableBytes()};
        } catch (RuntimeException e) {
            return new long[]{0, 0};
        }
    }
}
