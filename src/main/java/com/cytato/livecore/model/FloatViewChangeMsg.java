package com.cytato.livecore.model;

/**
 * The "floatPreviewGeometryChanged" command of "onlineDoc" as the stage talk sees it: the new
 * place of actor's floating video on a canvas of cw by ch.
 */
public class FloatViewChangeMsg {
    private String actor;
    private int x;
    private int y;
    private int w;
    private int h;
    /**
     * Same geometry as ChangePreviewToFloatCmd: x and w scale by view width over cw, y and h by
     * view height over ch.
     */
    private int cw;
    private int ch;

    public String getActor() {
        return actor;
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
