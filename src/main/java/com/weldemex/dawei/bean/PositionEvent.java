/*
 * Carries one int position, set once by the constructor and read by EventBus subscribers.
 */
package com.weldemex.dawei.bean;

/**
 * EventBus event carrying a position.
 */
public class PositionEvent {

    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
