/*
 * Sends direct and broadcast text messages through a ChannelService, passing each MessageResult's
 * code, data and message on to an optional MsgCallback. setChannelService must be called before
 * sending.
 */
package com.cytato.livecore.viewmodel;

import com.cytato.commonutils.Utils;
import com.cytato.msgchannel.ChannelService;
import com.cytato.msgchannel.model.MessageResult;
import com.cytato.msgchannel.model.StreamMessage;

public class MessageViewModel extends AbstractViewModel {
    private ChannelService channelService;

    public void setChannelService(ChannelService channelService) {
        this.channelService = channelService;
    }

    public interface MsgCallback {
        void call(int code, String data, String msg);
    }

    /**
     * Sends msg to one target; with a null callback the result is discarded.
     */
    public void sendMessage(String msg, String targetId, MsgCallback callback) {
        Utils.checkNotNull(channelService);
        channelService.sendDirectMessage(msg, targetId, new StreamMessage.Callback() {
            @Override
            public void call(MessageResult result) {
                if (callback != null) {
                    callback.call(result.getCode(), result.getData(), result.getMsg());
                }
            }
        });

    }

    /**
     * Fire-and-forget form with no result callback.
     */
    public void sendMessage(String msg, String targetId) {
        sendMessage(msg, targetId, null);
    }

    /**
     * Sends msg to all channel members; the callback, if given, receives the result fields
     * unchanged.
     */
    public void broadcastMessage(String msg, MsgCallback callback) {
        Utils.checkNotNull(channelService);
        StreamMessage.Callback messageCallback = new StreamMessage.Callback() {
            @Override
            public void call(MessageResult result) {
                if (callback != null) {
                    callback.call(result.getCode(),result.getData(),result.getMsg());
                }
            }
        };
        channelService.sendBroadcast(msg, messageCallback);

    }

    /**
     * Fire-and-forget broadcast with no result callback.
     */
    public void broadcastMessage(String msg) {
        broadcastMessage(msg, null);
    }
}
