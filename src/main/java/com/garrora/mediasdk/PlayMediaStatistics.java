package com.garrora.mediasdk;

/**
 * Playing statistics of one stream: audio in {@link #a}, video in {@link #v}. Rates are per
 * second, bit rates in bits per second.
 */
public class PlayMediaStatistics {

    /**
     * a and v are final and created with the object, so they are never null; only their fields
     * change.
     */
    public final Audio a = new Audio();
    public final Video v = new Video();
    /** Relay server address, when the stream comes through one. */
    public String relaySvr;
    public float cpuAppUseage;
    public float cpuTotalUseage;

    public static class AudioSpec {
        public int channel;
        public int samplerate;
        public int volume;
        public short realTimeVolume;
    }

    /**
     * Only the played size; the playing side has no capture size.
     */
    public static class VideoSpec {
        public int width;
        public int height;
    }

    public static class Audio {
        /**
         * Final and created with each Audio, so never null.
         */
        public final AudioSpec as = new AudioSpec();
        public float renderFrameRate;
        public float codecBitRate;
        public float codecFrameRate;
        public float transBitRate;
        public float rxBytes;
        public int jitter;
        public int pktLostCount;
        public int pktLostRate;
        public int ssrc;
    }

    public static class Video {
        /**
         * Final and created with each Video, so never null.
         */
        public final VideoSpec vs = new VideoSpec();
        public float renderFrameRate;
        public float codecBitRate;
        public float codecFrameRate;
        public float transBitRate;
        public float rxBytes;
        public int jitter;
        public int pktLostCount;
        public int pktLostRate;
        public int ssrc;
        public int streamNetworkQuality;
    }
}
