/*
 * Turns classroom interaction messages that arrive as JSON text into typed Listener callbacks, and
 * sends the student's replies back. A single anonymous event listener is attached to the
 * ChannelService under "channel_notify" and to the LiveStreamEngine. It dispatches each message on
 * its "api" field. Some incoming messages (sign-in, responder and the general online test) are
 * kept in fields, so later calls such as signIn, sendResponder and submitAnswerToTeacher can reuse
 * their ids. The setters for context, app, channel service and listener should run before messages
 * arrive or replies are sent, because both the dispatch path and the send path read those fields.
 */
package com.cytato.livecore.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.cytato.commonutils.Utils;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.commonutils.network.ApiException;
import com.cytato.commonutils.network.ApiResult;
import com.cytato.commonutils.network.BaseSubscriber;
import com.cytato.commonutils.network.RxUtils;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.channel.DoubleChannelEventListener;
import com.cytato.livecore.model.Command;
import com.cytato.livecore.model.DiceMsg;
import com.cytato.livecore.model.OnlineReadCmd;
import com.cytato.livecore.model.OnlineTestMsg;
import com.cytato.livecore.model.OnlineTestResultMsg;
import com.cytato.livecore.model.RedPacketCmd;
import com.cytato.livecore.model.RedPacketMsg;
import com.cytato.livecore.model.ResponderCmd;
import com.cytato.livecore.model.SignInMsg;
import com.cytato.livecore.model.SmallClassHandUpCmd;
import com.cytato.livecore.model.SmallClassOnlineTestCmd;
import com.cytato.livecore.model.SubmitAnswerResult;
import com.cytato.livecore.model.SyncRequest;
import com.cytato.livecore.model.TimerMsg;
import com.cytato.livecore.model.UserRedPacketInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.ApiManger;
import com.cytato.livestream.interfaces.LiveStreamEngine;
import com.cytato.livestream.interfaces.LiveStreamMessageCallback;
import com.cytato.msgchannel.ChannelService;
import com.cytato.msgchannel.model.MessageResult;
import com.cytato.msgchannel.model.StreamMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 处理RoomKit相关逻辑
 */

public class RoomKitViewModel extends AbstractViewModel {

    /**
     * Callbacks for each kind of classroom event that the message dispatcher recognises. Most of
     * them receive the raw message text as well as the fields parsed out of it, so a receiver can
     * read extra data itself.
     */
    public interface Listener {
        /**
         * 通知答题指令
         *
         * @param message
         * @param id
         * @param cmd
         * @param url
         * @param args
         */
        void onOnlineTestCmd(String message, int id, String cmd, String url, String args);

        /**
         * 通知开始随机选人
         *
         * @param message
         */
        void onRollcall(String message);

        /**
         * 通知开始抢答
         *
         * @param message
         */
        void onResponder(String message, String cmd, String winUserId, String winUserName);

        /**
         * 开始答题的消息
         *
         * @param message
         */
        void onStartQuestionAndAnswer(String message, String reportUrl, String type, int id, String cmd);

        /**
         * 结束答题的消息
         *
         * @param message
         */
        void onStopQuestionAndAnswer(String message, int id);

        /**
         * 通知开始签到，显示签到UI
         *
         * @param duration 倒计时时长
         */
        void onNoticeSignIn(int duration);

        /**
         * 收到签到结束的通知
         */
        void onReceiveFinishSign();

        /**
         * 签到成功
         */
        void onSign();

        /**
         * 未签到上报成功
         */
        void onUnSign();

        /**
         * 收到红包
         *
         * @param json
         */
        void onRedEnvelope(String json);

        /**
         * 收到未定义的消息
         */
        void onUndefined(String uuid);

        /**
         * 掷骰子
         *
         * @param message
         * @param cmd
         * @param id
         */
        void onDice(String message, String cmd, int id);

        /**
         * 定时器
         *
         * @param cmd
         * @param cause
         * @param state
         * @param seconds
         */
        void onTimer(String message, String cmd, String cause, String state, int seconds);

        /**
         * 在线阅读消息
         */
        void onlineRead(String message, String api, String version, OnlineReadCmd.CommandBean.ArgsBean args);

        void redPacket(String message, String api, RedPacketCmd.CommandBean command);

        /**
         * 举手状态
         *
         * @param actorId
         * @param isHandUp
         */
        public void onHandUp(String message, String actorId, boolean isHandUp);
    }


