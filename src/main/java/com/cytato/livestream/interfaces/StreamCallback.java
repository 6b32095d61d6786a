/*
 * Result of asynchronous engine creation, either an engine or a failure message.
 */
package com.cytato.livestream.interfaces;

public interface StreamCallback {
    void onCreate(LiveStreamEngine liveStreamEngine);

    void onCreateFail(String errorMessage);
}
