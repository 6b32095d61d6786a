/*
 * Manages a socket chat channel for one room. It connects, authenticates, joins the room and sends
 * chat and picture messages with acknowledgement tracking. Room and server events fan out to
 * listeners registered by name. The join path runs joinRoom, then connect or doOnConnect, the
 * authenticate emit, the authenticated event, doOnAuthenticate, the join emit and doJoinRoom,
 * which sets IN_ROOM and joined. Outgoing messages wait in postQueue until their ack arrives or
 * their retries run out, and a delayed handler message drives loopMessage to settle them. Socket
 * callbacks are reposted through runOnUiThread before they touch any field, and room events reach
 * callers as an (eventName, data) pair under the EVENT_CUSTOM group.
 */
package com.cytato.chat.channel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cytato.chat.channel.model.ChatListener;
import com.cytato.chat.channel.model.ChatUserInfo;
import com.cytato.chat.channel.model.MessageAck;
import com.cytato.chat.channel.model.MessageContent;
import com.cytato.chat.channel.model.MessageResp;
import com.cytato.chat.channel.model.MessageResult;
import com.cytato.chat.channel.model.RoomMsg;
import com.cytato.chat.channel.model.StreamMessage;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.commonutils.json.Json;
import com.cytato.commonutils.time.TimeUtils;
import com.cytato.logger.log.LogManager;

import io.socket.emitter.Emitter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the connection state, the pending-send queue and the duplicate filter for one channel;
 * apart from the concurrent postQueue its fields carry no synchronization, and socket callbacks
 * reach them only through runOnUiThread.
 */
public class ChatChannelService {
    /**
     * 连接超时时间
     */
    public static final long CONNECTION_TIMEOUT = 3 * 60 * 1000;
    /**
     * 消息超时时间
     */
    public static final long MESSAGE_TIMEOUT = 3 * 60 * 1000;
    /**
     * 消息重传
     */
    public static final int RETRY_COUNT = 5;
    /**
     * 消息发送轮询
     */
    public static final long LOOP_INTERVAL = 30 * 1000;

    private static final int MSG_CONNECT_TIMEOUT = 1;
    /**
     * MSG_LOOP_QUEUE is the only what-code MyHandler dispatches, and it runs loopMessage.
     */
    private static final int MSG_LOOP_QUEUE = 2;
    /**
     * Group name under which every internal notification is published; a listener must register
     * under this key to receive join, message, notice, leave and disconnect events.
     */
    public static final String EVENT_CUSTOM = "custom_event";

    /**
     * 日志前缀
     */
    private String TAG = "Chat Message Channel > ";

    /**
     * 消息循环发送间隔
     */
    private long loopInterval = LOOP_INTERVAL;
    /**
     * 连接超时时间
     */
    private long connectTimeout = CONNECTION_TIMEOUT;
    /**
     * 重传次数
     */
    private int retryCount = RETRY_COUNT;

    private String originalURL;

    /**
     * 当前链接状态
     */
    private ChannelStateEnum channelState;

    /**
     * 当前用户的 JOIN 成功状态
     */
    private boolean joined;

    /**
     * 本地缓存消息起始 UUID
     */
    private String lastMsgUUID;

