/*
 * Notifies a listener that the active engine has been replaced.
 */
package com.cytato.livestream.interfaces;

public interface StreamChangeCallback {
    void onChanged(LiveStreamEngine liveStreamEngine);
}
