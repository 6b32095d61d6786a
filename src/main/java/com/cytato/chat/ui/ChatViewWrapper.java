/*
 * Bridges a native chat screen and a web chat page hosted in a WcrWebView. init registers a page
 * callback that forwards page events to the ChatView and the ChatListener, and then loads the
 * page. One second after the page finishes loading, enterRoomInner pushes config and room data
 * into the page through window.ENTRY. After that, the public methods inject window.CHAT calls,
 * with every string argument passed through escapeJs. Login state reported by the page decides
 * whether sending is allowed, and the unread counter only grows while the page is marked closed.
 */
package com.cytato.chat.ui;

import android.text.TextUtils;

import com.cytato.chat.entity.ChatConfigData;
import com.cytato.chat.entity.ChatConfigInfo;
import com.cytato.chat.entity.ChatRoomInfo;
import com.cytato.chat.listener.ChatListener;
import com.cytato.chat.listener.ChatPageJsListener;
import com.cytato.chat.listener.ChatPageNotifyInterface;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.json.Json;
import com.cytato.commonutils.webview.WcrWebView;

import java.util.Locale;

public class ChatViewWrapper {

    private WcrWebView webView;
    private ChatListener mChatListener;
    private ChatPageJsListener chatPageJsListener;
    /**
     * Login state value meaning the user is in the room; any other value reported by the page
     * marks the user as out of the room.
     */
    private final int chatOnline = 1;

    private boolean mIsInRoom;
    private ChatView mChatView;
    /**
     * Toggled by setOpened; while it is false, each message the page receives bumps
     * unreadMessageCount.
     */
    private boolean isChatPageOpend;
    /**
     * Counts messages received while the page is closed; setOpened sends it to the page and then
     * resets it to zero.
     */
    private int unreadMessageCount = 0;

    private ChatConfigData mChatConfigData;

    public ChatViewWrapper(ChatView chatView, ChatConfigData chatConfigData) {
        this.mChatView = chatView;
        this.mChatConfigData = chatConfigData;
    }

    /**
     * Makes enterRoomInner run once per load: loadChatPage clears it, and the first delayed task
     * after a finished load sets it, so repeated onPageFinished calls do not enter the room twice.
     */
    private boolean isLoadFinish = false;

