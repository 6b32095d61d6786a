/*
 * Gson data holder for where a board sits inside a parent container: the parent's size, the
 * board's size and position, and how far the board is scrolled, all as floats. Each field is read
 * and written under the short JSON key in its SerializedName, so renaming a Java field leaves the
 * wire format unchanged, while changing an annotation changes it.
 */
package com.cytato.model;

import com.google.gson.annotations.SerializedName;

public class DocHandWriterOperateCommand {
    /**
     * Unlike the other fields this has no SerializedName, so its JSON key is cmd, and it has no
     * preset value: it stays null until it is set or parsed.
     */
    private String cmd;
    /**
     * 父容器的宽
     */
    @SerializedName("p_w")
    private float parentWidth;
    /**
     * 父容器的高
     */
    @SerializedName("p_h")
    private float parentHeight;
    /**
     * 文档板的宽
     */
    @SerializedName("w")
    private float boardWidth;
    /**
     * 文档板的高
     */
    @SerializedName("h")
    private float boardHeight;
    /**
     * 文档板的X坐标
     */
    @SerializedName("p_x")
    private float boardX;
    /**
     * 文档板的Y坐标
     */
    @SerializedName("p_y")
    private float boardY;
    /**
     * 文档板滚动的x偏移
     */
    @SerializedName("scroll_x_offset")
    private float boardScrollX;
    /**
     * 文档板滚动的y偏移
     */
    @SerializedName("scroll_y_offset")
    private float boardScrollY;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public float getParentWidth() {
        return parentWidth;
    }

    public void setParentWidth(float parentWidth) {
        this.parentWidth = parentWidth;
    }

    public float getParentHeight() {
        return parentHeight;
    }

    public void setParentHeight(float parentHeight) {
        this.parentHeight = parentHeight;
    }

    public float getBoardWidth() {
        return boardWidth;
    }

    public void setBoardWidth(float boardWidth) {
        this.boardWidth = boardWidth;
    }

    public float getBoardHeight() {
        return boardHeight;
    }

    public void setBoardHeight(float boardHeight) {
        this.boardHeight = boardHeight;
    }

    public float getBoardX() {
        return boardX;
    }

    public void setBoardX(float boardX) {
        this.boardX = boardX;
    }

    public float getBoardY() {
        return boardY;
    }

    public void setBoardY(float boardY) {
        this.boardY = boardY;
    }

    public float getBoardScrollX() {
        return boardScrollX;
    }

    public void setBoardScrollX(float boardScrollX) {
        this.boardScrollX = boardScrollX;
    }

    public float getBoardScrollY() {
        return boardScrollY;
    }

    public void setBoardScrollY(float boardScrollY) {
        this.boardScrollY = boardScrollY;
    }
}
