/*
 * Collects the shared constant codes in nested interfaces: integer document-type codes, string
 * device-type codes, string names for report messages, media SDKs, report events and their
 * sub-events, integer result statuses, a log folder path and two network-type codes. Interface
 * fields are implicitly public static final, so callers read them as Constants.Group.NAME without
 * any instance. The int and String literals are compile-time constants and are inlined into the
 * code that uses them.
 */
package com.cytato.commonutils;

import android.os.Environment;

public class Constants {

    /**
     * Document type codes run from 0 to 9, and 0 is the invalid value, so a stored type of 0 means
     * no usable document.
     */
    public interface  DocType {
        /**
         * 无效文档类型
         */
        int DOC_TYPE_NONE = 0;
        /**
         * PPT文档
         */
        int DOC_PPT = 1;
        /**
         * PDF文档
         */
        int DOC_PDF = 2;
        /**
         * image文档
         */
        int DOC_IMAGE = 3;
        /**
         * 画板文档
         */
        int DOC_WHITE_BOARD = 4;
        /**
         * 网页PPT文档
         */
        int DOC_WEB_PPT = 5;
        /**
         * 网页IMAGE文档
         */
        int DOC_WEB_IMAGE = 6;
        /**
         * 视频文档
         */
        int DOC_VEDIO = 7;
        /**
         * 音频文档
         */
        int DOC_AUDIO = 8;
        /**
         * 网页文档(普通网页)
         */
        int DOC_WEB_PAGE = 9;


    }
    /**
     * Device types are digit strings rather than ints, so they must be compared with equals, not
     * with ==.
     */
    public interface  DeviceType{
        String MOBILE = "1";
        String PC = "2";
        String PAD = "3";
    }

    /**
     * These values differ from the similar ones in ReportEventType, for example START_CLASS is
     * "startclass" here and "start_class" there, so the two groups must not be mixed.
     */
    public interface ReportMsgType{
        String JOIN = "join";
        String LEAVE = "leave";
        String ONLINETEST = "onlineTest";
        String OPENDOC = "opendoc";

        String AUTHORIZE = "authorize";
        String AUTHORIZEMIC = "authorizeStream";

        String ADD_STREAM = "addstream";
        String REMOVE_STREAM = "removestream";
        String CHANGE_STREAM = "changestream";
        String START_CLASS = "startclass";
        String END_CLASS = "endclass";
        String ENABLE_SCRIBBLE = "enablescribble";
        String ZEGO_PUBLISH = "zegopublish";

    }
    /**
     * SDK names are short lowercase strings used as plain string values.
     */
    public interface ReportMediaSDKType{
             String SDK_ZEGO = "zego";
             String SDK_TAL ="tal";
             String SDK_TM ="tm";
    }
    /**
     * Result status is 0 for success and 1 for failure; no other value is defined.
     */
    public interface  ReportRetStatus{
        /**
         * 成功
         */
        int  STATUS_OK = 0;
        /**
         * 失败
         */
        int STATUS_FAILED = 1;

    }


    /**
     * Many events come in pairs where the _ret value names the result of the same action, such as
     * "join" and "join_ret". LEAVE_ROOM has the same value "leave" as ReportMsgType.LEAVE, so the
     * string alone does not show which group it came from.
     */
    public interface  ReportEventType{
        String AV_EVENT = "av_event";
        String COMMON_ERROR = "error";

        String STATUS = "status";
        String SUBOPT = "subopt";
        String EXTRA = "extra";
        String CODE = "code";
        String USER_OPT = "useropt";

        String MODULT = "module";

        String JOIN_ROOM = "join";
        String JOIN_ROOM_RET = "join_ret";

        String SCRIBBLE_JOIN = "tuya_join";
        String SCRIBBLE_JOIN_RET = "tuya_join_ret";
        String SCRIBBLE_DISCONNECT = "tuya_disconnect";
        String SCRIBBLE_RECONNECT = "tuya_reconnect";

        String CHANNEL_JOIN = "channel_join"; //主动发起加入
        String CHANNEL_JOIN_RET = "channel_join_ret"; //加入结果
        String CHANNEL_DISCONNECT = "channel_disconnect"; //信道断开
        String CHANNEL_LEAVE = "channel_leave"; //主动离开
        String CHANNEL_RESEND = "channel_resend"; //信道重连

        String LEAVE_ROOM = "leave";

        String SCRIBBLE_AUTHORIZE = "scribble_auth";
        String SCRIBBLE_AUTHORIZE_RET = "scribble_auth_ret";

        String SCRIBBLE_UNAUTHORIZE = "scribble_unauth";
        String SCRIBBLE_UNAUTHORIZE_RET = "scribble_unauth_ret";

        String AV_JOIN = "av_join";
        String AV_JOIN_RET = "av_join_ret";

        String START_CLASS = "start_class";
        String START_CLASS_RET = "start_class_ret";

        String END_CLASS = "end_class";
        String END_CLASS_RET = "end_class_ret";

        String OPEN_DOC = "open_doc";
        String OPEN_DOC_RET = "open_doc_ret";
        String OPEN_DOC_RECVE = "open_doc_recv";

        String DOC_GOTO_PAGE = "doc_goto_page";
        String CLOSE_DOC = "close_doc";

        String PAUSE_TAP = "pause_tap";
        String PLAY_TAP = "play_tap";
        String OPEN_NOTICE_BOARD = "open_notice_tap";
        String RECVE_KEY_MESSAGE = "msg_recv";

        String KEY_TIP = "key_tip";

        String APP_TERMINATE = "app_terminate"; //App退出
        String APP_BACKGROUND = "app_background"; //App后台回收
        String FATAL_ERROR = "fatal_error_happen"; //发生anr/crash

    }

    /**
     * This is not a compile-time constant, so it is computed once when Constants is initialized,
     * by appending "/weiduan" to the external storage root path.
     */
    public static final String LOG_FOLDER =  Environment.getExternalStorageDirectory().getAbsolutePath()+"/weiduan";

    /**
     * Sub-event names for drawing actions, all ending in "_tap".
     */
    public interface ReportDoodleSubEvent{
        String COLOR_TAP = "color_tap";
        String WIDTH_TAP = "width_tap";
        String DRAG_TAP = "drag_tap";
        String UN_CANCEL_TAP = "uncancel_tap";
        String CANCEL_TAP = "cancel_tap";


    }

    /**
     * Media sub-events pair a start or stop request with its matching on_ callback, for example
     * "start_play" with "on_play_start".
     */
    public interface ReportMediaSubEvent{
        String MEDIA_LOGIN = "login_channel";
        String MEDIA_LOGIN_SUCESS = "login_channel_success";
        String MEDIA_PUBLISH = "start_publish";
        String MEDIA_PUBLISHSTOP = "stop_publish";
        String MEDIA_PUBLISHSTOPED = "on_publish_stop";
        String MEDIA_PUBLISHSUCESS = "on_publish_start";

        String MEDIA_PLAY = "start_play";
        String MEDIA_PLAYSTOP = "stop_play";
        String MEDIA_PLAYSUCESS = "on_play_start";
        String MEDIA_PLAYSTOPED = "on_play_stop";


    }


    /**
     * The two network-type codes are 3 and 4, kept distinct so a single int can tell them apart.
     */
    public static final int NETTYPE_WIFI = 0x03;
    public static final int NETTYPE_DATA = 0x04;
}
