package com.cytato.chat.channel.model;

import com.cytato.msgchannel.model.UserInfo;

/**
 * The local user and class the chat channel joins with; the same fields as the room channel's.
 */
public class ChatUserInfo extends UserInfo {
}
