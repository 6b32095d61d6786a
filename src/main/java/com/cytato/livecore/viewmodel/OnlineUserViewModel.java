/*
 * Keeps a roster of room users, keyed by user id, from two kinds of input: JSON commands that
 * carry an "api" field, and separate join, leave and offline events from the channel service. Each
 * source is parsed into a model object and sent to handleUserJoin or handleUserLeft, or for
 * offline events handled in place. The roster changes a user's status or entry and then notifies
 * each registered Listener. setChannelService and setStreamEngine must be called before any events
 * arrive, and getOnlineUsers reads a snapshot of the roster.
 */
package com.cytato.livecore.viewmodel;

import android.text.TextUtils;

import com.cytato.commonutils.json.JSONUtils;
import com.cytato.livecore.channel.DoubleChannelEventListener;
import com.cytato.livecore.model.JoinAck;
import com.cytato.livecore.model.JoinRoom;
import com.cytato.livecore.model.LeaveMsg;
import com.cytato.livecore.model.LeaveRoom;
import com.cytato.livecore.model.Offline;
import com.cytato.livecore.model.StreamJoin;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livestream.interfaces.LiveStreamEngine;
import com.cytato.livestream.interfaces.LiveStreamMessageCallback;
import com.cytato.logger.log.LogManager;
import com.cytato.msgchannel.ChannelService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineUserViewModel extends AbstractViewModel {

    /**
     * Ordered by the first time each id joined; a user who joins again keeps their place. Offline
     * users stay in the map with status 0, so the map holds every user seen and not yet removed by
     * a leave.
     */
    private Map<String, WcrUser> userMap = new LinkedHashMap<>();

    private ChannelService channelService;
    /**
     * Stays null until the first addListener, so every notify loop checks for null.
     */
    private List<Listener> listeners;

    private LiveStreamEngine streamEngine;

    /**
     * Removes the four listeners from the previous service before adding them to the new one, so
     * events are not delivered twice. The argument is used without a null check, so it must not be
     * null.
     */
    public void setChannelService(ChannelService channelService) {
        if(this.channelService!=null) {
            this.channelService.unregisterEventListener("channel_notify", eventListener);
            this.channelService.unregisterEventListener("join_room", joinRoomListener);
            this.channelService.unregisterEventListener("leave_room", leaveRoomListener);
            this.channelService.unregisterEventListener("offline", offLineListener);
        }
        this.channelService = channelService;
        channelService.registerEventListener("channel_notify", eventListener);
        channelService.registerEventListener("join_room", joinRoomListener);
        channelService.registerEventListener("leave_room", leaveRoomListener);
        channelService.registerEventListener("offline", offLineListener);
    }


    /**
     * The same eventListener object is cast to the stream callback type, so commands from the
     * stream engine go through the same "api" switch as channel_notify messages.
     */
    public void setStreamEngine(LiveStreamEngine streamEngine) {
        if(this.streamEngine != null) {
            this.streamEngine.removeLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
        }
        this.streamEngine = streamEngine;
        streamEngine.addLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
    }

    public void addListener(Listener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Empties the list but keeps it, so later addListener calls reuse it.
     */
    public void cleanListener() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Handles both channel_notify data and stream engine messages.
     */
    ChannelService.EventListener eventListener = new DoubleChannelEventListener() {
        @Override
        public void onMessageRecv(String data) {
            JSONObject jsonObject;
            try {
                // Text that is not valid JSON is logged and dropped without changing the roster.
                jsonObject = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
                loge(LogManager.getErrorInfo(e));
                loge("parse command error: %s", data);
                return;
            }

            // A missing "api" becomes an empty string, and like any unknown command it matches no
            // case and is ignored.
            String command = jsonObject.optString("api");
            switch (command) {
                case "join":
                    try {
                        // A join and a joinAck end up in the same path. A user announced by both
                        // is created once and then marked online again.
                        StreamJoin streamJoin = JSONUtils.toObject(data, StreamJoin.class);
                        handleUserJoin(streamJoin.getActorId(), streamJoin.getActorName(),
                                streamJoin.getActorType(), streamJoin.getVersion());
                    } catch (Exception e) {
                        loge("OnlineUserViewModel JOIN ---> e = " + e.getMessage() + "-----msg" + data);
                    }
                    break;
                case "joinAck":
                    try {
                        JoinAck joinAck = JSONUtils.toObject(data, JoinAck.class);
                        handleUserJoin(joinAck.getActorId(), joinAck.getActorName(),
                                joinAck.getActorType(), joinAck.getVersion());
                    } catch (Exception e) {
                        loge("OnlineUserViewModel JOIN_ACK ---> e = " + e.getMessage() + "-----msg" + data);
                    }
                    break;
                case "onlinecount":
                    // Listeners get 0 when "count" is missing. The count is passed through as
                    // given and is not checked against the roster size.
                    int onlineCount = jsonObject.optInt("count", 0);

                    if (listeners != null) {
                        for (Listener listener : listeners) {
                            listener.onlineCountChanged(onlineCount);
                        }
                    }
                    break;
                case "leave":
                    try {
                        // A parse error in one command is logged with the raw data and does not
                        // stop later messages.
                        LeaveMsg leaveMsg = JSONUtils.toObject(data, LeaveMsg.class);
                        String userId = leaveMsg.getActorId();
                        handleUserLeft(userId);
                    } catch (Exception e) {
                        loge("OnlineUserViewModel LEAVE ---> e = " + e.getMessage() + "-----msg" + data);
                    }
                    break;
            }

        }
    };


    ChannelService.EventListener joinRoomListener = new ChannelService.EventListener() {
        @Override
        public void onEvent(String data) {
            JoinRoom joinRoom = JSONUtils.toObject(data, JoinRoom.class);

            // The role number maps to a type: 1 gives teacher, 3 gives assistant, and any other
            // value, such as 2, stays student.
            String actorType = "student";
            switch (joinRoom.getRole()){
                case 1:
                    actorType = "teacher";
                    break;
                case 3:
                    actorType = "assistant";
                    break;
                default:
                    break;
            }
            // The empty version means handleUserJoin never overwrites a version set by an earlier
            // join or joinAck.
            handleUserJoin(joinRoom.getUserId(), joinRoom.getUserName(), actorType,"");
        }
    };

    ChannelService.EventListener leaveRoomListener = new ChannelService.EventListener() {
        @Override
        public void onEvent(String data) {
            // Empty data is skipped before parsing. A payload without a user id is caught later in
            // handleUserLeft.
            if(TextUtils.isEmpty(data)){
                return;
            }
            LeaveRoom leaveRoom = JSONUtils.toObject(data, LeaveRoom.class);
            handleUserLeft(leaveRoom.getUserId());
        }
    };

    ChannelService.EventListener offLineListener = new ChannelService.EventListener() {
        @Override
        public void onEvent(String data) {
            Offline offline = JSONUtils.toObject(data, Offline.class);
            // An offline event for an unknown id does nothing. A known user stays in the roster
            // with status 0, and listeners get only onUserStatusChanged, not onUserLeft.
            WcrUser user = userMap.get(offline.getUserId());
            if (user != null) {
                user.setStatus(0);
                if (listeners != null) {
                    for (Listener listener : listeners) {
                        listener.onUserStatusChanged(user, 0);
                    }
                }
            }
        }
    };

    /**
     * Removes the user and sends onUserLeft with the removed object, so listeners can still read
     * its fields. Ids that are not in the roster cause no notification.
     */
    private void handleUserLeft(String userId) {
        if (TextUtils.isEmpty(userId)) {
            log("leave user without uid");
            return;
        }
        WcrUser remove = userMap.get(userId);
        if (remove != null) {
            remove = userMap.remove(userId);
            if (listeners != null) {
                for (Listener listener : listeners) {
                    listener.onUserLeft(remove);
                }

            }
        }
    }

    /**
     * Adds a new user or marks a known user online again.
     */
    private void handleUserJoin(String userId, String userName, String actorType, String version) {
        WcrUser user = userMap.get(userId);
        // For a known user, only the status and a non-empty version are updated; the name and
        // actor type from the first join are kept. For example, if a user goes offline (status 0)
        // and then sends joinAck, each listener gets onUserJoined and then
        // onUserStatusChanged(user, 1).
        if (user != null) {
            user.setStatus(1);
            if (!TextUtils.isEmpty(version)) {
                user.setVersion(version);
            }

            if (listeners != null) {
                for (Listener listener : listeners) {
                    listener.onUserJoined(user);
                    listener.onUserStatusChanged(user, 1);
                }
            }
        } else {
            // A new user gets only onUserJoined, because status 1 is already set when they are
            // created.
            WcrUser newUser = new WcrUser();
            newUser.setUserId(userId);
            newUser.setUserName(userName);
            newUser.setStatus(1);
            newUser.setActorType(actorType);
            if (!TextUtils.isEmpty(version)) {
                newUser.setVersion(version);
            }
            // A null userId is not rejected here, so it becomes a map key.
            userMap.put(userId, newUser);

            if (listeners != null) {
                for (Listener listener : listeners) {
                    listener.onUserJoined(newUser);
                }
            }
        }
    }

    /**
     * Returns a copy in join order, so callers can change the list without changing the roster. It
     * includes users whose status is 0.
     */
    public List<WcrUser> getOnlineUsers() {
        return new ArrayList<>(userMap.values());
    }

    /**
     * Callbacks run on whatever thread delivers the channel or stream event.
     */
    public interface Listener {
        void onUserJoined(WcrUser user);

        void onUserLeft(WcrUser user);

        void onUserStatusChanged(WcrUser user, int status);

        void onlineCountChanged(int count);
    }

    /**
     * Has empty bodies so callers override only the callbacks they need.
     */
    public static class SimpleListener implements Listener {

        @Override
        public void onUserJoined(WcrUser user) {

        }

        @Override
        public void onUserLeft(WcrUser user) {

        }

        @Override
        public void onUserStatusChanged(WcrUser user, int status) {

        }

        @Override
        public void onlineCountChanged(int count) {

        }
    }
}
