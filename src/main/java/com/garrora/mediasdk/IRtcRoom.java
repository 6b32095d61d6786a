/*
 * Defines the contract for a room session: joining and leaving, listing joined users by index, and
 * listeners for membership, publishing and camera or microphone changes. The nested enums turn
 * integer codes into Java constants through fromInteger and back through getValue. Each
 * fromInteger maps an unlisted value to its UNKNOWN or UNKOWN constant. RtcRoomErrorCode numbers
 * most of its constants implicitly through a shared counter. Its fromInteger table has to stay in
 * step with that counter.
 */
package com.garrora.mediasdk;

public interface IRtcRoom {
    enum RtcRoomErrorCode {
        ROOM_ERROR_UNKNOWN(-1), //未知错误
        RTC_ROOM_ERROR_NONE(0),
        RTC_ROOM_ERROR_TIMEOUT,
        RTC_ROOM_ERROR_JOIN_FAILED_ALREADY_IN,
        RTC_ROOM_ERROR_NOT_IN_ROOM,
        RTC_ROOM_ERROR_FORCE_OUT, //被动离开房间，被强踢
        RTC_ROOM_ERROR_SERVER_DISCONNECTED_OUT_ROOM,
        ROOM_ERROR_PARAMETER_INVALID,  //参数错误
        ROOM_ERROR_SERVER, //server错误
        ROOM_ERROR_STARTED_BY_OTHER, //教室/直播间正被其他人上下课
        ROOM_ERROR_NOT_FOUND_LIVE, //教室/直播间不存在
        ROOM_ERROR_NOT_FOUND_TASK; //实例不存在

        private final int val;
        /**
         * Constants are built in declaration order, so this constructor takes the value left by
         * the one before it. ROOM_ERROR_UNKNOWN(-1) leaves 0 and RTC_ROOM_ERROR_NONE(0) leaves 1.
         * That makes RTC_ROOM_ERROR_TIMEOUT 1 and RTC_ROOM_ERROR_JOIN_FAILED_ALREADY_IN 2, up to
         * ROOM_ERROR_NOT_FOUND_TASK at 10.
         */
        RtcRoomErrorCode(){
            this(Counter.nextValue);
        }
        /**
         * Every constructor, explicit or implicit, moves the counter to val + 1. Inserting or
         * reordering a constant shifts the value of every implicit constant after it. Any such
         * change must be copied into fromInteger by hand.
         */
        RtcRoomErrorCode(int val) {
            this.val = val;
            Counter.nextValue = this.val + 1;
        }
        public int getValue() {
            return val;
        }

        /**
         * The cases repeat the -1..10 values the counter produces. Any other value, such as 11,
         * falls to ROOM_ERROR_UNKNOWN.
         */
        public static RtcRoomErrorCode fromInteger(int value) {
            switch (value) {
                case -1:
                    return ROOM_ERROR_UNKNOWN;
                case 0:
                    return RTC_ROOM_ERROR_NONE;
                case 1:
                    return RTC_ROOM_ERROR_TIMEOUT;
                case 2:
                    return RTC_ROOM_ERROR_JOIN_FAILED_ALREADY_IN;
                case 3:
                    return RTC_ROOM_ERROR_NOT_IN_ROOM;
                case 4:
                    return RTC_ROOM_ERROR_FORCE_OUT;
                case 5:
                    return RTC_ROOM_ERROR_SERVER_DISCONNECTED_OUT_ROOM;
                case 6:
                    return ROOM_ERROR_PARAMETER_INVALID;
                case 7:
                    return ROOM_ERROR_SERVER;
                case 8:
                    return ROOM_ERROR_STARTED_BY_OTHER;
                case 9:
                    return ROOM_ERROR_NOT_FOUND_LIVE;
                case 10:
                    return ROOM_ERROR_NOT_FOUND_TASK;
                default: return ROOM_ERROR_UNKNOWN;
            }
        }

        // next value for constants declared without an explicit one
        private static class Counter {
            /**
             * This sits in a nested class because an enum constructor may not read the enum's own
             * static fields. Its default 0 is overwritten by the first constant's -1 + 1 before
             * any implicit constant reads it.
             */
            private static int nextValue;
        }

    }
    enum RoomStreamType {
        ROOM_STREAM_TYPE_UNKNOWN(0),
        ROOM_STREAM_TYPE_VIDEO(1),
        ROOM_STREAM_TYPE_AUDIO(2);
        private final int val;

