package com.cytato.commonutils.network;

/**
 * A failed API call: an error answer from the server or a transport failure (the cause).
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    /**
     * The cause is the underlying failure; BaseSubscriber logs it with the message.
     */
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
