package com.cytato.chat.channel.model;

/**
 * The chat channel's StreamMessage is the room channel's one.
 */
public class StreamMessage extends com.cytato.msgchannel.model.StreamMessage {
}
