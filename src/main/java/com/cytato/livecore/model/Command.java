/*
 * Command names are kept here as string constants whose values are the names carried in messages,
 * and a static initializer gathers every one of those values into SUPPORT_APIS. The set fills
 * once, while the class is first initialized, by reading its own fields through reflection. Any
 * static String constant added to this class lands in the set with no further change, so a lookup
 * against SUPPORT_APIS sees it straight away.
 */
package com.cytato.livecore.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

public final class Command {

  /**
   * Several values differ from their constant names, such as UPDATE_DOC_VIEW holding
   * "updateDocGeometry", so matching against SUPPORT_APIS goes by the value, not the constant
   * name.
   */
  public static final String MUTE_AUDIO = "muteAudio";
  public static final String MUTE_VIDEO = "muteVideo";
  public static final String UPDATE_DOC_VIEW = "updateDocGeometry";
  public static final String ONLINE_DOC = "onlineDoc";
  public static final String REMOVE_DOC = "removeDoc";
  public static final String OPEN_DOC = "openDoc";
  public static final String ACTIVE_DOC = "activateDoc";
  public static final String DOC_SEND_MESSAGE = "docSendMessage";
  public static final String SCROLL_PAGE = "scrollPage";
  public static final String GO_TO_DOC_PAGE = "gotoDocPage";
  public static final String REPUSH_STREAM = "repushStream";
  public static final String AUTHORIZE_STREAM = "authorizeStream";
  public static final String DOC_PENETRATE = "jspenetrate";
  public static final String DOC_PENETRATE_CMD = "jspenetratecmd";
  public static final String DOC_GESTURE = "mouseEvent";
  public static final String ADD_STREAM = "addStream";
  public static final String REMOVE_STREAM = "removeStream";
  public static final String STREAM_TALKER = "streamtalker";
  public static final String AUTHORIZE = "authorize";
  public static final String AUTHORIZE_ACK = "authorizeAck";
  public static final String JOIN = "join";
  public static final String JOIN_ACK = "joinAck";
  public static final String SIGN = "signIn";
  public static final String SIGN_OUT = "signOut";
  public static final String SMALL_CLASS_GROUP = "group";
  public static final String DICE = "dice";
  public static final String FORCE_EXIT = "forceexit";
  public static final String HANDUP = "handup";
  public static final String SYNC = "sync";
  public static final String RED_ENVELOPE = "redEnvelope";
  public static final String USER_STATE = "userState";
  public static final String AWARD = "award";
  public static final String START_CLASS = "startclass";
  public static final String END_CLASS ="endclass";
  public static final String REDPACKET = "redPacket";
  public static final String ROLLCALL = "randomrollcall";
  public static final String RESPONDER = "responder";
  public static final String STREAMSYNC = "streamsync";
  public static final String GATHER_MODE = "gatherMode";
  public static final String MIRROR = "bmirror";
  public static final String TIMER = "timer";
  public static final String LEAVE = "leave";
  public static final String AUTHORIZE_COURSWARE = "authorizeCoursware";
  public static final String MIN_DOC = "minDoc";
  public static final String ONLINE_TEST = "onlineTest";
  public static final String ONLINE_COUNT = "onlinecount";
  public static final String TEACHER_STATE = "teacherstate";
  public static final String ONLINEREAD = "onlineRead";
  public static final String REQ_SYNC_STATE = "reqsyncstate";
  public static final String ENABLE_TALK = "enableTalk";
  public static final String FLOAT_TO_PREVIE = "changeFloatToPreview";
  public static final String PING_STREAM_TALKER = "pingStreamTalker";
  public static final String STREAMCTRL = "streamctrl";
  public static final String FLOAT_VIEW_CHANGED = "floatPreviewGeometryChanged";

  public static final String UPDATE_MEDIA_STATE = "updateAVDocControl";
  public static final String CHANGE_PREVIEW_TOFLOAT = "changePreviewToFloat";
  // 切换同步文档/画笔模式
  public static final String SYNC_NOTE_MODE = "syncNoteMode";
  // 切换同步文档位置
  public static final String SYNC_NOTE_POS = "syncNotePos";

  // 切换布局模式
  public static final String FLOAT_PREVIEW_LAYOUT_MODE = "floatPreviewLayoutMode";
  // 更换流
  public static final String CHANGE_STREAM = "changeStream";
  // js更新视频流状态
  public static final String UPDATE_STREAM_DEVICE_STATUS = "updateStreamDeviceStatus";

  // 设置白板画笔颜色
  public static final String SET_SCRIBBLE_COLOR = "setScribbleColor";

  // zego 推流command
  public static final String ZEGO_PUBLISH_STREAM = "zego_publishStream";

  /**
   * This must be declared before the static block, because static initializers run in textual
   * order; if it came after, the block would add to a null reference. It is a public mutable
   * HashSet, filled only by the block below.
   */
  public static final Set<String> SUPPORT_APIS = new HashSet<>();
  // collects the values of all static String constants declared above
  static {
    // This array also holds SUPPORT_APIS itself, but its type is not String, so the checks below
    // skip it.
    Field[] fields = Command.class.getDeclaredFields();
    for(Field f : fields) {
      boolean isStatic = Modifier.isStatic(f.getModifiers());
      // The exact declared type name is compared, so only fields declared as String count, and a
      // static field of any other type is left out.
      boolean isString = "java.lang.String".equals(f.getType().getName());
      if (isStatic && isString) {
        try {
          // The receiver is null because the fields are static. Each value is read when this block
          // runs, so a static String that is not a compile-time constant and is initialized later
          // in the class would still be null and be stored as "null" by String.valueOf. Equal
          // values collapse into one set entry.
          SUPPORT_APIS.add(String.valueOf(f.get(null)));
        } catch (IllegalAccessException e) {
          // A field that cannot be read is only printed and skipped, so class initialization still
          // completes with the remaining values.
          e.printStackTrace();
        }
      }
    }
  }
}