    /**
     * Listener lists keyed by group name; the same listener added twice is called twice.
     */
    private Map<String, LinkedList<EventListener>> callbacksMap = new HashMap<>();
    /**
     * Messages emitted but not yet settled, in send order; loopMessage removes through its
     * iterator while resendMessages walks the same queue.
     */
    private ConcurrentLinkedQueue<StreamMessage> postQueue = new ConcurrentLinkedQueue<>();
    /**
     * True while a cache request is in flight; during that time doOnStream buffers live messages
     * in messageQueue instead of handling them.
     */
    private boolean caching;
    private LinkedList<MessageResp> messageQueue = new LinkedList<>();
    /**
     * Maps each received message uuid to its unixTime string, so a repeat within about
     * MESSAGE_TIMEOUT is dropped.
     */
    private Map<String, String> cachedUUID = new HashMap<>();
    /**
     * 消息序列
     */
    private long msgIndex;
    /**
     * Set by joinRoom and dereferenced by doOnConnect, doOnAuthenticate and generateUUID, so those
     * need a prior joinRoom and cannot run after destroy sets it to null.
     */
    private ChatUserInfo userInfo;
    /**
     * socket 实例化代理类
     */
    private SocketWrapper socketWrapper;
    /**
     * Handler on the main looper that calls loopMessage each time MSG_LOOP_QUEUE fires.
     */
    private MyHandler mainHandler;
    /**
     * Values taken from pong events; the list keeps growing until clearChannelDelayList is called.
     */
    private List<Long> chanelDelayList = new ArrayList<>();

    /**
     * Set by destroy so that the next disconnect is published as "distroy" rather than
     * "disconnected".
     */
    private boolean destroyed;

    /**
     * Only positive timeout and loopInterval values from config replace the defaults, and a null
     * config keeps all of them; socket listeners are registered last, after mainHandler exists.
     */
    public ChatChannelService(String hostName, SocketConfig config) {

        socketWrapper = SocketWrapper.getInstance(hostName, config);

        mainHandler = new MyHandler(this);
        if (config != null) {
            if (config.timeout > 0L) {
                connectTimeout = config.timeout;
            }
            if (config.loopInterval > 0L) {
                loopInterval = config.loopInterval;
            }
        }
        registerListener();
    }

    private void registerListener() {
        socketWrapper.setListener(socketListener);
        // Registers one StateListener per ChatEvent constant, each bound to its own event, so
        // dispatchState knows which event fired without inspecting the payload.
        for (ChatConstants.ChatEvent event : ChatConstants.ChatEvent.values()) {
            socketWrapper.onListener(event.eventName, new StateListener(event));
        }
    }

    public void joinRoom(ChatUserInfo userInfo) {
        // The caches are emptied before the in-room check, so a repeat call while IN_ROOM still
        // drops every pending send without calling its callback.
        clearCache();
        if (channelState == ChannelStateEnum.IN_ROOM) {
            log(TAG, "chat already in room");
            return;
        }

        this.userInfo = userInfo;

        if (socketWrapper != null) {
            // When the socket is already connected the authenticate step runs at once; otherwise
            // it runs later from socketListener.onConnect.
            if (!socketWrapper.connected()) {
                socketWrapper.connect();
            } else {
                doOnConnect();
            }
        } else {
            // Without a socket wrapper the failure is published as a join result with code -1.
            notifyJionRoomResult(false, "not init");
        }
    }

    /**
     * Wraps success as resultCode 0 or -1 with msg as data, serializes it to JSON and publishes it
     * under EVENT_CUSTOM as "slef_join_room"; every join failure and the first successful join go
     * through here.
     */
    private void notifyJionRoomResult(boolean success, String msg) {
        ChatListener.Result result = new ChatListener.Result();
        result.data = msg;
        result.resultCode = success ? 0 : -1;
        notifyEventListener(EVENT_CUSTOM, "slef_join_room", Json.get().toJson(result));
    }

    /**
     * 旁路请求 URL
     */
    public void setOriginalURL(String originalURL) {
        this.originalURL = originalURL;
    }

    public String getOriginalURL() {
        return originalURL;
    }