    public void init(WcrWebView webView) {
        this.webView = webView;

        // Without config the webView is kept, but no callbacks are registered and no page is
        // loaded; loadChatPage reads the config directly, so it relies on the config being
        // non-null.
        if (mChatConfigData == null) {
            return;
        }

        chatPageJsListener = new ChatPageJsListener(webView);
        chatPageJsListener.setCallBack(new ChatPageNotifyInterface() {
            @Override
            public void loginStateChanged(int remoteLoginState) {
                if (remoteLoginState == chatOnline) {
                    mIsInRoom = true;
                } else {
                    mIsInRoom = false;
                }
                if (mChatView != null) {
                    mChatView.loginStateChanged(remoteLoginState);
                }
            }

            @Override
            public void noticeNotify(String data) {
                if (mChatView != null) {
                    mChatView.noticeNotify(data);
                }
            }

            @Override
            public void unspeakState(final boolean isUnspeak) {
                if (mChatView != null) {
                    mChatView.unspeakState(isUnspeak);
                }
            }

            @Override
            public void onClickPicture(String url) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (mChatView != null) {
                    mChatView.showChatImage(url);
                }
            }

            @Override
            public void onReSendPic(String localPicPath, int stickerId, int tabId) {
                if (mChatView != null) {
                    // Only the local path is passed on; the sticker and tab ids are ignored here.
                    mChatView.resendPicture(localPicPath);
                }
            }

            @Override
            public void onDoubleclickpic(String url, String msgid, int stickerid, int tabid) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (mChatView != null) {
                    mChatView.showChatImage(url);
                }
            }

            @Override
            public void onReceiveMessage(String msg) {
                // Messages that arrive while the page is open are not counted; otherwise the
                // listener receives the running total, e.g. 3 after three messages arrive while
                // the page is closed.
                if (isChatPageOpend) {
                    return;
                }

                unreadMessageCount++;
                if (mChatListener != null) {
                    mChatListener.updateMessageCount(unreadMessageCount);
                }
            }

            @Override
            public void addDanmuMessage(int platform, int level, String message) {
                if (mChatListener != null) {
                    mChatListener.addDanmuMessage(platform, level, message);
                }
            }

            @Override
            public void addDanmuMessageList(String list) {
                if (mChatListener != null) {
                    mChatListener.addDanmuMessageList(list);
                }
            }
        });

        webView.addWebViewListener(new WcrWebView.SimpleListener() {

            @Override
            public void onPageFinished(String url) {

                /* 页面加载完成后延迟1秒进入房间，只执行一次 */
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoadFinish) {
                            isLoadFinish = true;
                            enterRoomInner();
                        }
                    }
                }, 1000);
            }
        });

        // Loading comes last, so the load listener is already registered before onPageFinished can
        // fire.
        loadChatPage();
    }

    public void loadChatPage() {
        isLoadFinish = false;
        String chatUrl = mChatConfigData.getPageUrl();
        // Appends a slash when the URL contains one but does not end with it, so a/chat becomes
        // a/chat/ and then a/chat/?pcnewarch=true; a URL that already ends in a slash, or has no
        // slash at all, is left as it is.
        if (chatUrl.contains("/") && chatUrl.lastIndexOf("/") < chatUrl.length() - 1) {
            chatUrl = chatUrl + "/";
        }
        String url = chatUrl + "?pcnewarch=true";
        webView.loadUrl(url);
    }

    /**
     * 直接进入房间
     */
    private void enterRoomInner() {
        // If user or class info is missing, the user and room payloads are sent with only their
        // default values, while the config still carries the address and the fixed channel, log
        // and language values.
        String address = mChatConfigData.getServerAddress();
        /* 通过js将讨论区配置信息传递 */
        ChatConfigInfo chatInfo = new ChatConfigInfo();
        chatInfo.setAddress(address);
        chatInfo.setChanneltype(2);
        chatInfo.setLogmode(0);
        chatInfo.setLanguage(0);

        ChatConfigInfo.UserInfo userInfo = new ChatConfigInfo.UserInfo();
        ChatConfigData.User user = mChatConfigData.getUser();
        ChatRoomInfo roomInfo = new ChatRoomInfo();
        ChatConfigData.ClassInfo classInfo = mChatConfigData.getClassInfo();
        if (user != null && classInfo != null) {
            int classType = classInfo.getClassType();

            if (classInfo.getClassType() == 9) {
                chatInfo.setGroupId(user.getGroup_id());
                chatInfo.setGroupName(user.getGroup_name());
            }

            /*user填充*/
            userInfo.setUserid(user.getUserId());
            userInfo.setUsername(user.getUserName());
            userInfo.setRole(user.getUserRole());
            userInfo.setAvatar(user.getUserAvatar());
            userInfo.setCode(user.getUserCode());

            roomInfo.setRoomid(classInfo.getClassId());

            // Class types 1, 2, 5 and 6 all map to class mode 3; any other type passes through
            // unchanged, e.g. 7 stays 7.
            if (classType == 1 || classType == 2 || classType == 5 || classType == 6) {
                roomInfo.setClassmode(3);
            } else {
                roomInfo.setClassmode(classInfo.getClassType());
            }

            roomInfo.setPlaymode(classInfo.getClassStatus());

            String token = user.getToken();

            // In this branch the institution id is forced to 0, and a non-empty token gets a
            // Bearer prefix (abc becomes Bearer abc) while null or empty becomes ''; in the other
            // branch the raw token, possibly null, is sent.
            if (classInfo.isZhiboyun()) {
                roomInfo.setInstitutionid(0);
                if (!TextUtils.isEmpty(token)) {
                    token = "Bearer " + token;
                } else {
                    token = "";
                }
            } else {
                roomInfo.setInstitutionid(classInfo.getInstitutionId());
            }
            userInfo.setToken(token);
        }
        chatInfo.setUser(userInfo);
        // The config script is issued before the enterRoom script.
        setChatConfigToJS(Json.get().toJson(chatInfo));

        // For class types 7 and 9 the page is marked closed before entering, which also sends the
        // current unread count and resets it.
        if (classInfo != null && (classInfo.getClassType() == 7 || classInfo.getClassType() == 9)) {
            setOpened(false);
        }
        enterRoomToJS(Json.get().toJson(roomInfo));
    }

    /**
     * 进入房间
     *
     * @param enterData enterData
     */
    private void enterRoomToJS(String enterData) {
        // The script does nothing if the page has not defined window.ENTRY; the JSON is escaped so
        // its quotes cannot end the single-quoted argument.
        String data = String.format("javascript:if (window.ENTRY){ window.ENTRY.enterRoom('%s');}", escapeJs(enterData));
        webView.evaluateJavascript(data, null);
    }

    private void setChatConfigToJS(String configData) {
        String data = String.format("javascript:if (window.ENTRY){ window.ENTRY.setConfigInfo('%s');}",
                        escapeJs(configData.replace("\n", "")));
        webView.evaluateJavascript(data, null);
    }

    /**
     * 通知讨论区页面课堂状态变化
     */
    public void classStateChangedTip(String roomState, String numberID) {
        String url = String.format("javascript:if (window.CHAT){ window.CHAT.displayClassOperateFromClient('%s','%s');}",
                        escapeJs(roomState), escapeJs(numberID));
        webView.evaluateJavascript(url, null);
    }

    /**
     * 发送聊天消息，
     */
    public void sendChatMsg(String chatContent) {
        // Sending needs the in-room state from the last login callback; otherwise a toast is shown
        // and the text is dropped.
        if (mIsInRoom) {
            sendChatMsgInner(chatContent);
        } else {
            if (mChatView.getContext() != null) {
                ToastUtils.show(mChatView.getContext(), "掉线了，请稍侯再发消息！");
            }
        }
    }

    private void sendChatMsgInner(String chatContent) {
        String url = String.format("javascript:if (window.CHAT){ window.CHAT.sendChatMsg('%s');}", escapeJs(chatContent));
        webView.evaluateJavascript(url, null);
    }

    /**
     * 转义文本，使其可安全放入js单引号字符串中
     */
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; e.g. it's becomes it\'s. A null input returns null, which
        // String.format prints as the text null.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 通知页面开始发送图片
     */
    public void sendpicstart(String locpics, int wid, int hgt, String pictype) {
        // Width and height go through %s, so the page receives them as quoted decimal strings.
        String url = String.format("javascript:if (window.CHAT){ window.CHAT.sendpicstart('%s','%s','%s','%s');}",
                        escapeJs(locpics), wid, hgt, escapeJs(pictype));
        webView.loadUrl(url);
    }

    /**
     * 更新图片上传进度
     */
    public void updateuploadprocess(String locpics, int process) {
        final String url = String.format("javascript:if (window.CHAT){ window.CHAT.updateuploadprocess('%s','%s');}", escapeJs(locpics), process);
        // The script is posted to the web view's message queue and evaluated there later, not on
        // the calling thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(url, null);
            }
        });
    }

    /**
     * 通知页面图片发送完成
     *
     * @param remotePicPath 服务器图片地址
     */
    public void sendpicfinished(String localPicPath, String remotePicPath, int wid, int hgt) {
        String url = String.format("javascript:if (window.CHAT){ window.CHAT.sendpicfinished('%s','%s','%s','%s');}",
                        escapeJs(localPicPath), escapeJs(remotePicPath), wid, hgt);
        webView.evaluateJavascript(url, null);
    }


    /**
     * 聊天消息提示数量
     *
     * @param messageCountListener 实现chatListener接口，通过js获取消息
     */
    public void setMessageCountListener(ChatListener messageCountListener) {
        // Receives unread counts and danmu events from the page callbacks; while it is null, those
        // events are dropped.
        this.mChatListener = messageCountListener;
    }

    /**
     * 设置讨论区打开状态，并同步未读消息数
     *
     * @param isOpen isOpen
     */
    public void setOpened(boolean isOpen) {
        this.isChatPageOpend = isOpen;
        // Sends 1 or 0 for the open state plus the count gathered so far, e.g. ('1', '4') after
        // four unseen messages.
        String state = String.format(Locale.getDefault(), "javascript:if (window.CHAT){ window.CHAT.sendChatView('%d', '%d');}",
                        isOpen ? 1 : 0, unreadMessageCount);
        webView.evaluateJavascript(state, null);

        // The reset happens on both open and close, so the count restarts after every state
        // change.
        unreadMessageCount = 0;
    }
}
