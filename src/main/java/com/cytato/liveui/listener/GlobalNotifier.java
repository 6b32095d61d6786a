/*
 * Keeps one shared list of OnGlobalNotifier listeners and passes room and class events to them in
 * registration order, skipping null entries. Callers get the single instance from getInstance,
 * register with subscribe, then call publish. A listener may unsubscribe itself inside its
 * callback without the next listener being missed.
 */
package com.cytato.liveui.listener;

import com.cytato.liveui.bean.ExitRoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一些全局的通知发布分发
 */
public class GlobalNotifier {

    private static GlobalNotifier sInstance;
    /**
     * Instance field despite its prefix. Duplicates are kept, so a listener added twice is
     * notified twice.
     */
    private List<OnGlobalNotifier> sSubscriberList = new ArrayList<>();

    public interface OnGlobalNotifier {
        void onGlobalNotify(TNotifyType type, ExitRoomInfo exitRoomInfo);
    }

    private GlobalNotifier() {

    }

    public static GlobalNotifier getInstance() {
        if (sInstance == null) {
            sInstance = new GlobalNotifier();
        }
        return sInstance;
    }

    public void subscribe(OnGlobalNotifier notifier) {
        sSubscriberList.add(notifier);
    }

    public void unSubscribe(OnGlobalNotifier notifier) {
        sSubscriberList.remove(notifier);
    }

    public void publish(TNotifyType type, ExitRoomInfo exitRoomInfo) {
        for (int i = 0; i < sSubscriberList.size(); i++) {
            OnGlobalNotifier notifier = sSubscriberList.get(i);
            if (notifier != null) {
                notifier.onGlobalNotify(type, exitRoomInfo);
                // If the callback removed this listener, the next one has moved into index i, so
                // stepping back revisits it. For example, with [A,B], A unsubscribes, get(0) is
                // now B, i goes to -1 then back to 0, and B still runs.
                if (i < sSubscriberList.size() && sSubscriberList.get(i) != notifier) {
                    i--;
                }
            }
        }
    }

    public void publish(TNotifyType type) {
        for (int i = 0; i < sSubscriberList.size(); i++) {
            OnGlobalNotifier notifier = sSubscriberList.get(i);
            if (notifier != null) {
                // Subscribers must accept a null ExitRoomInfo from this overload.
                notifier.onGlobalNotify(type, null);
                if (i < sSubscriberList.size() && sSubscriberList.get(i) != notifier) {
                    i--;
                }
            }
        }
    }

    public enum TNotifyType {
        //连接状态
        JOIN_ROOM_SUCCESS,
        JOIN_ROOM_FAILD,
        //用户主动退课
        EXIT_ROOM,
        //上课下课
        STATE_CLASS_START,
        STATE_CLASS_END;
    }
}
