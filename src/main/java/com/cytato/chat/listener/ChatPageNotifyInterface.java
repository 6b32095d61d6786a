package com.cytato.chat.listener;

/**
 * @description 聊天页面的回调接口，由 ChatPageJsListener 转发调用
 */
public interface ChatPageNotifyInterface {

    /**
     * 添加弹幕
     * @param isTeacher
     * @param isSelf
     * @param message
     */
    void addDanmuMessage(int isTeacher, int isSelf, String message);

    /**
     * @param messageListJson 弹幕消息列表 json
     */
    void addDanmuMessageList(String messageListJson);


    /**
     * @param msg：群组广播通知的消息内容
     */
    void noticeNotify(String msg);

    /**
     * @param unspeak：是否被禁言
     */
    void unspeakState(boolean unspeak);


    /**
     * @param connectState 登录状态
     */
    void loginStateChanged(int connectState);


    /**
     * Every method here is called on the UI thread, as posted by ChatPageJsListener.
     */
    void onReceiveMessage(String text);

    /**
     * Width and height pass through unchanged from the page script.
     */
    void onReSendPic(String filename, int width, int height);

    /**
     * imgURL is the large-image address supplied by the page.
     */
    void onClickPicture(String imgURL);

    void onDoubleclickpic(String url, String filename, int width, int height);
}
