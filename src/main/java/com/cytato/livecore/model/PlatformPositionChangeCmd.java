package com.cytato.livecore.model;

/**
 * The "floatPreviewLayoutMode" (mode and ";"-separated seats) and "floatPreviewGeometryChanged"
 * (actor's place on a canvas of cw by ch) commands of "onlineDoc".
 */
public class PlatformPositionChangeCmd {
    private String actor;
    private int mode;
    /**
     * Null unless the message is a layout-mode one.
     */
    private String seats;
    private int x;
    private int y;
    private int w;
    private int h;
    /**
     * cw and ch read 0 when absent. A ratio such as x 320 over cw 1280 (0.25) then needs a zero
     * check.
     */
    private int cw;
    private int ch;

    public String getActor() {
        return actor;
    }

    public int getMode() {
        return mode;
    }

    public String getSeats() {
        return seats;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public int getCw() {
        return cw;
    }

    public int getCh() {
        return ch;
    }
}
