/*
 * Defines the two sides of the chat screen's picture-upload flow: the view receives login, notice
 * and mute events plus per-image start, progress and finish events, while the presenter takes a
 * photo path to send or an image name to resend.
 */
package com.cytato.chat.presenter;

import android.content.Context;

/**
 * @Description: 上下传原图聊天界面操作类
 *
 */
public interface ChatContract {
    interface IChatView {
        void loginStateChanged(int msg);
        void noticeNotify(String msg);
        void unspeakState(boolean canSpeak);
        void startSendImage(String imgName, int imgWidth, int imgHeight, String msg);
        void updateSendImageProgress(String imgName, int percent);
        void finishSendImage(String imgName, String url, int imgwidth, int imgheight);
    }

    interface IChatPresenter {
        void sendPicture(Context context, String uploadPhotoPath);
        void resendImage(String oldUpLoadPhotoPath);
    }
}