    private void loopMessage() {
        // Settles queued sends in order. An acked message is reported and removed only when it is
        // the first one examined in this pass, so acks complete strictly from the head. For
        // example, with [A acked, B acked], A's callback gets code 0 and A is removed, i becomes
        // 1, and B ends the scan until the next pass. An unacked message older than its timeout is
        // dropped with code 1 only once its retry count is 0 or less; with retries left it stays
        // for resendMessages.
        if (postQueue.isEmpty()) {
            return;
        }
        Iterator<StreamMessage> iterator = postQueue.iterator();
        StreamMessage message;
        int i = 0;
        // One result object is shared by every callback in this pass; it starts at code 0 and is
        // switched to 1 before a timed-out message is reported.
        MessageResult result = new MessageResult();
        result.setCode(0);
        while (iterator.hasNext()) {
            message = iterator.next();
            if (message.isAck()) {
                if (i != 0) {
                    break;
                }
                if (message.getCallback() != null) {
                    message.getCallback().call(result);
                }
                iterator.remove();
            } else if ((System.currentTimeMillis() - message.getPostTime()) > message.getTimeout()) {
                if (message.getRetryCount() <= 0) {
                    result.setCode(1);
                    if (message.getCallback() != null) {
                        message.getCallback().call(result);
                    }
                    iterator.remove();
                }
            }
            // i counts every message examined, whether or not it was removed, so only the first
            // one examined can finish by ack.
            i++;
        }
        // Rearms itself every pass, even when nothing was removed; an empty queue returns early
        // and stops the loop until the next send, join or reconnect.
        tickNextLoop();
    }

    public void registerEventListener(String eventName, EventListener listener) {
        // Creates the list for eventName on first use and appends without any duplicate check.
        LinkedList<EventListener> list = callbacksMap.get(eventName);
        if (list == null) {
            list = new LinkedList<>();
            callbacksMap.put(eventName, list);
        }
        list.add(listener);
    }

    public void unregisterEventListener(String eventName, EventListener listener) {
        LinkedList<EventListener> list = callbacksMap.get(eventName);

        // Removes only the first entry that is the same object as listener, so a listener
        // registered twice needs two calls.
        if (list != null) {
            Iterator<EventListener> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (listener == iterator.next()) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    private void notifyEventListener(String name, String eventName, String data) {
        // name selects the listener group; eventName and data go to each listener in registration
        // order.
        LinkedList<EventListener> list = callbacksMap.get(name);

        if (list != null) {
            for (EventListener listener : list) {
                listener.onEvent(eventName, data);
            }
        }
    }

    public void removeEventListener(String name) {
        // Drops the whole group, with every listener under name.
        callbacksMap.remove(name);
    }

    public interface EventListener {
        void onEvent(String eventName, String data);
    }

    /**
     * Each callback reposts its work through runOnUiThread before it reads or writes any field.
     */
    private final SocketWrapper.Listener socketListener = new SocketWrapper.Listener() {

        @Override
        public void onConnect(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doOnConnect();
                }
            });
        }

