package com.cytato.scribble.entity;

import com.koushikdutta.async.ByteBufferList;

/**
 * Reply to EnterRoomMsg; result 0 means the room was entered. It is only received.
 */
public class EnterRoomMsgAck extends Message {
    public static final int ID = 1001;
    private int m_result;

    public int getM_result() {
        return m_result;
    }

    @Override
    public void read(ByteBufferList bb) {
        m_packageLen = bb.getInt();
        m_cmdId = bb.getInt();
        m_reqId = bb.getInt();
        m_cmdBufferLen = bb.getInt();
        // The result follows the 16-byte header. The service treats only 0 as entered and any
        // other value as refused.
        m_result = bb.getInt();
    }

    @Override
    public byte[] write() {
        return new byte[0];
    }
}
