package com.cytato.chat.channel.model;

/**
 * Chat server acknowledgement, the same shape as the room channel's.
 */
public class MessageAck<T> extends com.cytato.msgchannel.model.MessageAck<T> {

    /**
     * Never returns null: a reply that cannot be parsed gives an empty ack with default field
     * values.
     */
    public static <T> MessageAck<T> toMessageACK(String json, Class<T> dataClass) {
        MessageAck<T> ack = parse(json, MessageAck.class, dataClass);
        return ack != null ? ack : new MessageAck<>();
    }
}
