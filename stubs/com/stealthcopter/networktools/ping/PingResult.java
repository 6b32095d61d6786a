/* Stand-in for AndroidNetworkTools' PingResult (not served on Maven Central): one ping. */
package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

public class PingResult {

    public final InetAddress address;
    public final boolean isReachable;
    /** Round trip in milliseconds; 0 when not reachable. */
    public final float timeTaken;

    public PingResult(InetAddress address, boolean isReachable, float timeTaken) {
        this.address = address;
        this.isReachable = isReachable;
        this.timeTaken = timeTaken;
    }

    @Override
    public String toString() {
        return "PingResult{address=" + address + ", isReachable=" + isReachable + ", timeTaken=" + timeTaken + '}';
    }
}
