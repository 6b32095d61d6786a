/*
 * Sends both message-channel events and stream side info into the single onMessageRecv hook, which
 * does nothing unless a subclass overrides it, so both sources can be handled in one place.
 */
package com.cytato.livecore.channel;

import com.cytato.livestream.interfaces.LiveStreamMessageCallback;
import com.cytato.msgchannel.ChannelService;

/**
 * Desc：双频道监听
 * 监听频道消息和直播侧信息，统一转发到 onMessageRecv
 */
public class DoubleChannelEventListener implements LiveStreamMessageCallback, ChannelService.EventListener {

    @Override
    public void onEvent(String event) {
        onMessageRecv(event);
    }

    @Override
    public void onRecvMediaSideInfo(String info) {
        onMessageRecv(info);
    }

    /**
     * 监听频道消息的 和 直播消息的回调
     *
     * @param msg
     */
    public void onMessageRecv(String msg) {

    }
}
