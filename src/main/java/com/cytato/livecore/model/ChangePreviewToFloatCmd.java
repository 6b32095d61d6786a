package com.cytato.livecore.model;

/**
 * The "changePreviewToFloat" command of "onlineDoc": actor's video leaves the preview for a
 * floating window at x, y, w, h on a canvas of cw by ch.
 */
public class ChangePreviewToFloatCmd {
    private String actor;
    private int x;
    private int y;
    private int w;
    private int h;
    /**
     * x, y, w and h are in canvas units, so they scale by view size over cw and ch. For example,
     * with cw 1000 and a 500 px view, x 200 becomes 100 px.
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
