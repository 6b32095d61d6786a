/* Stand-in for AndroidNetworkTools' PingStats (not served on Maven Central): the sum of a run. */
package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

public class PingStats {

    private final InetAddress address;
    private final long noPings;
    private final long packetsLost;
    private final float averageTimeTaken;

    public PingStats(InetAddress address, long noPings, long packetsLost, float totalTimeTaken) {
        this.address = address;
        this.noPings = noPings;
        this.packetsLost = packetsLost;
        long answered = noPings - packetsLost;
        this.averageTimeTaken = answered > 0 ? totalTimeTaken / answered : 0;
    }

    public long getNoPings() {
        return noPings;
    }

    public long getPacketsLost() {
        return packetsLost;
    }

    /** Average round trip of the answered pings, in milliseconds. */
    public float getAverageTimeTaken() {
        return averageTimeTaken;
    }

    @Override
    public String toString() {
        return "PingStats{address=" + address + ", noPings=" + noPings + ", packetsLost=" + packetsLost
                + ", averageTimeTaken=" + averageTimeTaken + '}';
    }
}
