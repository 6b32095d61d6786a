/*
 * Keeps one client in a socket-based room channel. Connecting leads to authentication, then a join
 * request, and the join ack puts the client in the room; reconnects rerun part of that flow. Each
 * socket callback is passed to runOnUiThread. Incoming events are first handled by dispatchState,
 * which turns many of them into JSON notices under EVENT_CHANNEL, and then go raw to listeners
 * registered under the event name. Outgoing stream messages wait in postQueue until the server
 * acks them or they run out of time and retries; a handler tick drives that check, and cached,
 * history and live messages are merged and de-duplicated by uuid.
 */
package com.cytato.msgchannel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cytato.commonutils.channel.MessageInterceptor;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.commonutils.time.TimeUtils;
import com.cytato.logger.log.LogManager;
import com.cytato.msgchannel.model.MessageAck;
import com.cytato.msgchannel.model.MessageContent;
import com.cytato.msgchannel.model.MessageResp;
import com.cytato.msgchannel.model.MessageResult;
import com.cytato.msgchannel.model.RoomMsg;
import com.cytato.msgchannel.model.StreamMessage;
import com.cytato.msgchannel.model.UserInfo;
import com.cytato.msgchannel.report.ChannelReporter;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelService {

    public static final String TYPE_STREAM_TALKER = "streamtalker";
    public static final String TYPE_NET_QUALITY = "netquality";
    public static final String STATE_JOIN = "join";
    private String TAG = "Message Channel";
    private static final int MSG_CONNECT_TIMEOUT = 1;
    private static final int MSG_LOOP_QUEUE = 2;
    public static final String STATE_LEAVE = "leave";
    public static final String STATE_OFFLINE = "offline";
    /**
     * Period, in milliseconds, between postQueue checks; the constructor replaces it when
     * Config.loopInterval is positive.
     */
    private long loopInterval = 30 * 1000;
    private long connectTimeout = 180 * 1000;
    private int retryCount = 5;
    /**
     * While true, live stream messages are held in messageQueue until the cache request's ack
     * arrives, so they are not delivered before the older cached ones.
     */
    private boolean caching;
    /**
     * Becomes true only after the first successful join ack and false after a leave ack or
     * destroy; a true value makes later connects and join acks follow the rejoin path (cache fetch
     * and resend) instead of the first-join path (onJoinRoom and history).
     */
    private boolean joined;
    private ChannelStateEnum channelState;
    private UserInfo userInfo;
    /**
     * Uuid of the last stream message accepted by doOnStream; sent with the cache request so the
     * server can return what came after it.
     */
    private String lastMsgUUID;
    /**
     * Shared counter for outgoing message indexes; generateUUID raises it before each use, so the
     * first message gets index 1.
     */
    private long msgIndex;
    /**
     * Event key to listeners; keys are raw socket event names or EVENT_CHANNEL, and a key's list
     * may hold the same listener more than once.
     */
    private Map<String, LinkedList<EventListener>> callbacksMap = new HashMap<>();
    private List<ChannelService.Callback> channelListeners;
    private MyHandler mainHandler;
    /**
     * Outgoing stream messages in send order, kept until acked and processed at the head by
     * loopMessage, or failed by timeout.
     */
    private ConcurrentLinkedQueue<StreamMessage> postQueue = new ConcurrentLinkedQueue<>();
    /**
     * Live stream messages held back while caching is true; dealMessageQueue replays them.
     */
    private LinkedList<MessageResp> messageQueue = new LinkedList<>();
    /**
     * Uuid of each accepted incoming message mapped to its unixtime string, used to drop
     * duplicates that arrive by the live, cache and history paths.
     */
    private Map<String, String> cachedUUID = new HashMap<>();
    private boolean destroyed;
    /**
     * Values from pong callbacks; the list grows until clearChannelDelayList is called.
     */
    private List<Long> chanelDelayList = new ArrayList<>();
    public static final long CONNECTION_TIMEOUT = 3 * 60 * 1000;
    private SocketWrapper socketWrapper;

    public void setOriginalURL(String originalURL) {
        this.originalURL = originalURL;
    }

    public String getOriginalURL() {
        return originalURL;
    }

    private String originalURL;//记录原始URL地址

    public ChannelService(String socketURL, Config config) {
        // The socket comes from SocketWrapper.getInstance, so release and disconnect calls act on
        // whatever instance that factory hands out for this URL and config.
        socketWrapper = SocketWrapper.getInstance(socketURL, config);
        mainHandler = new MyHandler(this);
        // A null config, or non-positive values in it, keep the defaults of 180000 ms timeout and
        // 30000 ms loop interval.
        if (config != null) {
            if (config.timeout > 0) {
                this.connectTimeout = config.timeout;
            }
            if (config.loopInterval > 0) {
                this.loopInterval = config.loopInterval;
            }
        }
        registerListener();
    }

    private void registerListener() {
        // Connection-level callbacks go to socketListener; each named server event gets its own
        // StateListener that remembers which event it stands for.
        socketWrapper.setListener(socketListener);
        socketWrapper.onListener(EVENT_AUTHENTICATED, newStateListener(EVENT_AUTHENTICATED));
        socketWrapper.onListener(EVENT_UNAUTHENTICATED, newStateListener(EVENT_UNAUTHENTICATED));
        socketWrapper.onListener(EVENT_JOIN_ROOM, newStateListener(EVENT_JOIN_ROOM));
        socketWrapper.onListener(EVENT_LEAVE_ROOM, newStateListener(EVENT_LEAVE_ROOM));
        socketWrapper.onListener(EVENT_OFFLINE, newStateListener(EVENT_OFFLINE));
        socketWrapper.onListener(EVENT_STREAM, newStateListener(EVENT_STREAM));
        socketWrapper.onListener(EVENT_NET_STATE, newStateListener(EVENT_NET_STATE));
        socketWrapper.onListener(EVENT_ONLINE_COUNTS, newStateListener(EVENT_ONLINE_COUNTS));
        socketWrapper.onListener(EVENT_FORCE_EXIT, newStateListener(EVENT_FORCE_EXIT));
        socketWrapper.onListener(EVENT_STREAMSERVICE_TYPE, newStateListener(EVENT_STREAMSERVICE_TYPE));
        socketWrapper.onListener(EVENT_AWARD, newStateListener(EVENT_AWARD));
        socketWrapper.onListener(EVENT_ROOM_EXPIRED, newStateListener(EVENT_ROOM_EXPIRED));
    }

    private final SocketWrapper.Listener socketListener = new SocketWrapper.Listener() {

        @Override
        public void onConnect(Object... args) {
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
                    log(TAG, "disconnect -> " + argsToString(args));
                    // The report needs userInfo, so it runs only when the state was IN_ROOM;
                    // destroy sets the state to NONE and userInfo to null, which keeps this branch
                    // from running after destroy. The check must come before the state is
                    // overwritten with DISCONNECT.
                    if (channelState == ChannelStateEnum.IN_ROOM) {
                        ChannelReporter.getInstance().reportChannelDisconnect(userInfo.getUserId(),
                                userInfo.getClassInfo().getClassUUID(),
                                userInfo.getClassInfo().getInstitutionID());
                    }
                    channelState = ChannelStateEnum.DISCONNECT;
                    notifyEventListener(EVENT_CHANNEL, "{\"api\":\"connectstate\",\"type\":\"disconnect\"}");
                    // The destroyed flag picks which callback is raised, so a disconnect caused by
                    // destroy is told apart from a network drop.
                    if (destroyed) {
                        if (channelListeners != null) {
                            for (ChannelService.Callback l : channelListeners) {
                                l.onDestroyed();
                            }
                        }
                    } else {
                        if (channelListeners != null) {
                            for (ChannelService.Callback l : channelListeners) {
                                l.onDisconnected();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onConnectError(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doOnConnectError(argsToString(args));
                }
            });
        }

        @Override
        public void onConnectTimeout(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    log(TAG, "connect timeout -> " + argsToString(args));
                    if (channelListeners != null) {
                        MessageResult result = new MessageResult();
                        // Code 2 marks a timeout, while doOnConnectError uses code 1 for other
                        // connect failures.
                        result.setCode(2);
                        result.setMsg("连接超时");
                        for (ChannelService.Callback l : channelListeners) {
                            l.onConnectError(result);
                        }
                    }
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
        public void onReconnecting() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!(channelListeners == null)) {
                        for (ChannelService.Callback l : channelListeners) {
                            l.onReconnecting();
                        }
                    }
                }
            });
        }

        @Override
        public void onPing(Object... args) {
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
                    // Only a Long first argument is recorded; other pong payloads are ignored.
                    if (args != null && args.length > 0 && args[0] instanceof Long) {
                        chanelDelayList.add((Long) args[0]);
                    }
                }
            });
        }
    };

    /**
     * Runs on each handler tick and after each stream ack. An acked message is completed with code
     * 0 and removed only when it is the first element seen in this pass; an acked message behind
     * an element that was kept stops the pass. An unacked message fails with code 1 and is removed
     * once its age exceeds its timeout and no retries remain. With timeout 10000 and retry count
     * 0, a message posted at time 0 and checked at 30000 fails, since 30000 - 0 > 10000.
     */
    private void loopMessage() {
        if (postQueue.isEmpty()) {
            // An empty queue returns before tickNextLoop, which is what stops the periodic loop
            // until a new message or join schedules it again.
            return;
        }
        Iterator<StreamMessage> iterator = postQueue.iterator();
        // One result object is shared by every callback in this pass, and setCode(1) changes it
        // for later callbacks in the same pass.
        MessageResult result = new MessageResult();
        result.setCode(0);
        int i = 0;
        while (iterator.hasNext()) {
            StreamMessage smsg = iterator.next();
            if (smsg.isAck()) {
                if (i != 0) {
                    break;
                }
                if (smsg.getCallback() != null) {
                    smsg.getCallback().call(result);
                }
                iterator.remove();

            } else {
                if (System.currentTimeMillis() - smsg.getPostTime() > smsg.getTimeout()) {
                    // A timed-out message with retries left stays queued; its retries are spent
                    // only by resendMessages after a reconnect or rejoin, which also resets its
                    // post time.
                    if (smsg.getRetryCount() <= 0) {
                        result.setCode(1);
                        if (smsg.getCallback() != null) {
                            smsg.getCallback().call(result);
                        }
                        iterator.remove();
                    }
                }
            }
            i++;
        }
        // Reschedules the check one loopInterval ahead whenever the queue was not empty at the
        // start of the pass.
        tickNextLoop();

    }

    /**
     * Each call appends, so registering the same listener twice makes it receive each event twice.
     */
    public void registerEventListener(String key, EventListener listener) {
        LinkedList<EventListener> list = callbacksMap.get(key);
        if (list == null) {
            list = new LinkedList<>();
            callbacksMap.put(key, list);
        }
        list.add(listener);
    }

    /**
     * Matches by reference and removes only the first match, so one call undoes one registration.
     */
    public void unregisterEventListener(String key, EventListener listener) {
        LinkedList<EventListener> list = callbacksMap.get(key);
        if (list != null) {
            Iterator<EventListener> it = list.iterator();
            while (it.hasNext()) {
                EventListener l = it.next();
                if (listener == l) {
                    it.remove();
                    break;
                }
            }
        }
    }

    private void notifyEventListener(String key, String args) {
        // EVENT_CHANNEL notices go through the MessageInterceptor first; when it returns false the
        // notice is dropped before it is logged or delivered. Other keys skip the interceptor.
        if (EVENT_CHANNEL.equals(key) && !MessageInterceptor.getInstance().handleMessage(args)) {
            return;
        }
        if (EVENT_CHANNEL.equals(key)) {
            log(TAG, "accept message from channel => [" + args + "]");
        }
        LinkedList<EventListener> list = callbacksMap.get(key);
        if (list != null) {
            for (EventListener l : list) {
                l.onEvent(args);
            }
        }
    }

    /**
     * Drops every listener for the key at once, unlike unregisterEventListener.
     */
    public void removeEventListener(String key) {
        callbacksMap.remove(key);
    }

    private StateListener newStateListener(String state) {
        return new StateListener(state);
    }

    private class StateListener implements Emitter.Listener {
        private String eventType;

        public StateListener(String type) {
            this.eventType = type;
        }

        /**
         * The socket library calls this off the handler's thread, so work is re-posted;
         * dispatchState runs first, so internal state and EVENT_CHANNEL notices are updated before
         * raw listeners for this event see the payload.
         */
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dispatchState(eventType, args);
                    if (args != null && args.length > 0 && args[0] instanceof JSONObject) {
                        notifyEventListener(eventType, ((JSONObject) args[0]).toString());
                        log(TAG, "message received => [" + eventType + "] [" + ((JSONObject) args[0]).toString() + "]");
                    } else {
                        log(TAG, "message received => [" + eventType + "] []");
                        // A payload that is not a JSONObject is delivered as an empty string,
                        // never as null.
                        notifyEventListener(eventType, "");
                    }
                }
            });
        }
    }

    /**
     * On reconnect a client that had joined before is put straight back into IN_ROOM, then fetches
     * cached and history messages and resends pending ones. The state must be set before
     * resendMessages, because sendStreamMessage refuses to send when not IN_ROOM.
     */
    private void doOnReconnect(Object[] args) {
        ChannelReporter.getInstance().reportChannelJoinRoom(userInfo, 2);
        if (joined) {
            channelState = ChannelStateEnum.IN_ROOM;
            getCacheMessages();
            getHistoryMessages();
            resendMessages();
            notifyEventListener(EVENT_CHANNEL, "{\"api\":\"connectstate\",\"type\":\"connect\"}");
            tickNextLoop();
        }
        if (channelListeners != null) {
            int reconnCount = 0;
            if (args != null && args.length > 0) {
                // The reconnect count is taken from the first argument by an int cast; with no
                // arguments it stays 0.
                reconnCount = (int) args[0];
            }
            for (ChannelService.Callback l : channelListeners) {
                l.onReconnect(reconnCount);
            }
        }
    }

    private void doOnConnectError(String args) {
        log(TAG, "connect error -> " + args);
        // Reported with result 1 and code 1001 for a join attempt that failed at the connect
        // stage.
        ChannelReporter.getInstance().reportChannelJoinRoomRet(userInfo, 1, 1001);
        if (channelListeners != null) {
            MessageResult result = new MessageResult();
            result.setCode(1);
            result.setMsg("连接失败");
            for (ChannelService.Callback l : channelListeners) {
                l.onConnectError(result);
            }
        }
    }

    private void doOnConnect() {
        // A connect after a successful join is reported as a join of type 2; the first join is
        // reported as type 1 by joinRoom.
        if (joined) {
            ChannelReporter.getInstance().reportChannelJoinRoom(userInfo, 2);
        }
        if (userInfo == null) {
            // Without user info, such as before joinRoom or after destroy, a connect sends no
            // authentication.
            return;
        }
        try {
            JSONObject json = new JSONObject();
            String token = userInfo.getUserToken();
            String code = userInfo.getUserCode();
            // For classes where isZhiboyun is true, a token is sent in "Bearer <token>" form; an
            // empty token is never prefixed.
            if (userInfo.getClassInfo().isZhiboyun()) {
                if (!TextUtils.isEmpty(token)) {
                    token = "Bearer " + token;
                }
            }
            // A token takes priority over a code and only one of them is sent; when both are empty
            // the request still goes out with no credential.
            if (!TextUtils.isEmpty(token)) {
                json.put("token", token);
            } else if (!TextUtils.isEmpty(code)) {
                json.put("code", code);
            } else {
                log(TAG, "user info token and code is null");
            }
            json.put("room", userInfo.getClassInfo().getClassUUID());
            json.put("instid", userInfo.getClassInfo().getInstitutionID());
            json.put("userid", userInfo.getUserId());
            json.put("room_id", userInfo.getClassInfo().getClassUUID());
            // 日志中不输出凭证
            JSONObject logJson = new JSONObject(json.toString());
            logJson.remove("token");
            logJson.remove("code");
            log(TAG, logJson.toString());
            // The server answers with EVENT_AUTHENTICATED or EVENT_UNAUTHENTICATED, which reach
            // doOnAuthenticate or doOnAuthenticateFail through dispatchState.
            socketWrapper.sendMessage(EVENT_AUTHENTICATE, json);
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG, "param error");
            log(TAG, LogManager.getErrorInfo(e));
        }
    }

    /**
     * Drops pending outgoing messages without calling their callbacks, along with the dedup map
     * and the held live messages.
     */
    private void clearCache() {
        postQueue.clear();
        cachedUUID.clear();
        messageQueue.clear();
    }

    public void registerChannelListener(ChannelService.Callback callback) {
        if (channelListeners == null) {
            channelListeners = new ArrayList<>();
        }
        channelListeners.add(callback);
    }

    public void unRegisterChannelListener(ChannelService.Callback callback) {
        if (channelListeners != null) {
            channelListeners.remove(callback);
        }
    }

    /**
     * Clearing runs before the IN_ROOM check, so calling this while already in the room still
     * empties the pending queues. When the socket is not connected, authentication starts from the
     * later onConnect callback; when it is already connected, it starts now.
     */
    public void joinRoom(UserInfo userInfo) {
        clearCache();
        if (channelState == ChannelStateEnum.IN_ROOM) {
            log(TAG, "already in room");
            return;
        }
        this.userInfo = userInfo;
        ChannelReporter.getInstance().setUserInfo(userInfo);
        ChannelReporter.getInstance().reportChannelJoinRoom(this.userInfo, 1);
        if (socketWrapper != null) {
            if (!socketWrapper.connected()) {
                socketWrapper.connect();
            } else {
                doOnConnect();
            }
        } else {
            // Only this failure path reports through onJoinRoom here; the result code is left at
            // the MessageResult default.
            MessageResult msg = new MessageResult();
            msg.setMsg("没有初始化");
            if (channelListeners != null) {
                for (ChannelService.Callback l : channelListeners) {
                    l.onJoinRoom(msg);
                }
            }
        }
    }

    public void leaveRoom() {
        // Needs a completed join and a live socket; otherwise the call does nothing and no
        // onLeaveRoom is raised.
        if (!joined) {
            return;
        }
        if (!socketWrapper.connected()) {
            return;
        }
        log(TAG, "begin leaveRoom");
        JSONObject subJsonObj = new JSONObject();
        socketWrapper.sendMessage(EVENT_LEAVE_ROOM, subJsonObj, new SocketWrapper.Callback() {

            @Override
            public void call(final Object... args) {
                log(TAG, "leave room ack -> " + argsToString(args));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a JSONObject ack changes state; any ack with that form sets
                        // LEAVE_ROOM and clears joined, whatever the server code, and the result
                        // code is set to 0 only when the server code is 0.
                        if (args != null && args.length > 0 && args[0] instanceof JSONObject) {
                            MessageAck<RoomMsg> msg = MessageAck.toMessageACK(((JSONObject) args[0]).toString(), RoomMsg.class);
                            MessageResult result = new MessageResult();
                            channelState = ChannelStateEnum.LEAVE_ROOM;
                            joined = false;
                            if (msg.getCode() == 0) {
                                result.setCode(0);
                            }
                            if (channelListeners != null) {
                                for (ChannelService.Callback l : channelListeners) {
                                    l.onLeaveRoom(result);
                                }
                            }

                        }
                    }
                });
            }
        });
    }

    private String argsToString(Object... args) {
        if (args != null && args.length > 0 && args[0] instanceof JSONObject) {
            return ((JSONObject) args[0]).toString();
        }
        return "";
    }

    /**
     * Only disconnects; the state change and the callbacks follow from the socket's onDisconnect.
     */
    public void quitChannel() {
        socketWrapper.disconnect();
    }

    /**
     * Resets session state, cancels the loop tick and marks the service destroyed so the next
     * disconnect is reported as onDestroyed; postQueue is not cleared here. Listener lists are
     * emptied before release, so only listeners registered after this call are notified.
     */
    protected void destroy() {
        caching = false;
        joined = false;
        callbacksMap.clear();
        if (channelListeners != null) {
            channelListeners.clear();
        }
        mainHandler.removeMessages(MSG_LOOP_QUEUE);
        channelState = ChannelStateEnum.NONE;
        lastMsgUUID = "";
        userInfo = null;
        destroyed = true;
        socketWrapper.release();
    }

    /**
     * Throws when the socket is down or the client is not in the room; callers catch this and
     * leave the message in postQueue.
     */
    private void sendStreamMessage(final StreamMessage msg) throws IllegalAccessException {
        log(TAG, "message send " + msg.getData().toString());
        if (!socketWrapper.connected()) {
            throw new IllegalAccessException("channel not connected");
        }
        if (channelState != ChannelStateEnum.IN_ROOM) {
            throw new IllegalAccessException("channel not in room");
        }
        socketWrapper.sendMessage(EVENT_STREAM, msg.getData(), new SocketWrapper.Callback() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        log(TAG, "stream ack" + argsToString(args));
                        // Marks the ack and runs loopMessage at once instead of waiting for the
                        // tick; the pending tick is removed first because loopMessage schedules a
                        // new one.
                        msg.setAck(true);
                        mainHandler.removeMessages(MSG_LOOP_QUEUE);
                        loopMessage();
                    }
                });
            }
        });
    }

    /**
     * With no user info the message is neither queued nor sent and its callback is never called.
     * Otherwise the message is queued before sending, so a send refused for lack of connection or
     * room stays queued: resendMessages sends it after a join or reconnect, or loopMessage fails
     * it once its timeout passes with no retries left. Non-positive resend or timeout leave the
     * StreamMessage defaults.
     */
    public void sendStreamMessage(String type, String target, String data, String save, int resend,
                                  long timeout, StreamMessage.Callback callback) {
        if (userInfo == null) {
            return;
        }
        MessageContent content = new MessageContent();
        String uuid = generateUUID(userInfo.getUserId());
        content.setUuid(uuid);
        // The index equals the number already used in the uuid, since generateUUID raised msgIndex
        // just before.
        content.setIndex(msgIndex);
        content.setMessage(data);
        content.setSave(save);
        content.setTargetId(target);
        content.setTraceId(TimeUtils.getRandomNumber());
        content.setType(type);
        StreamMessage msg = new StreamMessage();
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(JSONUtils.getString(content));
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG, LogManager.getErrorInfo(e));
        }
        msg.setData(jsonObj);
        msg.setCallback(callback);
        msg.setMsgId(uuid);
        if (resend > 0) {
            msg.setRetryCount(resend);
        }
        if (timeout > 0) {
            msg.setTimeout(timeout);
        }
        try {
            msg.setPostTime(System.currentTimeMillis());
            postQueue.add(msg);
            // A tick is scheduled only when none is pending, so adding messages does not stack
            // several loop tick messages.
            if (!mainHandler.hasMessages(MSG_LOOP_QUEUE)) {
                tickNextLoop();
            }
            sendStreamMessage(msg);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            log(TAG, LogManager.getErrorInfo(e));
            log(TAG, "send stream error: " + data);
        }
    }

    public void sendDirectMessage(String data, String target, int resend, long timeout, StreamMessage.Callback callback) {
        // Type "stream" and save flag "0" are sent, and the caller's resend and timeout are passed
        // on.
        sendStreamMessage("stream", target, data, "0", resend, timeout, callback);
    }

    public void sendDirectMessage(String data, String target, StreamMessage.Callback callback) {
        // EVENT_STREAM is "stream", so this sends the same type as the five-argument overload but
        // with zero resend and timeout, leaving the StreamMessage defaults.
        sendStreamMessage(EVENT_STREAM, target, data, "0", 0, 0, callback);
    }

    public void sendBroadcast(String data, StreamMessage.Callback callback) {
        // An empty target makes the message a broadcast.
        sendDirectMessage(data, "", callback);
    }

    /**
     * Sent once with no queue, ack or retry, over the netstate event.
     */
    public void sendLowQualityMessage(String mtype, String data, String target) {
        if (channelState != ChannelStateEnum.IN_ROOM) {
            log(TAG, "send low quality msg: channel not in room");
            return;
        }
        // A disconnected socket is only logged here; the send is still attempted.
        if (!socketWrapper.connected()) {
            log(TAG, "send low quality msg: channel not connected");
        }
        MessageContent content = new MessageContent();
        String uuid = generateUUID(userInfo.getUserId());
        content.setType(mtype);
        content.setUuid(uuid);
        // Post-increment: if msgIndex is 4, generateUUID raises it to 5, the uuid and index both
        // use 5, and msgIndex ends at 6, so the next message gets 7.
        content.setIndex(msgIndex++);
        content.setTargetId(target);
        content.setMessage(data);
        try {
            JSONObject msg = new JSONObject(JSONUtils.getString(content));
            socketWrapper.sendMessage(EVENT_NET_STATE, msg);
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG, LogManager.getErrorInfo(e));
        }
    }

    /**
     * Handles events that change internal state or produce EVENT_CHANNEL notices; events without a
     * case here, such as EVENT_STREAMSERVICE_TYPE, reach only the raw listeners in StateListener.
     */
    private void dispatchState(String event, Object... args) {
        String state = "";
        if (args != null && args.length > 0 && args[0] instanceof JSONObject) {
            state = ((JSONObject) args[0]).toString();
        }
        switch (event) {
            case EVENT_AUTHENTICATED:
                doOnAuthenticate(state);
                break;
            case EVENT_UNAUTHENTICATED:
                doOnAuthenticateFail(state);
                break;
            case EVENT_JOIN_ROOM:
                doOnOtherJoinRoom(state);
                break;
            case EVENT_STREAM:
                doOnStream(state);
                break;
            case EVENT_OFFLINE:
                doOnOffline(state);
                break;
            case EVENT_NET_STATE:
                doOnLowQualityMsg(state);
                break;
            case EVENT_ONLINE_COUNTS:
                doOnOnlineCounts(state);
                break;
            case EVENT_FORCE_EXIT:
                doOnForceExit(state);
                break;
            case EVENT_LEAVE_ROOM:
                doOnOtherLeaveRoom(state);
                break;
            case EVENT_ROOM_EXPIRED:
                // The room in the notice is this client's own class UUID, not one from the
                // payload; if the payload cannot be parsed, unixtime stays empty and the notice is
                // still sent.
                String roomExpired = userInfo.getClassInfo().getClassUUID();
                String unixtime = "";
                try {
                    JSONObject json = new JSONObject(state);
                    unixtime = json.optString("unixtime");
                } catch (JSONException e) {
                    log(TAG, e.getMessage());
                }
                notifyEventListener(EVENT_CHANNEL, String.format(Locale.ENGLISH,
                        "{\"api\":\"endclass\",\"room\":\"%s\",\"unixtime\":\"%s\"}", roomExpired,
                        unixtime));
                break;
            case EVENT_AWARD:
                try {
                    JSONObject jsonObject = new JSONObject(state);
                    // The "message" value is put into the JSON text unquoted, so it must itself be
                    // valid JSON; when it is missing, getString throws and no notice is sent.
                    notifyEventListener(EVENT_CHANNEL,
                            String.format(Locale.ENGLISH, "{\"api\":\"award\",\"data\": %s}",
                                    jsonObject.getString("message")));
                } catch (JSONException e) {
                    log(TAG, e.getMessage());
                }
                break;
        }
    }

    private void doOnLowQualityMsg(String args) {
        try {
            JSONObject data = new JSONObject(args);
            String uuid = data.optString("uuid");
            String index = data.optString("index");
            String message = data.optString("message");
            String mtype = data.optString("mtype");
            // Only streamtalker messages are forwarded, and only their inner message text;
            // netquality messages are parsed and then dropped.
            if (TYPE_STREAM_TALKER.equalsIgnoreCase(mtype)) {
                notifyEventListener(EVENT_CHANNEL, message);
            } else if (TYPE_NET_QUALITY.equalsIgnoreCase(mtype)) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG, LogManager.getErrorInfo(e));
        }
    }

    private void doOnAuthenticateFail(String args) {
        log(TAG, "authenticate failed! " + args);
        MessageResult result = new MessageResult();
        // Listeners get only code 1; the failure text is logged but not passed on.
        result.setCode(1);
        if (channelListeners != null) {
            for (ChannelService.Callback l : channelListeners) {
                l.onAuthenticate(result);
            }
        }
    }

    private void doOnAuthenticate(String args) {
        log(TAG, args);
        JSONObject subJsonObj = new JSONObject();
        try {
            // Returns before sending anything when user info is gone, so no join request follows
            // the authentication.
            if (userInfo == null) {
                return;
            }
            UserInfo.ClassInfo classInfo = userInfo.getClassInfo();
            subJsonObj.put("username", userInfo.getUserName());
            subJsonObj.put("room", classInfo.getClassUUID());
            subJsonObj.put("userid", userInfo.getUserId());
            subJsonObj.put("role", userInfo.getUserRole());
            subJsonObj.put("avatar", userInfo.getAvatar());
            // playmode is 1 for a living user and 2 otherwise; device is always 5.
            if (!userInfo.isLiving()) {
                subJsonObj.put("playmode", 2);
            } else {
                subJsonObj.put("playmode", 1);
            }
            subJsonObj.put("device", 5);
            subJsonObj.put("classmode", classInfo.getClassType());
            subJsonObj.put("room_id", classInfo.getClassUUID());
            if (userInfo.isIs51plan()) {
                subJsonObj.put("conn_origin", "51plan");
            }
            // For class type 9 the group id is the class UUID and the user's group id joined by
            // "_", e.g. "<classUUID>_3" for group 3.
            if (classInfo.getClassType() == 9) {
                //添加分组信息
                subJsonObj.put("groupId", classInfo.getClassUUID() +"_"+  userInfo.getGroup_id());
                subJsonObj.put("groupName", userInfo.getGroup_name());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG, LogManager.getErrorInfo(e));
        }
        log(TAG, "doOnAuthenticate -> " + subJsonObj.toString());
        socketWrapper.sendMessage(EVENT_JOIN_ROOM, subJsonObj, new SocketWrapper.Callback() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A JSONObject ack goes to doJoinRoom even if it reports an error code;
                        // any other ack counts as a failed join.
                        if (args.length > 0 && args[0] instanceof JSONObject) {
                            JSONObject json = (JSONObject) args[0];
                            doJoinRoom(json.toString());
                        } else {
                            doJoinRoomFailed();
                        }
                    }
                });
            }
        });
    }

    private void doJoinRoomFailed() {
        // Type 2 marks a rejoin and type 1 a first join, matching the type used for the join
        // report.
        ChannelReporter.getInstance().reportChannelJoinRoomRet(userInfo, joined ? 2 : 1, 1);
        MessageResult result = new MessageResult();
        result.setCode(1);
        if (channelListeners != null) {
            for (ChannelService.Callback l : channelListeners) {
                l.onJoinRoom(result);
            }
        }
    }

    private void doJoinRoom(String args) {
        ChannelReporter.getInstance().reportChannelJoinRoomRet(userInfo, joined ? 2 : 1, 0);
        log(TAG, "join room ack: " + args);
        MessageAck<RoomMsg> msg = MessageAck.toMessageACK(args, RoomMsg.class);
        // A non-zero server code returns without any callback or state change, so listeners are
        // not told about this failure.
        if (msg.getCode() != 0) {
            log(TAG, "join room ack code is not ok");
            return;
        }
        channelState = ChannelStateEnum.IN_ROOM;
        // A rejoin fetches missed cached messages and resends pending ones; a first join raises
        // onJoinRoom and loads history instead. In both cases IN_ROOM is set first so the resends
        // are accepted.
        if (joined) {
            getCacheMessages();
            resendMessages();
        } else {
            MessageResult result = new MessageResult();
            result.setCode(0);
            if (channelListeners != null) {
                for (ChannelService.Callback l : channelListeners) {
                    l.onJoinRoom(result);
                }
            }
            getHistoryMessages();
        }
        // The server's unixtime from the ack is passed to TimeUtils.updateTimeError.
        TimeUtils.updateTimeError(msg.getData().getUnixTime());
        notifyEventListener(EVENT_CHANNEL, "{\"api\":\"connectstate\",\"type\":\"connect\"}");
        notifyMemberCountChanged(msg.getData().getOnlineCounts());
        // Set only after the branch above, so this ack itself is still treated as a first join
        // when joined was false.
        joined = true;
        tickNextLoop();
    }

    /**
     * Asks for messages after lastMsgUUID and turns on caching until the ack; live messages that
     * arrive meanwhile are held back and replayed after the ack, whatever its content.
     */
    private void getCacheMessages() {
        if (!socketWrapper.connected()) {
            return;
        }
        log(TAG, "get cached msg: " + lastMsgUUID);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", lastMsgUUID);
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG, LogManager.getErrorInfo(e));
        }
        caching = true;
        socketWrapper.sendMessage(EVENT_CACHE_MESSAGE, jsonObject, new SocketWrapper.Callback() {
            @Override
            public void call(Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        log(TAG, "request cache call back");
                        caching = false;
                        dealMessageQueue();
                    }
                });
            }
        });
    }

    /**
     * By the time this runs, caching is false, so replayed items are delivered rather than held
     * again, and uuids already taken from the cache are dropped as duplicates.
     */
    private void dealMessageQueue() {
        if (messageQueue.isEmpty()) {
            return;
        }
        Iterator<MessageResp> it = messageQueue.iterator();
        while (it.hasNext()) {
            MessageResp item = it.next();
            doOnStream(JSONUtils.getString(item));
            it.remove();
        }
    }

    /**
     * Each pending message with retries left is resent, costing one retry and restarting its
     * timeout. With a retry count of 2, two reconnects use both retries; after that loopMessage
     * fails the message once its timeout passes.
     */
    private void resendMessages() {
        if (!socketWrapper.connected()) {
            return;
        }
        if (postQueue.isEmpty()) {
            return;
        }
        ChannelReporter.getInstance().reportResendCacheMessage(userInfo.getUserId(),
                userInfo.getClassInfo().getClassUUID(),
                userInfo.getClassInfo().getInstitutionID(),
                postQueue.size());
        for (StreamMessage msg : postQueue) {
            try {
                if (msg.getRetryCount() > 0) {
                    msg.setRetryCount(msg.getRetryCount() - 1);
                    msg.setPostTime(System.currentTimeMillis());
                    sendStreamMessage(msg);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                log(TAG, LogManager.getErrorInfo(e));
            }
        }
    }

    private void getHistoryMessages() {
        if (!socketWrapper.connected()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        socketWrapper.sendMessage(EVENT_HISTORY_MESSAGE, jsonObject, new SocketWrapper.Callback() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An ack without a JSONObject is only logged; no history is delivered.
                        if (args == null || args.length <= 0 || !(args[0] instanceof JSONObject)) {
                            log(TAG, "get history message error");
                            return;
                        }
                        String json = ((JSONObject) args[0]).toString();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                // Each entry in data.history_list goes through doOnStream, so
                                // history is de-duplicated like live messages; on reconnect the
                                // cache request is sent first, so history entries without the
                                // cache flag may be held until that ack.
                                JSONArray jsonArray = data.optJSONArray("history_list");
                                int length = jsonArray == null ? 0 : jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    log(ChannelService.this.TAG, "history message received => " + jsonArray.getString(i));
                                    doOnStream(jsonArray.getString(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            log(TAG, LogManager.getErrorInfo(e));
                        }
                    }
                });
            }
        });
    }

    private void doOnStream(String args) {
        MessageResp msg = JSONUtils.toObject(args, MessageResp.class);
        // A message flagged as cached passes through even while caching; any other message is held
        // back until the cache ack.
        if (caching && !msg.isCache()) {
            //缓存到队列
            messageQueue.add(msg);
            return;
        }
        if (!TextUtils.isEmpty(msg.getUuid())) {
            //已处理过的消息不再处理，并清理时间相差超过3分钟的记录
            if (cachedUUID.containsKey(msg.getUuid())) {
                return;
            }
            // A uuid with no time is stored with an empty value, and pruning stops at the first
            // empty value it meets, so entries after it in the map's iteration order are not
            // checked in that pass.
            String msgTime = msg.getUnixTime();
            if (!TextUtils.isEmpty(msgTime)) {
                long time = Long.parseLong(msgTime);
                Iterator<Map.Entry<String, String>> it = cachedUUID.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> item = it.next();
                    if (TextUtils.isEmpty(item.getValue())) {
                        break;
                    }
                    long itemTime = Long.parseLong(item.getValue());
                    long distance = time - itemTime;
                    // Entries whose time differs from this message's time by more than
                    // CONNECTION_TIMEOUT are dropped; with a time of 1000000, an entry at 800000
                    // is 200000 away, which is more than 180000, so it is removed.
                    if (Math.abs(distance) > CONNECTION_TIMEOUT) {
                        it.remove();
                    }
                }
            }
            cachedUUID.put(msg.getUuid(), msgTime);
            lastMsgUUID = msg.getUuid();
        }
        // Stream messages forward their inner text as is; other types are read as class commands.
        if (EVENT_STREAM.equalsIgnoreCase(msg.getType())) {
            notifyEventListener(EVENT_CHANNEL, msg.getMessage());
        } else {
            try {
                JSONObject msgJsonObject = new JSONObject(msg.getMessage());
                String roomId = msgJsonObject.optString("roomId");
                String cmdtype = msgJsonObject.optString("cmdtype");
                String data = "";
                // Only "start" and "end" produce a notice; any other cmdtype still sends an
                // empty-string notice through EVENT_CHANNEL.
                if ("start".equalsIgnoreCase(cmdtype)) {
                    data = String.format(Locale.ENGLISH, "{\"api\":\"startclass\",\"room\":\"%s\",\"unixtime\":\"%s\"}", roomId, msg.getUnixTime());
                } else if ("end".equalsIgnoreCase(cmdtype)) {
                    data = String.format(Locale.ENGLISH, "{\"api\":\"endclass\",\"room\":\"%s\",\"unixtime\":\"%s\"}", roomId, msg.getUnixTime());
                }
                notifyEventListener(EVENT_CHANNEL, data);
            } catch (Exception e) {
                e.printStackTrace();
                log(TAG, LogManager.getErrorInfo(e));
                log(TAG, "parse class message error : " + msg.getMessage());
            }
        }
    }

    private void doOnOffline(String args) {
        try {
            JSONObject msg = new JSONObject(args);
            memberCountChanged(msg, STATE_OFFLINE);
            log(TAG, "notify offline: " + args);
        } catch (JSONException e) {
            log(TAG, LogManager.getErrorInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * For another user, the online count from the payload is published. For the local user, a
     * teacherstate notice is sent only when the local user is the class teacher.
     */
    private void memberCountChanged(JSONObject json, String state) {
        String userid = json.optString("userid");
        if (userInfo == null) {
            log(TAG, "UserInfo is null");
            return;
        }
        if (!userInfo.getUserId().equals(userid)) {
            notifyMemberCountChanged(json.optInt("onlinecounts"));
        } else {
            if (userInfo.getClassInfo().getTeacherID().equals(userid)) {
                notifyEventListener(EVENT_CHANNEL, String.format("{\"api\":\"teacherstate\",\"type\":\"%s\"}", state));
            }
        }
    }

    private void doOnOtherJoinRoom(String args) {

        try {
            JSONObject msg = new JSONObject(args);
            memberCountChanged(msg, STATE_JOIN);
            log(TAG, "notify join room: " + args);
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG, LogManager.getErrorInfo(e));
        }
    }

    private void doOnOtherLeaveRoom(String args) {
        try {
            JSONObject msg = new JSONObject(args);
            memberCountChanged(msg, STATE_LEAVE);
            log(TAG, "notify leave room: " + args);
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG, LogManager.getErrorInfo(e));
        }
    }

    private void doOnForceExit(String args) {
        // The payload is ignored; the notice always carries type "exitnow".
        notifyEventListener(EVENT_CHANNEL, String.format(Locale.ENGLISH, "{\"api\":\"forceexit\",\"type\":\"%s\"}", "exitnow"));
        log(TAG, "force exit");
    }

    private void doOnOnlineCounts(String args) {
        try {
            JSONObject msg = new JSONObject(args);
            notifyMemberCountChanged(msg.optInt("onlinecounts"));
            log(TAG, "online counts changed");
        } catch (JSONException e) {
            e.printStackTrace();
            log(TAG, LogManager.getErrorInfo(e));
        }
    }

    /**
     * Posts a loop tick without checking for one already pending; the callers that add messages
     * check hasMessages first.
     */
    private boolean tickNextLoop() {
        return mainHandler.sendEmptyMessageDelayed(MSG_LOOP_QUEUE, loopInterval);
    }

    private void notifyMemberCountChanged(int count) {
        // A count of zero or less is not published, which also covers payloads without
        // "onlinecounts", where optInt returns 0.
        if (count > 0) {
            notifyEventListener(EVENT_CHANNEL, String.format(Locale.ENGLISH, "{\"api\":\"onlinecount\",\"count\":%d}", count));
        }
    }


    public interface EventListener {
        void onEvent(String message);
    }

    /**
     * NONE after destroy, IN_ROOM after a join ack or reconnect of a joined client, DISCONNECT
     * after a socket drop, LEAVE_ROOM after a leave ack.
     */
    public enum ChannelStateEnum {
        NONE, IN_ROOM, DISCONNECT, LEAVE_ROOM
    }

    public interface Callback {
        void onJoinRoom(MessageResult result);

        void onAuthenticate(MessageResult result);

        void onDisconnected();

        void onReconnect(int reconnCount);

        void onReconnecting();

        void onConnectError(MessageResult result);

        void onLeaveRoom(MessageResult result);

        void onDestroyed();
    }

    public List<Long> getChanelDelayList() {
        return chanelDelayList;
    }

    public void clearChannelDelayList() {
        chanelDelayList.clear();
    }

    /**
     * No-op implementation of every callback, so subclasses override only what they need.
     */
    public static class SimpleChannelListener implements Callback {

        @Override
        public void onJoinRoom(MessageResult result) {

        }

        @Override
        public void onAuthenticate(MessageResult result) {

        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onReconnect(int reconnCount) {

        }

        @Override
        public void onReconnecting() {

        }

        @Override
        public void onConnectError(MessageResult result) {

        }

        @Override
        public void onLeaveRoom(MessageResult result) {

        }

        @Override
        public void onDestroyed() {

        }
    }

    /**
     * Builds "<userId>_<role>_<index>_<millis>" after raising msgIndex; for user "u1", role 2 and
     * msgIndex 4, the result is "u1_2_5_" followed by the current milliseconds.
     */
    private String generateUUID(String userId) {
        msgIndex++;
        return String.format(Locale.ENGLISH, "%s_%s_%s_%s", userId, userInfo.getUserRole(), msgIndex, System.currentTimeMillis());
    }

    public boolean connected() {
        if (socketWrapper == null) {
            return false;
        } else {
            return socketWrapper.connected();
        }
    }

    private static class MyHandler extends Handler {
        /**
         * Held weakly so that delayed loop ticks in the main looper do not keep the service
         * reachable; a tick that fires after it is collected does nothing.
         */
        private WeakReference<ChannelService> host;

        public MyHandler(ChannelService service) {
            super(Looper.getMainLooper());
            this.host = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            ChannelService service = host.get();
            if (service != null) {
                switch (msg.what) {
                    // This message type is accepted but does nothing.
                    case MSG_CONNECT_TIMEOUT: {
                        break;
                    }
                    case MSG_LOOP_QUEUE: {
                        service.loopMessage();
                        break;
                    }
                }
            }
        }
    }

    private void log(String tag, String msg) {
        ChannelManager.logger().logTag(tag, msg);
    }

    /**
     * Every socket callback and ack passes through here, so their changes to the shared fields run
     * on MainThreadExecutor rather than on the socket library's threads.
     */
    private void runOnUiThread(Runnable run) {
        MainThreadExecutor.getInstance().execute(run);
    }

    public static final long LOOP_INTERVAL = 30000;
    public static final long MESSAGE_TIMEOUT = 180000;
    public static final int RETRY_COUNT = 5;
    public static final String EVENT_AUTHENTICATED = "authenticated";
    public static final String EVENT_UNAUTHENTICATED = "unauthenticated";
    /**
     * Same string as EVENT_UNAUTHENTICATED, so both names refer to one server event.
     */
    public static final String EVENT_AUTHENTICATE_FAIL = "unauthenticated";
    public static final String EVENT_JOIN_ROOM = "join_room";
    public static final String EVENT_AUTHENTICATE = "authenticate";
    public static final String EVENT_STREAM = "stream";
    public static final String EVENT_CACHE_MESSAGE = "cache_message";
    public static final String EVENT_OFFLINE = "offline";
    public static final String EVENT_NET_STATE = "netstate";
    /**
     * Local key, never sent on the socket, under which this class publishes its JSON notices such
     * as connectstate, onlinecount, startclass and endclass.
     */
    public static final String EVENT_CHANNEL = "channel_notify";
    public static final String EVENT_LEAVE_ROOM = "leave_room";
    public static final String EVENT_ONLINE_COUNTS = "online_counts";
    public static final String EVENT_HISTORY_MESSAGE = "history_message";
    public static final String EVENT_FORCE_EXIT = "force_exit";
    public static final String EVENT_STREAMSERVICE_TYPE = "streamservicetype";
    public static final String EVENT_AWARD = "award";
    public static final String EVENT_ROOM_EXPIRED = "room_expired";
}
