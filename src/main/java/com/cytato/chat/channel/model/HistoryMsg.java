package com.cytato.chat.channel.model;

/**
 * One entry of the chat history list (data.history_list of the history_message ack).
 */
public class HistoryMsg {
}