        RoomStreamType(int val) {
            this.val = val;
        }

        public int getValue() {
            return val;
        }

        /**
         * A value outside 0..2 skips the switch and returns ROOM_STREAM_TYPE_UNKNOWN, the same
         * constant as 0.
         */
        public static RoomStreamType fromInteger(int value) {
            switch (value) {
                case 0:
                    return ROOM_STREAM_TYPE_UNKNOWN;
                case 1:
                    return ROOM_STREAM_TYPE_VIDEO;
                case 2:
                    return ROOM_STREAM_TYPE_AUDIO;
            }
            return ROOM_STREAM_TYPE_UNKNOWN;
        }
    }
    /**
     * Every callback ends with taskData as a plain Object handed through to the listener. Only the
     * self join and leave callbacks report an RtcRoomErrorCode.
     */
    public interface OnRoomMsgChangedListener {
        public void OnSelfJoin(IRtcRoom.RtcRoomErrorCode error, Object taskData);
        public void OnSelfLeave(IRtcRoom.RtcRoomErrorCode error, Object taskData);
        public void OnUserJoin(String user, Object taskData);
        public void OnUserLeave(String user, Object taskData);
        public void OnUserStartPublish(String user, String streamID, Object taskData);
        public void OnUserStopPublish(String user, String streamID, Object taskData);

        public void OnUserCameraOpened(String user, boolean isCameraOpened, Object taskData);
        public void OnUserMicrophoneOpened(String user, boolean isMicrophoneOpened, Object taskData);
        public void OnUserVideoPublished(String user, String streamID, boolean isVideoPublished, Object taskData);
        public void OnUserAudioPublished(String user, String streamID, boolean isAudioPublished, Object taskData);
    }

    enum RtcRoomEvent {
        RTC_ROOM_EVENT_UNKOWN(-1),
        RTC_ROOM_EVENT_OK(0),
        RTC_ROOM_EVENT_ERROR(1),
        RTC_ROOM_EVENT_NOT_IN_ROOM(2),
        RTC_ROOM_EVENT_SERVER(3),
        RTC_ROOM_EVENT_JOIN(4),
        RTC_ROOM_EVENT_LEAVE(5);

        private final int val;

        RtcRoomEvent(int val) {
            this.val = val;
        }

        public int getValue() {
            return val;
        }

        /**
         * Every value here is explicit. Anything outside -1..5 returns RTC_ROOM_EVENT_UNKOWN.
         */
        public static RtcRoomEvent fromInteger(int value) {
            switch (value) {
                case -1:
                    return RTC_ROOM_EVENT_UNKOWN;
                case 0:
                    return RTC_ROOM_EVENT_OK;
                case 1:
                    return RTC_ROOM_EVENT_ERROR;
                case 2:
                    return RTC_ROOM_EVENT_NOT_IN_ROOM;
                case 3:
                    return RTC_ROOM_EVENT_SERVER;
                case 4:
                    return RTC_ROOM_EVENT_JOIN;
                case 5:
                    return RTC_ROOM_EVENT_LEAVE;
            }
            return RTC_ROOM_EVENT_UNKOWN;
        }
    }

    /**
     * All fields are public and start out null or zero until filled. Camera and microphone states
     * are ints rather than booleans, and the published flags are int arrays declared beside the
     * streamIds array.
     */
    class RoomJoinedUsersInfo {
        public String userID;
        public int isCameraOpened;
        public int isMicrophoneOpened;
        public int[] isVideoPublished;
        public int[] isAudioPublished;
        public String[] streamIds;
    }

    public void JoinRoom();

    public void LeaveRoom();

    public int GetJoinedUserCount();

    /**
     * The caller passes in the RoomJoinedUsersInfo to fill and an RtcRoomErrorCode array. Java has
     * no out parameters, so writing an element of that array is how an implementation can return a
     * code alongside the int result.
     */
    public int GetJoinedUser(int index, RoomJoinedUsersInfo joinedUsers, RtcRoomErrorCode[] errorCode);

    public void addRoomMsgChangedListener(OnRoomMsgChangedListener listener);

    public void removeRoomMsgChangedListener(OnRoomMsgChangedListener listener);

    public void removeAllRoomMsgChangedListeners();

    @Deprecated
    public void Destroy();
}
