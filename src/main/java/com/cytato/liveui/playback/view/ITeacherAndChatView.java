/*
 * Contract for a panel that shows teacher presence and chat. It is set up from class join info and
 * a room, sends messages, shows the online count and reports chat-button clicks.
 */
package com.cytato.liveui.playback.view;

import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.room.Room;

public interface ITeacherAndChatView {

    interface OnClickChatBtnListener {
        void onClick();
    }

    void init(WcrClassJoinInfo joinInfo);

    void setOnClickChatBtnListener(OnClickChatBtnListener onClickChatBtnListener);

    void initChatPage(Room currentRoom);

    void sendChatMessage(String msg);

    void showOnlineCount(int total);

    void setImageViewNoTeacherTagVisibility(int teacherOnline);

    boolean onBackForward();
}
