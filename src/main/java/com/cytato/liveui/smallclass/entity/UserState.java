/*
 * Mutable holder for one user's state: an int count and three boolean flags for doodle
 * authorization, highlight and document authorization; every field starts at 0 or false, and the
 * setters store values without any check.
 */
package com.cytato.liveui.smallclass.entity;

public class UserState {
    /**
     * There is no range check, so a negative value is stored as given.
     */
    private int startNum;
    private boolean isDoodleAuthorize;
    private boolean isHighLight;
    private boolean docAuthorize;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public boolean isDoodleAuthorize() {
        return isDoodleAuthorize;
    }

    public void setDoodleAuthorize(boolean doodleAuthorize) {
        isDoodleAuthorize = doodleAuthorize;
    }

    public boolean isHighLight() {
        return isHighLight;
    }

    public void setHighLight(boolean highLight) {
        isHighLight = highLight;
    }

    public boolean isDocAuthorize() {
        return docAuthorize;
    }

    public void setDocAuthorize(boolean docAuthorize) {
        this.docAuthorize = docAuthorize;
    }
}
