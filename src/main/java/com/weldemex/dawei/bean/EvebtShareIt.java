package com.weldemex.dawei.bean;

/**
 * EventBus event with the result of a WeChat share; 1 means shared.
 */
public class EvebtShareIt {

    /**
     * Set once by the constructor; the event has no setter.
     */
    private int result;

    public EvebtShareIt(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
