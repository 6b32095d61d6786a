package com.cytato.livecore.model;

/**
 * A message of the chat channel ("message" event).
 */
public class ChatMessage {
}
