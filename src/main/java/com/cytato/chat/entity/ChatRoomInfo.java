package com.cytato.chat.entity;

/**
 * The room the chat page enters, handed to it as JSON (window.ENTRY.enterRoom).
 */
public class ChatRoomInfo {
    /**
     * Setters only; as with ChatConfigInfo, field names may be the JSON keys the page reads, so
     * renaming them can change the payload.
     */
    private String roomid;
    private int classmode;
    private int playmode;
    private int institutionid;

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setClassmode(int classmode) {
        this.classmode = classmode;
    }

    public void setPlaymode(int playmode) {
        this.playmode = playmode;
    }

    public void setInstitutionid(int institutionid) {
        this.institutionid = institutionid;
    }
}
