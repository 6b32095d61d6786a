/* Stand-in for Zego's ZegoAVKitCommon (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the enums ZegoAVKit passes to the engine, each
 * carrying the int code the native methods take. Only the constants the project names exist;
 * enums whose constants it never names have none. */
package com.zego.zegoavkit2;

public class ZegoAVKitCommon {

    /** The 32 remote views; code is the view index the engine uses, equal to the ordinal. */
    public enum ZegoRemoteViewIndex {
        First, Second, Third, Fourth, Fifth, Sixth, Seventh, Eighth, Ninth, Tenth,
        Eleventh, Twelveth, Thirteenth, Fourteenth, Fifteenth, Sixteenth, Seventeenth, Eighteenth,
        Nineteenth, Twentieth, TwentyFirst, TwentySecond, TwentyThird, TwentyFourth, TwentyFifth,
        TwentySixth, TwentySeventh, TwentyEighth, TwentyNinth, Thirtieth, ThirtyFirst, ThirtySecond;

        public final int code = ordinal();

        /** The index with this code, or null. */
        public static ZegoRemoteViewIndex valueOf(int code) {
            for (ZegoRemoteViewIndex index : values()) {
                if (index.code == code) {
                    return index;
                }
            }
            return null;
        }
    }

    public enum ZegoVideoViewMode {
        ScaleAspectFit(0), ScaleAspectFill(1);

        public final int code;

        ZegoVideoViewMode(int code) {
            this.code = code;
        }
    }

    public enum ZegoFilter {
        ;

        public final int code;

        ZegoFilter(int code) {
            this.code = code;
        }
    }

    public enum ZegoCameraCaptureRotation {
        ;

        public final int code;

        ZegoCameraCaptureRotation(int code) {
            this.code = code;
        }
    }

    public enum VideoEncoderRateControlStrategy {
        ;

        public final int code;

        VideoEncoderRateControlStrategy(int code) {
            this.code = code;
        }
    }

    public enum ZegoLatencyMode {
        ;

        public final int code;

        ZegoLatencyMode(int code) {
            this.code = code;
        }
    }

    public enum VideoStreamLayer {
        ;

        public final int code;

        VideoStreamLayer(int code) {
            this.code = code;
        }
    }

    public enum VideoCodecAvc {
        ;

        public final int code;

        VideoCodecAvc(int code) {
            this.code = code;
        }
    }
}
