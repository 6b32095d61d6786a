package com.cytato.scribble.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One whiteboard operation on a page of a document. Coordinates (points: x0, y0, x1, y1, ...)
 * and the stroke size are fractions of the board's width, so every board draws them at its own
 * size. Strokes and erasing use all points; a line, rectangle or ellipse spans the first and the
 * last point. CLEAR empties the page; UNDO and REDO hide and show again the action named by
 * targetid.
 */
public class Action {
    /**
     * These values are the JSON "type" field exchanged with the server, so changing them breaks
     * agreement with it and with stored history.
     */
    public static final int PEN = 1;
    public static final int LINE = 2;
    public static final int RECT = 3;
    public static final int OVAL = 4;
    public static final int ERASER = 5;
    public static final int CLEAR = 6;
    public static final int UNDO = 7;
    public static final int REDO = 8;

    private String id;
    @SerializedName("userid")
    private int userId;
    @SerializedName("docid")
    private String docId;
    private int page;
    private int type;
    private int color;
    private float size;
    /**
     * A new action has no points rather than null. Values are x,y pairs, so the length is always
     * even.
     */
    private float[] points = new float[0];
    @SerializedName("targetid")
    private String targetId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float[] getPoints() {
        return points;
    }

    /**
     * Appends one point.
     */
    public void addPoint(float x, float y) {
        // Each point copies the array into one two longer. After three points the length is 6,
        // with x at even and y at odd indices.
        float[] grown = new float[points.length + 2];
        System.arraycopy(points, 0, grown, 0, points.length);
        grown[points.length] = x;
        grown[points.length + 1] = y;
        points = grown;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * True for the kinds that leave marks on the page (not CLEAR, UNDO or REDO).
     */
    public boolean isDrawing() {
        // This relies on PEN to ERASER being the unbroken range 1..5. A new drawing kind must be
        // numbered inside it.
        return type >= PEN && type <= ERASER;
    }
}
