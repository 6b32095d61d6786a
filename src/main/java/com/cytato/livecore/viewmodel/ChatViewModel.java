/*
 * Connects a live class to its chat channel and turns channel events into typed Listener
 * callbacks. setWcrContext must be called before enterChatRoom. enterChatRoom looks up the channel
 * service for the context's channel host, registers handleChannelMsg for "custom_event", joins the
 * room and creates the picture upload presenter. Incoming events are parsed from JSON by event
 * name and forwarded to the single listener. Picture sends are tracked in a map from file name to
 * SendPicListener, which the presenter's callbacks use to report start, progress, completion or
 * failure.
 */
package com.cytato.livecore.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cytato.chat.channel.ChatChannelManager;
import com.cytato.chat.channel.ChatChannelService;
import com.cytato.chat.channel.model.ChatListener;
import com.cytato.chat.channel.model.ChatUserInfo;
import com.cytato.chat.channel.model.HistoryMsg;
import com.cytato.chat.channel.model.StreamMessage;
import com.cytato.chat.presenter.ChatPresenter;
import com.cytato.commonutils.json.Json;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.ChatMessage;
import com.cytato.livecore.model.ChatNoticeCmd;
import com.cytato.livecore.model.ChatPermissionCmd;
import com.cytato.livecore.model.ChatUser;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.utils.ChatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatViewModel extends AbstractViewModel {

  /**
   * Set only by enterChatRoom when ChatChannelManager returns a service; while it is null, the
   * send methods throw, and leaveRoom and destroyChannel do nothing.
   */
  private ChatChannelService mChannelService;

  /**
   * Single receiver of channel events; when it is null, events are still parsed but then dropped.
   */
  private Listener mListener;

  private ChatPresenter mPicUploadPresenter;

  /**
   * Keyed by the picture file's name rather than its full path, so two sends of files with the
   * same name share one entry and the later listener replaces the earlier one.
   */
  private Map<String, SendPicListener> mSendChatListenerMap = new HashMap<>();

  private WcrContext mWcrContext;

  public void setListener(Listener listener) {
    this.mListener = listener;
  }

  public void setWcrContext(WcrContext wcrContext) {
    mWcrContext = wcrContext;
  }

  /**
   * Throws if setWcrContext has not been called. If no channel service exists for the host, no
   * join happens, but the upload presenter is still created.
   */
  public void enterChatRoom() {
    if (mWcrContext == null) {
      throw new RuntimeException("chat room not init");
    }
    String channelHost = mWcrContext.getChannelHost();
    ChatChannelService channelService = ChatChannelManager.getChannelService(channelHost);
    if (channelService != null) {
      mChannelService = channelService;
      // The handler is registered before joinRoom, so it is already in place when the join is
      // requested.
      mChannelService.registerEventListener("custom_event", this::handleChannelMsg);

      log("chat channel begin join");
      channelService.joinRoom(joinInfo2ChannelInfo(mWcrContext.getClassJoinInfo(),
          mWcrContext.isIs51plan()));
    }
    mPicUploadPresenter = new ChatPresenter(new ChatPresenter.SendPicListner() {
      @Override
      public void startSendImage(String name, int width, int height, String saveUri) {
        super.startSendImage(name, width, height, saveUri);
        // The presenter reports a name that getOriginFileName maps back to the original file name,
        // which sendPictureMessage used as the map key.
        SendPicListener listener = mSendChatListenerMap.get(mPicUploadPresenter.getOriginFileName(name));
        if (listener != null) {
          listener.startSendPic(name);
        }
      }

      @Override
      public void updateSendImageProgress(String name, int progress) {
        super.updateSendImageProgress(name, progress);
        SendPicListener listener = mSendChatListenerMap.get(mPicUploadPresenter.getOriginFileName(name));
        if (listener != null) {
          listener.updateSendProgress(name, progress);
        }
      }

      @Override
      public void finishSendImage(String name, String url, int width, int height) {
        super.finishSendImage(name, url, width, height);
        // The uploaded picture's name, url, width and height go to the channel as a single JSON
        // string.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("url", url);
        jsonObject.addProperty("width", width);
        jsonObject.addProperty("height", height);
        // The listener is looked up before the send and captured by the callback, so the result
        // goes to whichever listener was registered when the upload finished.
        SendPicListener listener = mSendChatListenerMap.get(mPicUploadPresenter.getOriginFileName(name));
        mChannelService.sendPictureMsg(jsonObject.toString(), result -> {
          // Code 0 means the channel accepted the message; any other code passes the channel's
          // message text to sendFaile.
          if (result.getCode() == 0) {
            if (listener != null) {
              listener.finishSendPic(name, url);
            }
          } else {
            if (listener != null) {
              listener.sendFaile(result.getMsg());
            }
          }
        });
      }
    }, ChatUtils.makeChatConfigData(mWcrContext));
  }


  /**
   * Dispatches a channel event by its name. Empty content drops every event, including
   * "disconnected" and "reconnect", whose content is never parsed. Unknown event names are
   * ignored.
   */
  private void handleChannelMsg(String event, String content) {
    if (TextUtils.isEmpty(content)) {
      return;
    }
    switch (event) {
      case "slef_join_room":
        ChatListener.Result result = Json.get().toObject(content, ChatListener.Result.class);
        if (mListener != null) {
          mListener.selfJoinRoom(result);
        }
        break;
      case "join_room":
        ChatUser user = Json.get().toObject(content, ChatUser.class);
        if (mListener != null) {
          mListener.userJoinRoom(user);
        }
        break;
      case "leave_room":
        ChatUser chatUser = Json.get().toObject(content, ChatUser.class);
        if (mListener != null) {
          mListener.userLeaveRoom(chatUser);
        }
        break;
      case "offline":
        ChatUser offlineUser = Json.get().toObject(content, ChatUser.class);
        if (mListener != null) {
          mListener.userOffline(offlineUser);
        }
        break;
      case "message":
        ChatMessage chatMessage = Json.get().toObject(content, ChatMessage.class);
        if (mListener != null) {
          mListener.receiveMessage(chatMessage);
        }
        break;
      case "notice":
        ChatNoticeCmd chatNoticeCmd = Json.get().toObject(content, ChatNoticeCmd.class);
        if (mListener != null) {
          mListener.receiveNotice(chatNoticeCmd);
        }
        break;
      case "history_message":
        processHistoryMessage(content);
        break;
      case "get_notice":
        // Only code 0 is forwarded; the notice is stamped with local receive time. A missing data
        // object forwards nothing.
        try {
          JSONObject getNoticeJson = new JSONObject(content);
          int code = getNoticeJson.optInt("code");
          JSONObject noticeData = getNoticeJson.optJSONObject("data");
          if (code == 0 && noticeData != null) {
            ChatNoticeCmd cmd = Json.get()
                .toObject(noticeData.toString(),
                    ChatNoticeCmd.class);
            if (cmd != null) {
              cmd.setUnixTime(System.currentTimeMillis());
              if (mListener != null) {
                mListener.receiveNotice(cmd);
              }
            }
          }
        } catch (JSONException e) {
          // Malformed notice JSON is only printed, and no listener call follows.
          e.printStackTrace();
        }
        break;
      case "unspeak":
      // Both "unspeak" and "unspeak_list" are parsed into ChatPermissionCmd and reach the same
      // callback.
      case "unspeak_list":
        ChatPermissionCmd chatPermissionCmd = Json.get()
            .toObject(content, ChatPermissionCmd.class);
        if (mListener != null) {
          mListener.setChatPermission(chatPermissionCmd);
        }
        break;
      case "disconnected":
        if (mListener != null) {
          mListener.disconnected();
        }
        break;
      case "reconnect":
        if (mListener != null) {
          mListener.reconneted();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Collects the entries of data.history_list, turns each back into a string and parses it into a
   * HistoryMsg; entries that parse to null are skipped. For example, three items where one parses
   * to null deliver two messages. The listener is called only when at least one message remains,
   * so malformed content or an empty list produces no callback.
   */
  private void processHistoryMessage(String content) {
    List<HistoryMsg> historyMsgList = new ArrayList<>();
    try {
      JSONObject historyJson = new JSONObject(content);
      JSONObject dataJson = historyJson.optJSONObject("data");
      if (dataJson != null) {
        JSONArray historyListJson = dataJson.optJSONArray("history_list");
        if (historyListJson != null) {
          int historyListLength = historyListJson.length();
          for (int i = 0; i < historyListLength; i++) {
            Object historyItemObj = historyListJson.opt(i);
            String historyItemJsonString = historyItemObj.toString();
            HistoryMsg historyMsg = Json.get()
                .toObject(historyItemJsonString,
                    HistoryMsg.class);
            if (historyMsg != null) {
              historyMsgList.add(historyMsg);
            }
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (historyMsgList.size() > 0) {
      if (mListener != null) {
        mListener.historyMessage(historyMsgList);
      }
    }
  }

  /**
   * Requires a successful enterChatRoom, because it calls the channel service directly without a
   * null check.
   */
  public void getHistoryMessage() {
    mChannelService.getHistoryMessages();
  }

  /**
   * Has the same precondition as getHistoryMessage.
   */
  public void getNotice() {
    mChannelService.getNotice();
  }


  /**
   * Does nothing if enterChatRoom found no channel service.
   */
  public void leaveRoom() {
    if (mChannelService != null) {
      mChannelService.leaveRoom();
    }
  }

  /**
   * Hands the service to ChatChannelManager for teardown; the field still holds its reference
   * afterwards.
   */
  public void destroyChannel() {
    if (mChannelService != null) {
      ChatChannelManager.destroy(mChannelService);
    }
  }

  /**
   * Builds the join payload for the channel. The role sent is getOriginalRole and the class ID is
   * getRealClassID, unlike ChatUtils, which uses getUserRole and getClassUUID for the presenter
   * config.
   */
  private ChatUserInfo joinInfo2ChannelInfo(WcrClassJoinInfo joinInfo, boolean isIs51plan) {
    ChatUserInfo channelUser = new ChatUserInfo();
    ChatUserInfo.ClassInfo channelClassInfo = new ChatUserInfo.ClassInfo();
    channelUser.setUserToken(joinInfo.getUser().getUserToken());
    channelUser.setUserRole(joinInfo.getUser().getOriginalRole());
    channelUser.setUserId(joinInfo.getUser().getUserId());
    channelUser.setUserCode(joinInfo.getUser().getUserCode());
    channelUser.setUserName(joinInfo.getUser().getUserName());
    channelUser.setAvatar(joinInfo.getUser().getAvatar());
    channelUser.setIs51plan(isIs51plan);
    channelClassInfo.setTeacherID(joinInfo.getClassInfo().getTeacherID());
    channelClassInfo.setIsZhiboyun(joinInfo.getClassInfo().getIsZhiboyun());
    channelClassInfo.setClassType(joinInfo.getClassInfo().getClasstype());
    channelClassInfo.setClassID(joinInfo.getClassInfo().getRealClassID());
    channelClassInfo.setClassTitle(joinInfo.getClassInfo().getClassTitle());
    channelClassInfo.setCourseId(joinInfo.getClassInfo().getCourseId());
    channelClassInfo.setTeacherName(joinInfo.getClassInfo().getTeacherName());
    channelClassInfo.setInstitutionID(joinInfo.getClassInfo().getInstitutionID());
    channelUser.setClassInfo(channelClassInfo);
    return channelUser;
  }

  /**
   * Throws if enterChatRoom did not obtain a channel service; otherwise the callback receives the
   * channel's send result.
   */
  public void sendTextMessage(String text, StreamMessage.Callback callback) {
    if (mChannelService == null) {
      throw new RuntimeException("chat room not enter");
    }
    mChannelService.sendChatMessage(text, callback);
  }

  /**
   * When the path is empty, fails at once through the listener without registering it. Otherwise
   * the listener is registered before the upload starts so the presenter callbacks can find it. If
   * the presenter is null, nothing is uploaded and the entry stays in the map.
   */
  public void sendPictureMessage(Context context, String picPath, SendPicListener listener) {
    if (mChannelService == null) {
      throw new RuntimeException("chat room not enter");
    }
    if (TextUtils.isEmpty(picPath)) {
      listener.sendFaile("picPath is null");
      return;
    }
    File sendPicFile = new File(picPath);
    mSendChatListenerMap.put(sendPicFile.getName(), listener);
    if (mPicUploadPresenter != null) {
      mPicUploadPresenter.sendPicture(context, picPath);
    }
  }

  /**
   * No-op Listener, so callers can override only the callbacks they need.
   */
  public static class SimpleListener implements Listener {

    @Override
    public void selfJoinRoom(ChatListener.Result<String> result) {

    }

    @Override
    public void userJoinRoom(ChatUser user) {

    }

    @Override
    public void userLeaveRoom(ChatUser user) {

    }

    @Override
    public void userOffline(ChatUser user) {

    }

    @Override
    public void receiveMessage(ChatMessage message) {

    }

    @Override
    public void receiveNotice(ChatNoticeCmd noticeCmd) {

    }

    @Override
    public void historyMessage(List<HistoryMsg> historyMsgList) {

    }

    @Override
    public void setChatPermission(ChatPermissionCmd chatPermissionCmd) {

    }

    @Override
    public void disconnected() {

    }

    @Override
    public void reconneted() {

    }
  }

  /**
   * Receives the events dispatched by handleChannelMsg: selfJoinRoom gets the "slef_join_room"
   * result, and receiveNotice serves both "notice" and "get_notice".
   */
  public interface Listener {

    void selfJoinRoom(ChatListener.Result<String> result);

    void userJoinRoom(ChatUser user);

    void userLeaveRoom(ChatUser user);

    void userOffline(ChatUser user);

    void receiveMessage(ChatMessage message);

    void receiveNotice(ChatNoticeCmd noticeCmd);

    void historyMessage(List<HistoryMsg> historyMsgList);

    void setChatPermission(ChatPermissionCmd chatPermissionCmd);

    void disconnected();

    void reconneted();

  }


  /**
   * Callbacks for one picture send, looked up by file name; sendFaile covers both an empty path
   * and a non-zero channel result.
   */
  public interface SendPicListener {

    void startSendPic(String fileName);

    void updateSendProgress(String fileName, int prepress);

    void finishSendPic(String fileName, String url);

    void sendFaile(String msg);


  }

}
