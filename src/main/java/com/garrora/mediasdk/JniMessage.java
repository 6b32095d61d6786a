package com.garrora.mediasdk;

/**
 * An event between Java and the native engine: a type code and one int argument.
 */
public class JniMessage {

    public int type;
    public int content;

    /**
     * Fields stay public and mutable, so a message can be refilled.
     */
    public JniMessage(int type, int content) {
        this.type = type;
        this.content = content;
    }
}
