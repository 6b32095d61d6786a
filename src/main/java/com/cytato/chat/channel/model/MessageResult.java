package com.cytato.chat.channel.model;

/**
 * The chat channel's MessageResult is the room channel's one.
 */
public class MessageResult extends com.cytato.msgchannel.model.MessageResult {
}
