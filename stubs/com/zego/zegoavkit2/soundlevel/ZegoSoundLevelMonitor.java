/* Stand-in for Zego's ZegoSoundLevelMonitor (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): the stand-in engine captures and plays no
 * sound, so the monitor keeps its settings and reports nothing. */
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelMonitor {

    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();

    private int cycle;
    private IZegoSoundLevelCallback callback;
    private boolean started;

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCycle(int cycleMs) {
        cycle = cycleMs;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
