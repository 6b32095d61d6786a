/* Stand-in for AndroidNetworkTools' Ping (not served on Maven Central): pings through the JVM
   (InetAddress.isReachable, timed) on a background thread; the listener is called there. */
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Sends one ping at a time, each through InetAddress.isReachable on a background thread, and
 * reports the pings that fail as lost. The library tries the system ping command first and uses
 * isReachable only if that fails, so timings and reachability here can differ from it.
 */
public final class Ping {

    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }

    private final String address;
    private int timeOutMillis = 1000;
    private int times = 1;

    private Ping(String address) {
        this.address = address;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = Math.max(1, timeOutMillis);
        return this;
    }

    public Ping setTimes(int times) {
        this.times = Math.max(1, times);
        return this;
    }

    public Ping doPing(final PingListener listener) {
        new Thread(() -> {
            InetAddress inetAddress;
            try {
                inetAddress = InetAddress.getByName(address);
            } catch (IOException | RuntimeException e) {
                listener.onError(e);
                return;
            }
            long lost = 0;
            float total = 0;
            for (int i = 0; i < times; i++) {
                long start = System.nanoTime();
                boolean reachable;
                try {
                    reachable = inetAddress.isReachable(timeOutMillis);
                } catch (IOException e) {
                    reachable = false;
                }
                float taken = reachable ? (System.nanoTime() - start) / 1e6f : 0;
                if (reachable) {
                    total += taken;
                } else {
                    lost++;
                }
                listener.onResult(new PingResult(inetAddress, reachable, taken));
            }
            listener.onFinished(new PingStats(inetAddress, times, lost, total));
        }, "ping").start();
        return this;
    }
}
