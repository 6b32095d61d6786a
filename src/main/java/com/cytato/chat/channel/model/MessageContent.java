package com.cytato.chat.channel.model;

/**
 * The chat channel's MessageContent is the room channel's one.
 */
public class MessageContent extends com.cytato.msgchannel.model.MessageContent {
}
