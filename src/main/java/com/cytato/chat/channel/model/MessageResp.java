package com.cytato.chat.channel.model;

/**
 * The chat channel's MessageResp is the room channel's one.
 */
public class MessageResp extends com.cytato.msgchannel.model.MessageResp {
}
