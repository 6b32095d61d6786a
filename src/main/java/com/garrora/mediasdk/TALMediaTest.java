package com.garrora.mediasdk;

/**
 * The native engine's audio settings: echo cancellation level, audio device type, capture source
 * and render stream type, and the AudioManager mode the engine asks for.
 */
public class TALMediaTest {

    /**
     * Static natives: the engine's native library must be loaded before any of these calls, or
     * they throw UnsatisfiedLinkError.
     */
    public static native void SetAECLevel(int level);

    public static native void SetAudioManageType(int type);

    /** -1 leaves that side unchanged. */
    public static native void SetAudioType(int captureSource, int renderType);

    public static native int GetAudioManagerMode();
}
