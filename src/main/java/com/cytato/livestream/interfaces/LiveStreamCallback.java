/*
 * Listener for stream events that an engine reports to the app: publish and play start, stop and
 * errors, quality statistics, channel login results, network quality and server recording. Only
 * the stall callbacks have default empty bodies, so an implementer must write every other method.
 */
package com.cytato.livestream.interfaces;

import com.cytato.livestream.entity.LiveStreamQuality;

public interface LiveStreamCallback {

    void onPublishSuccess(String streamId);

    void onPublishStop(String streamId);

    void onPlaySuccess(String streamId);

    void onPlayStop(String streamId);

    void onError(int errorCode, String message);

    /**
     * u32Res and errorCode are passed through as given; this interface does not say what their
     * values mean.
     */
    void onPublishError(int u32Res, int errorCode, String streamId);

    void onPlayError(int u32Res, int errorCode, String streamId);

    void onVideoSizeChanged(int width, int height);

    void onPublishQualityUpdate(String streamId, LiveStreamQuality quality);

    void onPlayQualityUpdate(String streamId, LiveStreamQuality quality);

    void onLoginChannelFail(String channelId);

    void onLoginChannelSuccess(String channelId);

    void onNetworkQuality(int quality, int wifi, String userId);

    // ServerRecord Callback
    void onServerRecordStart ();
    //0：成功 -1:失败
    void onServerRecordStop (int errorCode);

    /**
     * Defaults to doing nothing, so listeners that do not care about stalls need not override it.
     */
    default void onTrtcVideoCaton(String userId, String streamId,
                                  int type) //0: 无卡顿 1：极度严重的卡顿 2：严重卡顿 3：一般卡顿
    {

    }

    default void onAudioCatonStart(String userId, String streamId) {

    }

    default void onAudioCatonEnd(String userId, String streamId) {

    }

    default void onVideoCatonStart(String userId, String streamId) {

    }

    default void onVideoCatonEnd(String userId, String streamId) {

    }

    default void onTrtcAudioCaton(String userId, String streamId,
                                  int type) //0: 无卡顿 1：极度严重的卡顿 2：严重卡顿 3：一般卡顿
    {
    }
}
