/*
 * Base for binary channel messages, holding the common header fields. Subclasses fill them from
 * incoming bytes in read, and write builds an outgoing packet.
 */
package com.cytato.scribble.entity;

import com.koushikdutta.async.ByteBufferList;

public abstract class Message
{
	protected int m_packageLen;         //数据包总长度
    protected int m_cmdId;
    protected int m_reqId;
    protected int m_cmdBufferLen;		//数据包头12字节之后的长度

    public int getM_cmdId() {
        return m_cmdId;
    }

    public void setM_cmdId(int m_cmdId) {
        this.m_cmdId = m_cmdId;
    }

    protected Action curAction;

    public abstract void read(ByteBufferList bb);
    public abstract byte[] write();

    public Action getCurAction() {
        return curAction;
    }
}