    /**
     * No-op implementation of every Listener method, so a caller can extend it and override only
     * the events it cares about.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onUndefined(String uuid) {

        }

        @Override
        public void onDice(String message, String cmd, int id) {

        }

        @Override
        public void onTimer(String message, String cmd, String cause, String state, int seconds) {

        }

        @Override
        public void onSign() {

        }


        @Override
        public void onUnSign() {

        }

        @Override
        public void onOnlineTestCmd(String message, int id, String cmd, String url, String args) {

        }

        @Override
        public void onRollcall(String message) {

        }

        @Override
        public void onResponder(String message, String cmd, String winUserId, String winUserName) {

        }

        @Override
        public void onStartQuestionAndAnswer(String message, String reportUrl, String type, int id, String cmd) {

        }

        @Override
        public void onStopQuestionAndAnswer(String message, int id) {

        }

        @Override
        public void onNoticeSignIn(int duration) {
        }

        @Override
        public void onReceiveFinishSign() {

        }

        @Override
        public void onRedEnvelope(String json) {

        }

        @Override
        public void onlineRead(String message, String api, String version, OnlineReadCmd.CommandBean.ArgsBean args) {

        }

        @Override
        public void redPacket(String message, String api, RedPacketCmd.CommandBean command) {

        }

        @Override
        public void onHandUp(String message, String actorId, boolean isHandUp) {

        }
    }

    /**
     * Shared by the channel service and the stream engine, so messages from either source go
     * through the same dispatch below. setStreamEngine casts this object to
     * LiveStreamMessageCallback, so it must also implement that interface or a ClassCastException
     * is thrown.
     */
    private ChannelService.EventListener eventListener = new DoubleChannelEventListener() {
        @Override
        public void onMessageRecv(String message) {
            logTag("RoomKitViewModel", "onMessageRecv:" + message);
            JSONObject jsonObject;
            // Text that is not a JSON object is dropped here, so no listener callback fires for
            // it.
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // optString returns an empty string when the key is absent, so a message without "api"
            // falls through to the default branch instead of failing.
            String api = jsonObject.optString("api");
            String version = jsonObject.optString("version");


            switch (api) {
                case "dice":
                    DiceMsg diceMsg = JSONUtils.toObject(message, DiceMsg.class);
                    if (listener != null) {
                        listener.onDice(message, diceMsg.getCommand().getCmd(), diceMsg.getCommand().getNumber());
                    }
                    break;
                // Only the "handup" state command is acted on. Other userState commands leave the
                // switch without any callback.
                case "userState": {
                    JSONObject states = jsonObject.optJSONObject("states");
                    if (states == null) {
                        return;
                    }

                    String cmd = states.optString("cmd");
                    if (cmd == null) {
                        return;
                    }

                    if (cmd.equals("handup")) {
                        SmallClassHandUpCmd switchAVTypeCmd = JSONUtils.toObject(message, SmallClassHandUpCmd.class);
                        if (listener != null) {
                            SmallClassHandUpCmd.States state = switchAVTypeCmd.getStates();
                            int result = state.getResult();
                            // A parsed result of 1 maps to true, and any other value maps to
                            // false. This is the same 1/0 encoding that sendHandUp writes.
                            listener.onHandUp(message, switchAVTypeCmd.getActorId(), result == 1);
                        }
                    }
                    break;
                }
                // Listed as its own case so that onlineRead messages are consumed silently and
                // never reach the default branch, which would report them as undefined.
                case "onlineRead":
                    break;
                case "timer":
                    TimerMsg timerMsg = JSONUtils.toObject(message, TimerMsg.class);
                    if (listener != null) {
                        listener.onTimer(message, timerMsg.getCommand().getCmd(), timerMsg.getCommand().getCause(), timerMsg.getCommand().getState(), timerMsg.getCommand().getSeconds());
                    }
                    break;
                // The branch depends on the class type from wcrContext, so setWcrContext must have
                // been called before any onlineTest message arrives. Types 7 and 9 are forwarded
                // through onOnlineTestCmd, and every other type goes to the start/stop
                // question-and-answer callbacks.
                case "onlineTest":
                    if (wcrContext.getClassJoinInfo().getClassInfo().getClasstype() == 7) {
                        SmallClassOnlineTestCmd onlineCmd = JSONUtils.toObject(message, SmallClassOnlineTestCmd.class);
                        SmallClassOnlineTestCmd.Command onlineCmdCommand = onlineCmd.getCommand();
                        if (listener != null && onlineCmdCommand != null) {
                            JSONObject commandObj = jsonObject.optJSONObject("command");
                            JSONObject argsObj = null;
                            if (commandObj != null) {
                                argsObj = commandObj.optJSONObject("args");
                            }
                            // The args object is passed on as a JSON string, or as an empty string
                            // when "command" or "args" is missing.
                            listener.onOnlineTestCmd(message, onlineCmdCommand.getId(), onlineCmdCommand.getCmd(), onlineCmdCommand.getUrl(), argsObj != null ? argsObj.toString() : "");
                        }
                    } else {
                        if (wcrContext.getClassJoinInfo().getClassInfo().getClasstype() == 9) {
                            SmallClassOnlineTestCmd onlineCmd = JSONUtils.toObject(message, SmallClassOnlineTestCmd.class);
                            SmallClassOnlineTestCmd.Command onlineCmdCommand = onlineCmd.getCommand();
                            // A type-9 message without "command" notifies nobody.
                            if (listener != null && onlineCmdCommand != null) {
                                JSONObject commandObj = jsonObject.optJSONObject("command");
                                // Each field has a default when absent: mode 1, and 0 for
                                // timestamp and both teacher ids. For example, command
                                // {"mode":2,"args":{"tid":5}} produces the args string
                                // {"tid":5,"mode":2,"timestamp":0,"ms_teacher_id":0,"we_teacher_id":0}.
                                int mode = commandObj.optInt("mode", 1);
                                int timestamp = commandObj.optInt("timestamp", 0);
                                int msTeacherId = commandObj.optInt("ms_teacher_id", 0);
                                int weTeacherId = commandObj.optInt("we_teacher_id", 0);
                                JSONObject argsObj = null;
                                if (commandObj != null) {
                                    argsObj = commandObj.optJSONObject("args");
                                    // 把command中的字段合并到args中
                                    if (argsObj != null) {
                                        // put only throws for keys or values that JSON cannot
                                        // hold. If it does throw, the exception is printed and
                                        // args is forwarded with whatever fields were already
                                        // added.
                                        try {
                                            argsObj.put("mode", mode);
                                            argsObj.put("timestamp", timestamp);
                                            argsObj.put("ms_teacher_id", msTeacherId);
                                            argsObj.put("we_teacher_id", weTeacherId);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                listener.onOnlineTestCmd(message, onlineCmdCommand.getId(), onlineCmdCommand.getCmd(), onlineCmdCommand.getUrl(), argsObj != null ? argsObj.toString() : "");
                            }
                        } else {
                            // Only this branch stores the message in mOnlineTestMsg. Type 7 and
                            // type 9 classes never set it, so submitAnswerToTeacher and
                            // submitAnswerToApi depend on the last message handled here.
                            mOnlineTestMsg = JSONUtils.toObject(message, OnlineTestMsg.class);
                            OnlineTestMsg.Command command1 = mOnlineTestMsg.getCommand();
                            String cmd = command1.getCmd();
                            // Any cmd other than "start" or "stop" still replaces mOnlineTestMsg,
                            // but it notifies nobody.
                            if ("start".equals(cmd)) { // 开始
                                if (listener != null) {
                                    listener.onStartQuestionAndAnswer(message, command1.getUrl(), command1.getArgs().getType(), command1.getId(), cmd);
                                }
                            } else if ("stop".equals(cmd)) { // 结束
                                if (listener != null) {
                                    listener.onStopQuestionAndAnswer(message, command1.getId());
                                }
                            }
                        }
                    }
                    break;
                case "randomrollcall":
                    if (listener != null) {
                        listener.onRollcall(message);
                    }
                    break;
                case "responder":
                    // Kept so that sendResponder can answer with this command's id. Each new
                    // responder message replaces the previous one.
                    mResponderCmd = JSONUtils.toObject(message, ResponderCmd.class);
                    if (listener != null) {
                        ResponderCmd.Command cmd = mResponderCmd.getCommand();
                        listener.onResponder(message, cmd.getCmd(), cmd.getWinuserid(), cmd.getWinusername());
                    }
                    break;
                case "signIn":
                    // Kept so that signIn and reportUnSign can report against this sign-in's id.
                    // It is stored even when no listener is set.
                    signInMsg = JSONUtils.toObject(message, SignInMsg.class);
                    if (listener != null) {
                        logTag("RoomKitViewModel", "Receive roll call");
                        listener.onNoticeSignIn(signInMsg.getCommand().getDuration());
                    }
                    break;
                case "signOut":
                    if (listener != null) {
                        listener.onReceiveFinishSign();
                    }
                    break;
                case "redEnvelope":
                    if (listener != null) {
                        listener.onRedEnvelope(message);
                    }
                    break;
                case "redPacket": {
                    logTag("RoomKitViewModel", "RedPacket===> " + message);
                    // Only version "1.0" red packet messages are parsed and forwarded. Other
                    // versions are logged above and then ignored.
                    if ("1.0".equals(version)) {
                        RedPacketCmd redPacketCmd = JSONUtils.toObject(message, RedPacketCmd.class);
                        RedPacketCmd.CommandBean rpCommand = redPacketCmd.getCommand();
                        if (listener != null) {
                            listener.redPacket(message, api, rpCommand);
                        }
                    }


                }
                break;
                default:
                    // The message is parsed a second time here only to read "api" again. The
                    // listener hears about it only when Command.SUPPORT_APIS does not list that
                    // name, so supported APIs that have no case above are dropped quietly.
                    if (!TextUtils.isEmpty(message)) {
                        try {
                            JSONObject obj = new JSONObject(message);
                            String apiName = obj.optString("api");
                            if (Command.SUPPORT_APIS.contains(apiName) == false) {
                                if (listener != null) {
                                    // The whole message text is passed, even though the parameter
                                    // is named uuid.
                                    listener.onUndefined(message);
                                }
                            }
                        } catch (JSONException e) {

                            loge("" + e);
                        }
                    }
                    break;
            }

        }
    };
    /**
     * The last general online test message, from a class type other than 7 or 9. Its id and
     * question tid are echoed by the answer-submitting methods.
     */
    private OnlineTestMsg mOnlineTestMsg;
    private Listener listener;
    /**
     * Supplies the class type, user and teacher id used by both dispatch and replies. Most methods
     * read it without a null check.
     */
    private WcrContext wcrContext;
    private SignInMsg signInMsg;
    private Application app;
    private ChannelService channelService;
    private LiveStreamEngine streamEngine;
    private ResponderCmd mResponderCmd;


    public void setWcrContext(WcrContext wcrContext) {
        this.wcrContext = wcrContext;
    }

    public void setApp(Application app) {
        this.app = app;
    }

    /**
     * The listener is unregistered from the previous service first, so replacing the service does
     * not leave the same listener attached to the old one. A null argument fails when registering.
     */
    public void setChannelService(ChannelService channelService) {
        if (this.channelService != null) {
            this.channelService.unregisterEventListener("channel_notify", eventListener);
        }
        this.channelService = channelService;
        channelService.registerEventListener("channel_notify", eventListener);
    }

    /**
     * Follows the same replace-then-attach order as setChannelService, removing the callback from
     * the previous engine before adding it to the new one.
     */
    public void setStreamEngine(LiveStreamEngine streamEngine) {
        if (this.streamEngine != null) {
            this.streamEngine.removeLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
        }
        this.streamEngine = streamEngine;
        streamEngine.addLiveStreamMessageCallback((LiveStreamMessageCallback) this.eventListener);
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * Does nothing until a signIn message has been received. The listener's onSign fires only on a
     * successful API result, which is delivered through RxUtils.io_main.
     */
    public void signIn() {
        logTag("RoomKitViewModel", "signIn");
        if (signInMsg != null) {
            ApiManger.getInstance().signStudent(wcrContext.getClassJoinInfo(), signInMsg.getCommand().getId()).compose(RxUtils.io_main()).subscribe(new BaseSubscriber<ApiResult>(app) {
                @Override
                public void onSuccess(ApiResult o) {
                    logTag("RoomKitViewModel", "signIn is onSuccess");
                    if (listener != null) {
                        listener.onSign();
                    }
                }
            });
        }
    }

    /**
     * Mirrors signIn: it uses the same stored sign-in id and calls onUnSign only on success. It
     * also does nothing if no signIn message has arrived.
     */
    public void reportUnSign() {
        logTag("RoomKitViewModel", "reportUnSign()");
        if (signInMsg != null) {
            ApiManger.getInstance().reportUnSign(wcrContext.getClassJoinInfo(), signInMsg.getCommand().getId()).compose(RxUtils.io_main()).subscribe(new BaseSubscriber<ApiResult>(app) {
                @Override
                public void onSuccess(ApiResult o) {
                    logTag("RoomKitViewModel", "reportUnSign is onSuccess");
                    if (listener != null) {
                        listener.onUnSign();
                    }
                }
            });
        }
    }

    /**
     * Precondition: a general onlineTest message must already be stored in mOnlineTestMsg, because
     * its tid and id are read without a null check. The answer goes by direct message to the
     * class's teacher id, as a "report" command.
     */
    public void submitAnswerToTeacher(String select) {
        Utils.checkNotNull(channelService);
        Utils.checkNotNull(wcrContext);
        final String teacherID = wcrContext.getClassJoinInfo().getClassInfo().getTeacherID();

        // 通过消息通道把答题结果直接发给老师
        SubmitAnswerResult msg = new SubmitAnswerResult();
        msg.setApi("onlineTest");
        msg.setVersion("1.0");

        SubmitAnswerResult.Command.Question question = new SubmitAnswerResult.Command.Question();
        question.setQid(mOnlineTestMsg.getCommand().getArgs().getTid());
        question.setQoption(select);

        SubmitAnswerResult.Command command = new SubmitAnswerResult.Command();
        command.setCmd("report");
        command.setId(mOnlineTestMsg.getCommand().getId());
        command.setArgs(question);
        msg.setCommand(command);

        channelService.sendDirectMessage(JSONUtils.getString(msg), teacherID, new StreamMessage.Callback() {
            @Override
            public void call(MessageResult result) {
                if (result.getCode() != 0) {
                    // A non-zero result code is only logged. The caller is not told that the send
                    // failed.
                    logTagE("error", "QuestionViewWrapper send msg failed");
                }
            }
        });
    }

    /**
     * Reports the answer through the HTTP API instead of the message channel. It is skipped when
     * no general online test message has been stored, and success needs no further action.
     */
    public void submitAnswerToApi(String select) {
        // 调用接口做答题结果上报
        Utils.checkNotNull(wcrContext);
        WcrClassJoinInfo classJoinInfo = wcrContext.getClassJoinInfo();
        if (mOnlineTestMsg != null) {
            ApiManger.getInstance()
                    .submitAnswerResult(classJoinInfo, mOnlineTestMsg, select)
                    .compose(RxUtils.io_main())
                    .subscribe(new BaseSubscriber<ApiResult>(app) {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            logTagE("error", "QuestionViewWrapper api send report result failed");
                        }

                        @Override
                        public void onSuccess(ApiResult apiResult) {

                        }
                    });
        }
    }

    /**
     * Does nothing unless a responder message has been received. The answer carries that command's
     * id, the current user's id and name, and the class's real class ID as the room id.
     */
    public void sendResponder() {
        if (mResponderCmd != null) {

            final ResponderCmd mResponderResultCmd = new ResponderCmd();
            ResponderCmd.Command command = new ResponderCmd.Command();
            mResponderResultCmd.setApi("responder");
            mResponderResultCmd.setVersion("1.0");
            mResponderResultCmd.setCommand(command);

            command.setCmd("answer");
            command.setId(mResponderCmd.getCommand().getId());
            command.setUserid(wcrContext.getClassJoinInfo().getUser().getUserId());
            command.setUsername(wcrContext.getClassJoinInfo().getUser().getUserName());
            command.setRoomid(wcrContext.getClassJoinInfo().getClassInfo().getRealClassID());

            channelService.sendDirectMessage(JSONUtils.getString(mResponderResultCmd),
                    wcrContext.getClassJoinInfo().getClassInfo().getTeacherID(), result -> {
                        if (result.getCode() != 0) {
                            logTagE("sendResponder", result.toString());
                        }
                    });
        }
    }

    /**
     * Unlike submitAnswerToTeacher, the question id comes from the caller, for example the id
     * given to onOnlineTestCmd, and no qid is set. The send result goes to the caller's callback.
     */
    public void sendTestAnswer(int id, String qoption,
                               StreamMessage.Callback callback) {
        OnlineTestResultMsg msg = new OnlineTestResultMsg();
        msg.setApi("onlineTest");
        msg.setVersion("1.0");
        OnlineTestResultMsg.Command command = new OnlineTestResultMsg.Command();
        command.setCmd("report");
        OnlineTestResultMsg.Command.Question question = new OnlineTestResultMsg.Command.Question();
        question.setQoption(qoption);
        command.setId(id);
        command.setArgs(question);
        msg.setCommand(command);
        String submitAnswerResultMsg = JSONUtils.getString(msg);

        String teacherID = wcrContext.getClassJoinInfo().getClassInfo().getTeacherID();
        channelService.sendDirectMessage(submitAnswerResultMsg, teacherID, callback);
    }


    /**
     * 发送举手信令
     *
     * @param actorId
     * @param isHandUp
     */
    public void sendHandUp(String actorId, boolean isHandUp, StreamMessage.Callback callback) {
        SmallClassHandUpCmd msg = new SmallClassHandUpCmd();
        msg.setApi("userState");
        msg.setVersion("1.0");
        msg.setActorId(actorId);
        SmallClassHandUpCmd.States states = new SmallClassHandUpCmd.States();
        states.setCmd("handup");
        states.setNeedAck("0");
        if (isHandUp) {
            states.setResult(1);
        } else {
            states.setResult(0);
        }
        msg.setStates(states);
        String sMsg = JSONUtils.getString(msg);

        channelService.sendBroadcast(sMsg, callback);

    }

    /**
     * Copies the caller's red packet info field by field into a new message and sends it directly
     * to the teacher. The api name is taken from the caller rather than fixed.
     */
    public void sendRedPacketToService(String api, UserRedPacketInfo packetInfo, StreamMessage.Callback callback) {
        RedPacketMsg msg = new RedPacketMsg();
        msg.setApi(api);
        msg.setVersion("1.0");
        RedPacketMsg.CommandBean bean = new RedPacketMsg.CommandBean();
        bean.setCmd(packetInfo.getCmd());
        bean.setTargetid(packetInfo.getTargetid());
        msg.setCommand(bean);
        RedPacketMsg.CommandBean.ArgsBean argsBean = new RedPacketMsg.CommandBean.ArgsBean();
        argsBean.setInteractionId(packetInfo.getArgs().getInteractionId());
        argsBean.setScore(packetInfo.getArgs().getScore());
        argsBean.setStudentId(packetInfo.getArgs().getStudentId());
        argsBean.setUserImg(packetInfo.getArgs().getUserImg());
        argsBean.setUserName(packetInfo.getArgs().getUserName());
        argsBean.setUserTime(packetInfo.getArgs().getUserTime());
        argsBean.setType(packetInfo.getArgs().getType());
        bean.setArgs(argsBean);
        msg.setCommand(bean);
        String redPacketMsg = JSONUtils.getString(msg);
        String teacherID = wcrContext.getClassJoinInfo().getClassInfo().getTeacherID();
        channelService.sendDirectMessage(redPacketMsg, teacherID, callback);
    }

    /**
     * Returns without sending when no channel service is set. The role is always "student", and
     * the room id is the class UUID, not the real class ID that sendResponder uses.
     */
    public void requestMessageSync() {
        if (channelService == null) {
            return;
        }
        WcrClassJoinInfo classJoinInfo = wcrContext.getClassJoinInfo();
        SyncRequest request = new SyncRequest();
        SyncRequest.CommandBean command = new SyncRequest.CommandBean();
        command.setCmd("sync");
        command.setUserid(classJoinInfo.getUser().getUserId());
        command.setUserrole("student");
        command.setRoomid(classJoinInfo.getClassInfo().getClassUUID());
        request.setCommand(command);
        request.setVersion("1.0");
        channelService.sendDirectMessage(JSONUtils.getString(request), classJoinInfo.getClassInfo().getTeacherID(),
                result -> {
                    // The sync result is only logged. Any resulting messages would arrive through
                    // the event listener.
                    log("request time sync result ->%s", result);
                });
    }

    /**
     * Delegates to the LiveRoomManager logger.
     */
    protected void logTag(String tag, String message) {
        LiveRoomManager.logger().logTag(tag, message);
    }

    /**
     * Error-level counterpart of logTag, also delegated to the LiveRoomManager logger.
     */
    protected void logTagE(String tag, String message) {
        LiveRoomManager.logger().logTagE(tag, message);
    }
}
