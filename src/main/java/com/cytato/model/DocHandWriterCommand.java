package com.cytato.model;

import com.google.gson.annotations.SerializedName;

/**
 * syncNoteMode: opens (open = 1) or closes the hand-writing board of a document; the board is w
 * wide inside a parent of p_w by p_h, as in DocHandWriterOperateCommand.
 */
public class DocHandWriterCommand extends Command {
    @SerializedName("docID")
    private String docId;
    @SerializedName("open")
    private int open;
    @SerializedName("p_w")
    private float parentWidth;
    @SerializedName("p_h")
    private float parentHeight;
    @SerializedName("w")
    private float boardWidth;

    public String getDocId() {
        return docId;
    }

    public boolean isBoardOpen() {
        return open == 1;
    }

    public float getParentWidth() {
        return parentWidth;
    }

    public float getParentHeight() {
        return parentHeight;
    }

    public float getBoardWidth() {
        return boardWidth;
    }
}
