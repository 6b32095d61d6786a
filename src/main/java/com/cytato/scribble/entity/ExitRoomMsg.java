/*
 * Encodes a leave-room request as a big-endian binary packet: a 12-byte header (total length,
 * command id 22, request id), then the length of everything after that header, then the
 * length-prefixed UTF-8 room id. Only write builds bytes.
 */
package com.cytato.scribble.entity;

import com.koushikdutta.async.ByteBufferList;
import com.cytato.scribble.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

public class ExitRoomMsg extends Message {
    private String roomId;
    public static final int ID =22;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    @Override
    public void read(ByteBufferList bb) {

    }

    /**
     * roomId must be set before calling this. For roomId "abc" (3 bytes), packageLen = 20 + 3 = 23
     * and the buffer length = 23 - 12 = 11 (the two length ints plus 3 bytes), assuming each int
     * takes four bytes. The request id is always 1.
     */
    @Override
    public byte[] write() {
        byte[] roomIdBytes = new byte[0];
        try {
            roomIdBytes = this.roomId.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int packageLen = 4 + 4 + 4 + 4 + 4 + roomIdBytes.length;
        byte[] bLength = Utils.intToBytes(packageLen, ByteOrder.BIG_ENDIAN);
        byte[] bId = Utils.intToBytes(ID, ByteOrder.BIG_ENDIAN);
        int reqId = 1;
        byte[] bReqID = Utils.intToBytes(reqId, ByteOrder.BIG_ENDIAN);
        int tmpBufLen = packageLen - 12;
        byte[] bBufLen = Utils.intToBytes(tmpBufLen, ByteOrder.BIG_ENDIAN);
        byte[] bRoomIdLen = Utils.intToBytes(roomIdBytes.length, ByteOrder.BIG_ENDIAN);
        byte[] rsl = Utils.concatAll(bLength, bId, bReqID, bBufLen, bRoomIdLen, roomIdBytes);
        return rsl;
    }
}
