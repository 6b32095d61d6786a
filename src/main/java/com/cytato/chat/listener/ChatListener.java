/*
 * Callback contract for chat updates: a message count, plus single or JSON-listed danmu messages.
 */
package com.cytato.chat.listener;

public interface ChatListener {

    void updateMessageCount(int count);


    /**
     * 添加弹幕消息
     */
    void addDanmuMessage(int height,int isTeacher,String message);


    /**
     * 添加弹幕消息列表
     * @param messageListJson
     */
    void addDanmuMessageList(String messageListJson);

}
