package com.cytato.livecore.model;

/**
 * A user of the chat channel ("join_room", "leave_room" and "offline" events).
 */
public class ChatUser {
}
