/*
 * Decodes the server's leave-room reply, command id 1002, into the shared header fields plus an
 * int result.
 */
package com.cytato.scribble.entity;

import com.koushikdutta.async.ByteBufferList;

public class ExitRoomMsgAck extends Message {
    public int getM_result() {
        return m_result;
    }

    public void setM_result(int m_result) {
        this.m_result = m_result;
    }

    int m_result;
    public static final int ID =1002;
    /**
     * Reads five ints in header order, then the result; the buffer must hold at least twenty
     * bytes.
     */
    @Override
    public void read(ByteBufferList bb) {
        m_packageLen =   bb.getInt();
        m_cmdId =      bb.getInt();
        m_reqId =      bb.getInt();
        m_cmdBufferLen =   bb.getInt();
        m_result =   bb.getInt();
    }

    @Override
    public byte[] write() {
        return new byte[0];
    }
}
