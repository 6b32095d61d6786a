package com.cytato.livecore.model;

/**
 * Who may chat: the "unspeak" and "unspeak_list" events of the chat channel.
 */
public class ChatPermissionCmd {
}
