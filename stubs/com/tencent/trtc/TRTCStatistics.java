/* Stand-in for TRTC's TRTCStatistics (LiteAVSDK, not served on Maven Central): the fields
 * LiveStreamTrtcEngine reads from a statistics report. */
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCStatistics {

    public int upLoss;
    public int downLoss;
    public int rtt;
    public ArrayList<TRTCLocalStatistics> localArray = new ArrayList<>();
    public ArrayList<TRTCRemoteStatistics> remoteArray = new ArrayList<>();

    public static class TRTCLocalStatistics {
        public int videoBitrate;
        public int frameRate;
        public int audioBitrate;
        public int audioSampleRate;
    }

    public static class TRTCRemoteStatistics {
        public String userId;
        public int videoBitrate;
        public int frameRate;
        public int audioBitrate;
        public int audioSampleRate;
        public int audioTotalBlockTime;
        public int videoTotalBlockTime;
    }
}
