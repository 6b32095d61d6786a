package com.cytato.scribble.entity;

import com.koushikdutta.async.ByteBufferList;
import com.cytato.scribble.utils.Utils;

import java.nio.ByteOrder;

/**
 * Request to enter a room: room id, user id, user name, role and room type. It is only sent.
 */
public class EnterRoomMsg extends Message {
    public static final int ID = 21;
    private final ScribbleConfig config;

    public EnterRoomMsg(ScribbleConfig config) {
        this.config = config;
    }

    @Override
    public void read(ByteBufferList bb) {

    }

    @Override
    public byte[] write() {
        // The field order is the wire layout the server reads. Ints are big-endian, like the
        // replies the service parses.
        byte[] body = Utils.concatAll(Utils.stringToBytes(config.getRoomId()),
                Utils.intToBytes(config.getUserId(), ByteOrder.BIG_ENDIAN),
                Utils.stringToBytes(config.getUserName()),
                Utils.intToBytes(config.getRole(), ByteOrder.BIG_ENDIAN),
                Utils.intToBytes(config.getRoomType(), ByteOrder.BIG_ENDIAN));
        return Utils.packet(ID, body);
    }
}
