/*
 * Reports memory use as a percentage from 0 to 100, returning 0 whenever a figure cannot be read.
 * The system figure comes from parsing /proc/meminfo, and the per-process figure comes from
 * ActivityManager. The two methods share no state and can be called in any order.
 */
package com.garrora.mediasdk.androidprocess;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Memory use as a percentage of the device's RAM (0 to 100), or 0 when it cannot be read.
 */
public class MemoryInfo {

    /**
     * Only static helpers, so no instances.
     */
    private MemoryInfo() {
    }

    /**
     * Used RAM of the whole system, from /proc/meminfo (total minus available).
     */
    public static double getSystemMemUsage() {
        long total = 0;
        // -1 marks a missing MemAvailable line, so a file without it gives 0 rather than 100.
        long available = -1;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // Stripping every non-digit turns "MemTotal:  3882360 kB" into 3882360 (kB).
                    total = Long.parseLong(line.replaceAll("\\D+", ""));
                } else if (line.startsWith("MemAvailable:")) {
                    available = Long.parseLong(line.replaceAll("\\D+", ""));
                }
            }
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
        if (total <= 0 || available < 0) {
            return 0;
        }
        // Total 4000000 kB with 1000000 kB available gives 3000000 * 100.0 / 4000000 = 75.0.
        return (total - available) * 100.0 / total;
    }

    /**
     * This process's proportional set size against the device's total RAM.
     */
    public static double getCurrentProcessMemUsage(Context context) {
        if (context == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        Debug.MemoryInfo[] mem = am.getProcessMemoryInfo(new int[]{Process.myPid()});
        if (info.totalMem <= 0 || mem == null || mem.length == 0 || mem[0] == null) {
            return 0;
        }
        // PSS is in kB and totalMem in bytes, hence the 1024. For example, 204800 kB * 1024 * 100
        // / 4294967296 ≈ 4.88.
        return mem[0].getTotalPss() * 1024.0 * 100.0 / info.totalMem;
    }
}
