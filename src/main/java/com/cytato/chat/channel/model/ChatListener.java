package com.cytato.chat.channel.model;

/**
 * Holder of the result the chat channel reports for its own join ("slef_join_room").
 */
public interface ChatListener {

    /**
     * resultCode 0 is success, -1 failure; data tells why.
     */
    class Result<T> {
        /**
         * Only 0 and -1 are named here; anything else is neither success nor the named failure.
         */
        public int resultCode;
        public T data;
    }
}
