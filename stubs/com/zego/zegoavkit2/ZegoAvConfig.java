/* Stand-in for Zego's ZegoAvConfig (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the video capture and encode settings that
 * ZegoAVKit.setAVConfig hands to the engine. */
package com.zego.zegoavkit2;

public class ZegoAvConfig {

    private int captureWidth;
    private int captureHeight;
    private int encodeWidth;
    private int encodeHeight;
    private int bitrate;
    private int fps;

    public void setVideoCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void setVideoEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setVideoFPS(int fps) {
        this.fps = fps;
    }

    public int getVideoCaptureResolutionWidth() {
        return captureWidth;
    }

    public int getVideoCaptureResolutionHeight() {
        return captureHeight;
    }

    public int getVideoEncodeResolutionWidth() {
        return encodeWidth;
    }

    public int getVideoEncodeResolutionHeight() {
        return encodeHeight;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public int getVideoFPS() {
        return fps;
    }

    @Override
    public String toString() {
        return "capture " + captureWidth + "x" + captureHeight + ", encode " + encodeWidth + "x"
                + encodeHeight + ", " + bitrate + " bps, " + fps + " fps";
    }
}
