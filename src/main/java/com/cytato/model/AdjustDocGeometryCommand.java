package com.cytato.model;

import com.google.gson.annotations.SerializedName;

/**
 * updateDocGeometry: a document's frame (x, y, w, h) inside a container cw pixels wide, and
 * fullScreen (1 full screen, 2 back to the frame).
 */
public class AdjustDocGeometryCommand extends Command {
    @SerializedName("docID")
    private String docId;
    private int x;
    private int y;
    private int w;
    private int h;
    private int cw;
    private int fullScreen;

    public String getDocId() {
        return docId;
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

    public int getFullScreen() {
        return fullScreen;
    }

    @Override
    public String toString() {
        return "AdjustDocGeometryCommand{" +
                "docId='" + docId + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", w=" + w +
                ", h=" + h +
                ", cw=" + cw +
                ", fullScreen=" + fullScreen +
                '}';
    }
}
