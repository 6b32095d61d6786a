package com.garrora.mediasdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A parameter set handed to the native engine: a name (such as "VideoEncoder", "device://" or a
 * sink address), typed audio and video values, and free string properties. The engine reads the
 * fields directly; InitJni lets it look them up once.
 */
public class UIMediaData {

    /**
     * The engine reads these fields by name and type, so renaming or retyping one breaks it.
     */
    public String name;
    public int videoWidth;
    public int videoHeight;
    public int videoFrameRate;
    public int videoBitrate;
    public int pixelWidth;
    public int pixelHeight;
    public int audioBitRate;
    public int audioChanel;
    public int audioSampleRate;
    public boolean sendAudioOnly;
    /**
     * Final and created with the object. It is a plain HashMap, so it must not be changed from
     * several threads at once.
     */
    public final Map<String, String> properties = new HashMap<>();

    public UIMediaData(String name) {
        this.name = name;
    }

    /**
     * Call once, before the engine reads any UIMediaData.
     */
    public static native void InitJni();

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }

    /**
     * The property's value, or null when it is not set.
     */
    public String getProperty(String key) {
        return properties.get(key);
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setPixelWidth(int pixelWidth) {
        this.pixelWidth = pixelWidth;
    }

    public void setPixelHeight(int pixelHeight) {
        this.pixelHeight = pixelHeight;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public void setAudioChanel(int audioChanel) {
        this.audioChanel = audioChanel;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setSendAudioOnly(boolean sendAudioOnly) {
        this.sendAudioOnly = sendAudioOnly;
    }
}
