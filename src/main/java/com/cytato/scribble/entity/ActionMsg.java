package com.cytato.scribble.entity;

import com.google.gson.Gson;
import com.koushikdutta.async.ByteBufferList;
import com.cytato.scribble.utils.Utils;

import java.nio.charset.StandardCharsets;

/**
 * One Action as JSON text (length and UTF-8 bytes). Sent with ID for the user's own actions;
 * received with ID_NOTIFY for the actions of others and for the room's history after entering.
 */
public class ActionMsg extends Message {
    public static final int ID = 23;
    public static final int ID_NOTIFY = 1003;
    private static final Gson GSON = new Gson();

    public ActionMsg() {
    }

    public ActionMsg(Action action) {
        this.curAction = action;
    }

    @Override
    public void read(ByteBufferList bb) {
        // The 16-byte header is read first, in this order, so the buffer must start at the
        // packet's first byte.
        m_packageLen = bb.getInt();
        m_cmdId = bb.getInt();
        m_reqId = bb.getInt();
        m_cmdBufferLen = bb.getInt();
        // The body is an int byte count followed by that many bytes of UTF-8 JSON.
        int length = bb.getInt();
        String json = new String(bb.getBytes(length), StandardCharsets.UTF_8);
        curAction = GSON.fromJson(json, Action.class);
    }

    @Override
    public byte[] write() {
        // This always goes out as ID, even for a message that was read as ID_NOTIFY.
        return Utils.packet(ID, Utils.stringToBytes(GSON.toJson(curAction)));
    }
}
