package com.cytato.scribble.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Byte helpers for the scribble server's binary packets.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Four bytes in the given order. For example, 258 big-endian is 00 00 01 02.
     */
    public static byte[] intToBytes(int value, ByteOrder order) {
        return ByteBuffer.allocate(4).order(order).putInt(value).array();
    }

    /**
     * Joins the arrays into one new array in argument order. Empty parts add nothing, and the
     * inputs are not changed.
     */
    public static byte[] concatAll(byte[] first, byte[]... rest) {
        int length = first.length;
        for (byte[] part : rest) {
            length += part.length;
        }
        byte[] result = new byte[length];
        System.arraycopy(first, 0, result, 0, first.length);
        int offset = first.length;
        for (byte[] part : rest) {
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }

    /**
     * A string as its UTF-8 length (4 bytes, big-endian) followed by its UTF-8 bytes; null is
     * sent as empty.
     */
    public static byte[] stringToBytes(String value) {
        byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        return concatAll(intToBytes(bytes.length, ByteOrder.BIG_ENDIAN), bytes);
    }

    /**
     * A whole packet: total length, command id, request id 1, the length after the first 12
     * bytes, then the body, as ExitRoomMsg builds it.
     */
    public static byte[] packet(int cmdId, byte[] body) {
        // The 16 is the four 4-byte header fields. A 10-byte body gives 26 as the total length and
        // 14 in the fourth field.
        int packageLen = 16 + body.length;
        return concatAll(intToBytes(packageLen, ByteOrder.BIG_ENDIAN), intToBytes(cmdId, ByteOrder.BIG_ENDIAN),
                intToBytes(1, ByteOrder.BIG_ENDIAN), intToBytes(packageLen - 12, ByteOrder.BIG_ENDIAN), body);
    }
}