        @Override
        public void onDisconnect(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    log(TAG, "chat disconnect -> " + argsToString(args));
                    // Only the state changes here; joined is kept, so doOnReconnect can restore
                    // IN_ROOM later.
                    channelState = ChannelStateEnum.DISCONNECT;
                    if (destroyed) {
                        notifyEventListener(EVENT_CUSTOM, "distroy", "destroy");
                    } else {
                        notifyEventListener(EVENT_CUSTOM, "disconnected", "disconnected");
                    }

                }
            });
        }

        @Override
        public void onConnectError(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A connect error is published as a failed join with data "connect_error".
                    notifyJionRoomResult(false, "connect_error");
                }
            });
        }

        @Override
        public void onConnectTimeout(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    log(TAG, "chat connect timeout -> " + argsToString(args));
                    notifyJionRoomResult(false, "connect_timeout");
                }
            });
        }

        @Override
        public void onReconnect(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doOnReconnect(args);
                }
            });
        }

        @Override
        public void onPing(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onPong(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (args != null) {
                        // Only a Long first argument is recorded; any other pong payload is
                        // ignored.
                        if (args.length > 0 && args[0] instanceof Long) {
                            chanelDelayList.add((Long) args[0]);
                        }
                    }
                }
            });
        }
    };

    private void doOnReconnect(Object... args) {
        // After a reconnect, a channel that had joined goes straight back to IN_ROOM, requests
        // cached messages, resends pending ones and rearms the loop; a channel that never joined
        // only publishes "reconnect".
        if (joined) {
            // The state is set first because resendMessages goes through sendStreamMessage, which
            // rejects any send outside IN_ROOM.
            channelState = ChannelStateEnum.IN_ROOM;
            getCacheMessages();
            resendMessages();
            tickNextLoop();
        }
        notifyEventListener(EVENT_CUSTOM, "reconnect", "reconnect");
    }

    private void doOnConnect() {
        // Builds the authenticate payload from userInfo and emits it; the outcome arrives as
        // EVENT_AUTHENTICATED or EVENT_UNAUTHENTICATED through dispatchState.
        try {
            JSONObject param = new JSONObject();
            String token = userInfo.getUserToken();
            String code = userInfo.getUserCode();
            // The "Bearer " prefix is added only when classInfo.isZhiboyun() is true and the token
            // is non-empty.
            if (userInfo.getClassInfo().isZhiboyun() && !TextUtils.isEmpty(token)) {
                token = "Bearer " + token;
            }
            // A non-empty token takes priority, and code is sent only when the token is empty;
            // with neither, the payload still goes out without credentials.
            if (!TextUtils.isEmpty(token)) {
                param.put("token", token);
            } else if (!TextUtils.isEmpty(code)) {
                param.put("code", code);
            } else {
                log(TAG, "user info token and code is null");
            }
            // room and room_id both carry the class UUID.
            param.put("room", userInfo.getClassInfo().getClassUUID());
            param.put("instid", userInfo.getClassInfo().getInstitutionID());
            param.put("userid", userInfo.getUserId());
            param.put("room_id", userInfo.getClassInfo().getClassUUID());

            // credentials are kept out of the log
            JSONObject logParam = new JSONObject(param.toString());
            logParam.remove("token");
            logParam.remove("code");
            log(TAG, logParam.toString());
            socketWrapper.sendMessage(ChatConstants.ChatEvent.EVENT_AUTHENTICATE.eventName, param);
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG, "param error");
            log(TAG, LogManager.getErrorInfo(e));
        }

    }

    private void clearCache() {
        // Empties postQueue, cachedUUID and messageQueue without calling any StreamMessage
        // callback.
        postQueue.clear();
        cachedUUID.clear();
        messageQueue.clear();
    }

    /**
     * 离开房间
     */
    public void leaveRoom() {
        // Does nothing unless the channel has joined and the socket is connected; joined and
        // LEAVE_ROOM change only when the ack carries code 0, so a rejected leave keeps the
        // channel in the room.
        if (!joined) {
            return;
        }

        if (!socketWrapper.connected()) {
            return;
        }
        log(TAG, "begin leaveRoom");
        socketWrapper.sendMessage(ChatConstants.ChatEvent.EVENT_LEAVE_ROOM.eventName, new JSONObject(), new SocketWrapper.Callback() {
            @Override
            public void call(final Object... args) {
                log(TAG, "leave room ack -> " + argsToString(args));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (args != null) {
                            if (args.length > 0 && args[0] instanceof JSONObject) {
                                MessageAck<RoomMsg> ack = MessageAck.toMessageACK(args[0].toString(), RoomMsg.class);
                                if (ack.getCode() == 0) {
                                    joined = false;
                                    channelState = ChannelStateEnum.LEAVE_ROOM;
                                    notifyEventListener(EVENT_CUSTOM, "self_leave_room", "self_leave_room");
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    private String argsToString(Object... args) {
        // Returns the first argument's JSON text, or an empty string when there are no arguments
        // or the first is not a JSONObject.
        if (args != null) {
            if (args.length > 0 && args[0] instanceof JSONObject) {
                return args[0].toString();
            }
        }
        return "";
    }


    public void quitChannel() {
        // Only disconnects the socket; joined, channelState and postQueue are left as they are.
        socketWrapper.disconnect();
    }

    protected void destroy() {
        // Clears the listeners and any pending loop tick, resets the state fields and marks the
        // service destroyed before releasing the socket.
        caching = false;
        joined = false;

        callbacksMap.clear();
        mainHandler.removeMessages(MSG_LOOP_QUEUE);
        channelState = ChannelStateEnum.NONE;
        lastMsgUUID = "";
        userInfo = null;
        destroyed = true;

        socketWrapper.release();
    }

    public void sendChatMessage(String message, StreamMessage.Callback callback) {
        // Sends text as a chat event with save "1"; retryCount and timeout of 0 keep
        // StreamMessage's own values.
        sendStreamMessage(ChatConstants.ChatEvent.EVENT_MESSAGE.eventName, message, "1", 0, 0, callback);
    }

    public void sendPictureMsg(String message, StreamMessage.Callback callback) {
        // Same as sendChatMessage except for the "picture" type field; the frame is still emitted
        // under EVENT_MESSAGE.
        sendStreamMessage("picture", message, "1", 0, 0, callback);
    }

    private void sendStreamMessage(String type, String message, String save, int retryCount, long timeout, StreamMessage.Callback callback) {
        // Wraps message in a MessageContent with a fresh uuid and the current msgIndex, converts
        // it to JSON and hands it to the queueing overload; retryCount and timeout replace
        // StreamMessage's values only when positive.
        MessageContent content = new MessageContent();
        // generateUUID increments msgIndex before setIndex reads it, so the first message gets
        // index 1 and a uuid such as u1_2_1_<millis> for user u1 with role 2.
        String uuid = generateUUID(userInfo.getUserId());
        content.setUuid(uuid);
        content.setIndex(msgIndex);
        content.setMessage(message);
        content.setSave(save);
        content.setTargetId("");
        content.setTraceId(TimeUtils.getRandomNumber());
        content.setType(type);
        StreamMessage streamMessage = new StreamMessage();
        JSONObject data = null;
        try {
            data = new JSONObject(JSONUtils.getString(content));
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG,LogManager.getErrorInfo(e));
        }
        streamMessage.setData(data);
        streamMessage.setCallback(callback);
        streamMessage.setMsgId(uuid);
        if (retryCount > 0) {
            streamMessage.setRetryCount(retryCount);
        }
        if (timeout > 0) {
            streamMessage.setTimeout(timeout);
        }
        // A send while disconnected or outside the room is logged and the callback is called
        // with code 1.
        try {
            sendStreamMessage(streamMessage);
            // The loop is started only when no tick is pending, so a burst of sends does not stack
            // handler messages.
            if (!mainHandler.hasMessages(MSG_LOOP_QUEUE)) {
                tickNextLoop();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            log(TAG,LogManager.getErrorInfo(e));
            log(TAG,"send stream error: " + message);
            if (callback != null) {
                MessageResult result = new MessageResult();
                result.setCode(1);
                callback.call(result);
            }

        }
    }

    private void sendStreamMessage(final StreamMessage message) throws IllegalAccessException {
        // Requires a connected socket and IN_ROOM, and signals either failure with
        // IllegalAccessException. It stamps postTime, from which loopMessage measures the timeout,
        // queues the message only once and emits it under EVENT_MESSAGE.
        if (!socketWrapper.connected()) {
            throw new IllegalAccessException("channel not connected");
        }

        if (channelState != ChannelStateEnum.IN_ROOM) {
            throw new IllegalAccessException("channel not in room");
        }
        log(TAG, "stream send " + message.getData().toString());
        message.setPostTime(System.currentTimeMillis());
        if (!postQueue.contains(message)) {
            postQueue.add(message);
        }
        socketWrapper.sendMessage(ChatConstants.ChatEvent.EVENT_MESSAGE.eventName, message.getData(), new SocketWrapper.Callback() {
            @Override
            public void call(final Object... args) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        log(TAG, "stream ack" + argsToString(args));
                        // The ack marks the message, cancels the pending tick and settles the
                        // queue at once; loopMessage then rearms the tick itself.
                        message.setAck(true);
                        mainHandler.removeMessages(MSG_LOOP_QUEUE);
                        loopMessage();
                    }
                });
            }
        });
    }

    private void dispatchState(ChatConstants.ChatEvent eventType, Object... args) {
        // Uses the first argument's JSON text, or an empty string; an event not listed in the
        // switch is ignored.
        String rawMessage = "";
        if (args != null) {
            if (args.length > 0 && args[0] instanceof JSONObject) {
                rawMessage = args[0].toString();
            }
        }
        switch (eventType) {
            case EVENT_AUTHENTICATED:
                // Authentication success moves straight on to the join step.
                doOnAuthenticate(rawMessage);
                break;
            case EVENT_JOIN_ROOM:
                notifyEventListener(EVENT_CUSTOM, "join_room", rawMessage);
                break;
            case EVENT_MESSAGE:
                notifyEventListener(EVENT_CUSTOM, "message", rawMessage);
                break;
            case EVENT_UNAUTHENTICATED:
                notifyJionRoomResult(false, "unAuthenticated");
                break;
            case EVENT_LEAVE_ROOM:
                notifyEventListener(EVENT_CUSTOM, "leave_room", rawMessage);
                break;
            case EVENT_NOTICE:
                notifyEventListener(EVENT_CUSTOM, "notice", rawMessage);
                break;
            case EVENT_UNSPEAK:
                notifyEventListener(EVENT_CUSTOM, "unspeak", rawMessage);
                break;
        }
    }

    private void doOnAuthenticate(final String rawMessage) {
        // Builds the join payload from userInfo and emits it with an ack callback; a JSONObject
        // ack goes to doJoinRoom, and any other ack becomes a failed join.
        log(TAG, rawMessage);
        JSONObject object = new JSONObject();
        try {
            object.put("username", userInfo.getUserName());
            object.put("room", userInfo.getClassInfo().getClassUUID());
            object.put("userid", userInfo.getUserId());
            object.put("role", userInfo.getUserRole());
            object.put("avatar", userInfo.getAvatar());
            object.put("playmode", 1);
            //设备类型
            object.put("device", 5);
            object.put("classmode", userInfo.getClassInfo().getClassType());
            object.put("room_id", userInfo.getClassInfo().getClassUUID());
            // conn_origin is added only when userInfo.isIs51plan() is true.
            if (userInfo.isIs51plan()) {
                object.put("conn_origin", "51plan");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG,LogManager.getErrorInfo(e));
        }
        log(TAG, object.toString());
        socketWrapper.sendMessage(ChatConstants.ChatEvent.EVENT_JOIN_ROOM.eventName, object, new SocketWrapper.Callback() {
            @Override
            public void call(final Object... args) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (args.length > 0 && args[0] instanceof JSONObject) {
                            JSONObject object = (JSONObject) args[0];
                            doJoinRoom(object.toString());
                        } else {
                            notifyJionRoomResult(false, "test message send fail");
                        }
                    }
                });
            }
        });
    }

    private void doJoinRoom(final String rawMessage) {
        // A non-zero ack code is only logged, and state, joined and listeners are left unchanged.
        // On success a first join notifies listeners and loads history and notices, while a rejoin
        // (joined already true) fetches cached messages and resends pending ones.
        log(TAG, "join room ack: " + rawMessage);

        MessageAck<RoomMsg> ack = MessageAck.toMessageACK(rawMessage, RoomMsg.class);
        if (ack.getCode() != 0) {
            log(TAG, "join room ack code is not ok");
            return;
        }

        channelState = ChannelStateEnum.IN_ROOM;

        if (joined) {
            getCacheMessages();

            resendMessages();
        } else {
            notifyJionRoomResult(true,"join success");
            getHistoryMessages();
            getNotice();
        }
        //更新服务时间
        TimeUtils.updateTimeError(ack.getData().getUnixTime());
        // joined is set after the branch so that the check above can tell a first join from a
        // rejoin.
        joined = true;
        tickNextLoop();
    }

    private void getCacheMessages() {
        // Sets caching and requests history with lastMsgUUID as the uuid parameter. Until the
        // reply arrives doOnStream buffers live messages; the reply itself only clears caching and
        // replays the buffer. When disconnected, caching is left unchanged.
        if (!socketWrapper.connected()) {
            return;
        }
        log(TAG, "get cached msg: " + lastMsgUUID);

        JSONObject param = new JSONObject();
        try {
            param.put("uuid", lastMsgUUID);
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG,LogManager.getErrorInfo(e));
        }
        caching = true;
        socketWrapper.sendMessage("history_message", param, new SocketWrapper.Callback() {
            @Override
            public void call(Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        log(TAG, "chat request cache call back");
                        caching = false;
                        dealMessageQueue();
                    }
                });
            }
        });
    }

    private void dealMessageQueue() {
        // Replays buffered messages in arrival order and empties the list; caching is already
        // false, so none of them is buffered again.
        if (messageQueue.isEmpty()) {
            return;
        }
        Iterator<MessageResp> iterator = messageQueue.iterator();
        while (iterator.hasNext()) {
            doOnStream(iterator.next().getMessage());
            iterator.remove();
        }
    }

    private void resendMessages() {
        // Resends each queued message that still has retries, spending one retry and restamping
        // postTime. A message at zero stays queued until loopMessage drops it after its timeout,
        // and a failed send is logged per message while the loop continues.
        if (!socketWrapper.connected()) {
            return;
        }

        if (postQueue.isEmpty()) {
            return;
        }

        for (StreamMessage message : postQueue) {
            try {
                if (message.getRetryCount() > 0) {
                    message.setRetryCount(message.getRetryCount() - 1);
                    message.setPostTime(System.currentTimeMillis());
                    // sendStreamMessage does not add a message already in postQueue, so a resent
                    // message keeps its single place in the queue.
                    sendStreamMessage(message);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                log(TAG,LogManager.getErrorInfo(e));
            }
        }
    }

    public void getHistoryMessages() {
        // Requests history with an empty parameter object and publishes the reply as
        // "history_message"; a missing or non-JSON reply is only logged.
        if (!socketWrapper.connected()) {
            return;
        }
        socketWrapper.sendMessage("history_message", new JSONObject(), new SocketWrapper.Callback() {
            @Override
            public void call(final Object... args) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (args != null && args.length > 0 && args[0] instanceof JSONObject) {
                            String rawMessage = args[0].toString();
                            notifyEventListener(EVENT_CUSTOM, "history_message", rawMessage);
                        } else {
                            log(TAG, "chat get history message error");
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取公告信息
     */
    public void getNotice() {
        // Same pattern as getHistoryMessages, publishing the reply as "get_notice".
        if (!socketWrapper.connected()) {
            return;
        }
        socketWrapper.sendMessage("get_notice", new JSONObject(), new SocketWrapper.Callback() {
            @Override
            public void call(final Object... args) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (args != null && args.length > 0 && args[0] instanceof JSONObject) {
                            String rawMessage = args[0].toString();
                            notifyEventListener(EVENT_CUSTOM, "get_notice", rawMessage);
                        } else {
                            log(TAG, "chat get notice message error");
                        }
                    }
                });
            }
        });
    }

    private void doOnStream(String rawStreamMessage) {
        // While caching, a message not flagged as cached is buffered for dealMessageQueue. A uuid
        // already seen is dropped. Otherwise stale entries are pruned, and the uuid is stored and
        // becomes lastMsgUUID for the next cache request.
        MessageResp messageResp = JSONUtils.toObject(rawStreamMessage, MessageResp.class);

        if (caching && !messageResp.isCache()) {
            messageQueue.add(messageResp);
            return;
        }

        if (!TextUtils.isEmpty(messageResp.getUuid())) {
            // unixTime is parsed before the duplicate check, so a non-numeric value throws
            // NumberFormatException even for a repeat.
            long currentTime = Long.parseLong(messageResp.getUnixTime());
            if (cachedUUID.containsKey(messageResp.getUuid())) {
                return;
            }

            Iterator<Map.Entry<String, String>> iterator = cachedUUID.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> msgInfo = iterator.next();
                long msgTime = Long.parseLong(msgInfo.getValue());
                // For example, with this message at 500000, an entry at 300000 differs by 200000,
                // which exceeds 180000, so it is removed; an entry at 400000 stays.
                if (Math.abs(currentTime - msgTime) > MESSAGE_TIMEOUT) {
                    iterator.remove();
                }
            }
            cachedUUID.put(messageResp.getUuid(), messageResp.getUnixTime());
            lastMsgUUID = messageResp.getUuid();
        }

        log(TAG, "stream msg received -> " + rawStreamMessage);

        if ("stream".equalsIgnoreCase(messageResp.getType())) {

        } else {

        }
    }

    private boolean tickNextLoop() {
        // Schedules one loopMessage run loopInterval ms later on mainHandler and returns the
        // Handler result, which is false when the message could not be queued.
        return mainHandler.sendEmptyMessageDelayed(MSG_LOOP_QUEUE, loopInterval);
    }

    public List<Long> getChanelDelayList() {
        // Returns the live list, so later pongs keep appending to what callers hold.
        return chanelDelayList;
    }

    public void clearChannelDelayList() {
        chanelDelayList.clear();
    }

    /**
     * 当前连接状态
     */
    public enum ChannelStateEnum {
        /**
         * NONE is the state at start and after destroy, IN_ROOM after a join ack or a reconnect,
         * DISCONNECT after a socket disconnect, and LEAVE_ROOM after a successful leave ack.
         */
        NONE, IN_ROOM, DISCONNECT, LEAVE_ROOM,
    }

    private String generateUUID(String userId) {
        // msgIndex is never reset, not even by destroy, so indexes keep rising across joins.
        ++msgIndex;
        return String.format(Locale.ENGLISH, "%s_%s_%s_%s", userId, userInfo.getUserRole(), msgIndex, System.currentTimeMillis());
    }

    public boolean connected() {
        // Reports false when there is no socket wrapper.
        if(socketWrapper == null){
            return false;
        }
        return socketWrapper.connected();
    }

    /**
     * Holds the service through a weak reference, so a pending delayed message does not keep it
     * reachable; once the service is collected, the message is ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ChatChannelService> host;

        public MyHandler(ChatChannelService host) {
            super(Looper.getMainLooper());
            this.host = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatChannelService service = host.get();
            if (service == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LOOP_QUEUE:
                    service.loopMessage();
                    break;
            }
        }
    }

    /**
     * Bound to one ChatEvent; every emission is reposted through runOnUiThread and dispatched with
     * that event.
     */
    private class StateListener implements Emitter.Listener {

        private ChatConstants.ChatEvent eventType;

        public StateListener(ChatConstants.ChatEvent eventType) {
            this.eventType = eventType;
        }

        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dispatchState(eventType, args);
                }
            });
        }
    }

    private void log(String tag, String content) {
        // Logging is skipped when LogManager.getLogger() returns null.
        LogManager logger = LogManager.getLogger();
        if (logger != null) {
            logger.logTag(tag, content);
        }
    }

    private void runOnUiThread(Runnable runnable) {
        // Every socket callback enters through here before it touches any field.
        MainThreadExecutor.getInstance().execute(runnable);
    }
}
