package com.cytato.chat.channel.model;

/**
 * The chat channel's RoomMsg is the room channel's one.
 */
public class RoomMsg extends com.cytato.msgchannel.model.RoomMsg {
}
