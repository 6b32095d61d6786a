/*
 * Collects the chat channel's fixed values as static constants: integer room modes and device
 * types, string command names, and the ChatEvent enum, whose constants each carry the event name
 * string they stand for. The class holds no logic or state beyond these values.
 */
package com.cytato.chat.channel;

public final class ChatConstants {

    // room mode
    public static final int MODE_NORMAL = 1;
    public static final int MODE_PLAYBACK = 2;

    // device_type
    public static final int DEVICE_NONE = 0;
    public static final int DEVICE_PC = 1;
    public static final int DEVICE_PC_WEB = 2;
    public static final int DEVICE_MOBILE_WEB = 3;
    public static final int DEVICE_MOBILE_APP = 4;
    public static final int DEVICE_ANDROID = 5;

    /**
     * Commands are matched as exact strings, and several share their text with a ChatEvent name;
     * for example, "join_room" is the value of both COMMAND_JOIN_ROOM and EVENT_JOIN_ROOM.
     */
    public static final String COMMAND_JOIN_ROOM = "join_room";
    public static final String COMMAND_SELF_JOIN_ROOM = "slef_join_room";
    public static final String COMMAND_LEAVE_ROOM = "leave_room";
    public static final String COMMAND_SELF_LEAVE_ROOM = "self_leave_room";
    public static final String COMMAND_RECONNECT = "reconnect";
    public static final String COMMAND_DESTROY = "distroy";
    public static final String COMMAND_MESSAGE = "message";
    public static final String COMMAND_NOTICE = "notice";
    public static final String COMMAND_DISCONNECTED = "disconnected";
    public static final String COMMAND_OFFLINE = "offline";
    public static final String COMMAND_GET_NOTICE = "get_notice";
    public static final String COMMAND_HISTORY_MESSAGE = "history_message";
    public static final String COMMAND_UNSPEAK = "unspeak";
    public static final String COMMAND_UNSPEAK_LIST = "unspeak_list";

    public enum ChatEvent{

        EVENT_AUTHENTICATE("authenticate"),
        EVENT_AUTHENTICATED("authenticated"),
        EVENT_UNAUTHENTICATED("unauthenticated"),
        EVENT_JOIN_ROOM("join_room"),
        EVENT_LEAVE_ROOM("leave_room"),
        EVENT_OFFLINE("offline"),
        EVENT_MESSAGE("message"),
        EVENT_NOTICE("notice"),
        EVENT_UNSPEAK("unspeak"),
        EVENT_UNSPEAK_LIST("unspeak_list"),
        EVENT_GET_NOTICE("get_notice"),
        EVENT_HISTORY_MESSAGE("history_message");

        /**
         * This is the event string itself, not the constant's name: EVENT_MESSAGE.name() is
         * "EVENT_MESSAGE", while its eventName is "message".
         */
        public String eventName;

        ChatEvent(String eventName) {
            this.eventName = eventName;
        }
    }

}
