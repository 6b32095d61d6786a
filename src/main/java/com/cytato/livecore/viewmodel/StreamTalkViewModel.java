/*
 * Connects the local user's hand-raise and talk flow to the class message channel. Incoming
 * "channel_notify" events arrive at eventListener, which parses the JSON and branches on its "api"
 * field. It drops messages addressed to other users and passes the rest to the single Listener.
 * Outgoing hand-up, talker-state and reject messages are built from the WcrContext's user and
 * class info and sent straight to the teacher's id. setWcrContext must run before
 * setChannelService, because registering the listener lets events arrive and every event reads the
 * class join info.
 */
package com.cytato.livecore.viewmodel;

import com.cytato.commonutils.Utils;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.channel.DoubleChannelEventListener;
import com.cytato.livecore.model.AuthorizeStreamMsg;
import com.cytato.livecore.model.FloatViewChangeMsg;
import com.cytato.livecore.model.HandUpCmdMsg;
import com.cytato.livecore.model.RejectTalkMsg;
import com.cytato.livecore.model.StreamTalkerMsg;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.msgchannel.ChannelService;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamTalkViewModel extends AbstractViewModel {


    private ChannelService channelService;
    private WcrContext wcrContext;
    private Listener listener;
    private boolean enableHandup;
    private String streamService;


    /**
     * Registered under "channel_notify" by setChannelService. Malformed JSON is printed and
     * ignored, and an api value that matches no case falls through the switch and does nothing.
     */
    ChannelService.EventListener eventListener = new DoubleChannelEventListener() {
        @Override
        public void onEvent(String event) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(event);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            String api = jsonObject.optString("api");
            // Read before the switch for every event, even in the cases that never use it, so
            // wcrContext and its join info must already be set.
            WcrClassJoinInfo.User user = wcrContext.getClassJoinInfo().getUser();

            switch (api) {
                case "onlineDoc":
                    // Only the floatPreviewGeometryChanged cmd is handled. The command object is
                    // serialized again and mapped to FloatViewChangeMsg, whose cw, ch, x, y, w and
                    // h go to the listener unchanged.
                    JSONObject command = jsonObject.optJSONObject("command");
                    String cmd = command.optString("cmd");
                    if ("floatPreviewGeometryChanged".equals(cmd)) {
                        FloatViewChangeMsg floatViewChangeMsg = JSONUtils.toObject(command.toString(), FloatViewChangeMsg.class);
                        // Geometry changes for other users are dropped. Returning here skips the
                        // break, which has no effect because nothing follows the switch.
                        if (!floatViewChangeMsg.getActor().equals(user.getUserId())) {
                            return;
                        }
                        if (listener != null) {
                            listener.onFloatViewChanged(floatViewChangeMsg.getCw(), floatViewChangeMsg.getCh(), floatViewChangeMsg.getX(), floatViewChangeMsg.getY(), floatViewChangeMsg.getW(), floatViewChangeMsg.getH());
                        }
                    }

                    break;
                case "authorizeStream":
                    // Mapped from the whole event string, not from a nested object as in the
                    // onlineDoc case.
                    AuthorizeStreamMsg authorizeStreamMsg = JSONUtils.toObject(event, AuthorizeStreamMsg.class);
                    if (!authorizeStreamMsg.getActorId().equals(user.getUserId())) {
                        return;
                    }
                    // A prompt of 1 gives true; any other value, for example 0 or 2, gives false.
                    boolean prompt = authorizeStreamMsg.getPrompt() == 1;
                    int streamType = authorizeStreamMsg.getStreamType();
                    if (listener != null) {
                        listener.onRequestStreamTalker(prompt, streamType);
                    }
                    break;
                case "pingStreamTalker":
                    StreamTalkerMsg streamTalkerMsg = JSONUtils.toObject(event, StreamTalkerMsg.class);
                    if (!streamTalkerMsg.getActorId().equals(user.getUserId())) {
                        return;
                    }
                    if (listener != null) {
                        listener.recieveTeacherPing();
                    }
                    break;
                case "enableTalk":
                    // A missing enabled field counts as 0, so the flag becomes false. The value is
                    // cached, so isEnableHandup can answer later without a new event.
                    enableHandup = jsonObject.optInt("enabled", 0) == 1;
                    if (listener != null) {
                        listener.enableHandup(enableHandup);
                    }
                    break;
                // There is no actor check here, so every client that receives this event is told
                // to refresh its player.
                case "repushStream":
                    if (listener != null) {
                        listener.onRefreshPlayer();
                    }
                    break;
            }

        }


    };


    public void setWcrContext(WcrContext wcrContext) {
        this.wcrContext = wcrContext;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setStreamService(String streamService) {
        this.streamService = streamService;
    }

    /**
     * Moves the listener from any previous service to the new one, so events are not delivered
     * twice. The argument must not be null, because register is called on it unconditionally.
     */
    public void setChannelService(ChannelService channelService) {
        if (this.channelService != null) {
            this.channelService.unregisterEventListener("channel_notify", eventListener);
        }
        this.channelService = channelService;
        this.channelService.registerEventListener("channel_notify", eventListener);

    }

    public boolean isEnableHandup() {
        return enableHandup;
    }

    /**
     * sendLowQualityMessage takes no result callback, so the caller learns nothing about delivery.
     * isTalking true sends talking 1, and false sends 0.
     */
    public void sendStreamTalkerToTeacher(boolean isTalking) {
        Utils.checkNotNull(channelService);
        Utils.checkNotNull(wcrContext);
        String teacherID = wcrContext.getClassJoinInfo().getClassInfo().getTeacherID();
        StreamTalkerMsg streamTalkerMsg = new StreamTalkerMsg();
        streamTalkerMsg.setActorId(wcrContext.getClassJoinInfo().getUser().getUserId());
        streamTalkerMsg.setTalking(isTalking ? 1 : 0);

        channelService.sendLowQualityMessage("streamtalker", JSONUtils.getString(streamTalkerMsg), teacherID);

    }


    public void handup() {
        sendHandUpMsg(true);
    }

    public void stopHandup() {
        sendHandUpMsg(false);
    }

    /**
     * handup and stopHandup differ only in status.result (1 or 0); the rest of the userState
     * envelope is fixed. A send result code of 0 maps to onHandupResult(true), and any other code
     * maps to false.
     */
    private void sendHandUpMsg(boolean isHandUp) {
        LiveRoomManager.logger().logTag("StreamTalkViewModel", "isHandUp is " + isHandUp);
        Utils.checkNotNull(channelService);
        Utils.checkNotNull(wcrContext);
        String teacherID = wcrContext.getClassJoinInfo().getClassInfo().getTeacherID();
        HandUpCmdMsg msg = new HandUpCmdMsg();
        msg.setApi("userState");
        msg.setVersion("1.0");
        msg.setActorId(wcrContext.getClassJoinInfo().getUser().getUserId());
        HandUpCmdMsg.Status status = new HandUpCmdMsg.Status();
        status.setCmd("handup");
        status.setNeedAck("0");
        status.setResult(isHandUp ? 1 : 0);
        msg.setStates(status);
        channelService.sendDirectMessage(JSONUtils.getString(msg), teacherID, sendMessageResult -> {
            if (listener != null) {
                listener.onHandupResult(sendMessageResult.getCode() == 0);
            }
        });
    }


    /**
     * Sends the user's id and name directly to the teacher, and result code 0 reports success
     * through onCancelHandupResult. wcrContext and channelService must already be set before
     * calling.
     */
    public void rejectStreamTalk() {
        RejectTalkMsg rejectTalkMsg = new RejectTalkMsg();
        WcrClassJoinInfo classJoinInfo = wcrContext.getClassJoinInfo();
        String userID = classJoinInfo.getUser().getUserId();
        String userName = classJoinInfo.getUser().getUserName();
        String teacherID = classJoinInfo.getClassInfo().getTeacherID();
        rejectTalkMsg.setActorId(userID);
        rejectTalkMsg.setActorName(userName);
        channelService.sendDirectMessage(JSONUtils.getString(rejectTalkMsg), teacherID, sendMessageResult -> {
            if (listener != null) {
                listener.onCancelHandupResult(sendMessageResult.getCode() == 0);
            }
        });
    }


    /**
     * Callbacks are invoked directly from the channel event and send-result paths; this class does
     * no thread switching before calling them.
     */
    public interface Listener {
        void recieveTeacherPing();

        void enableHandup(boolean enabled);

        void onHandupResult(boolean success);

        void onCancelHandupResult(boolean success);

        void onRequestStreamTalker(boolean prompt, int streamType);

        void onFloatViewChanged(int cw, int ch, int x, int y, int w, int h);

        void onRefreshPlayer();

    }

    /**
     * No-op adapter, so callers override only the callbacks they need.
     */
    public static class SimpleListener implements Listener {

        @Override
        public void recieveTeacherPing() {

        }

        @Override
        public void enableHandup(boolean enabled) {

        }

        @Override
        public void onHandupResult(boolean success) {

        }

        @Override
        public void onCancelHandupResult(boolean success) {

        }

        @Override
        public void onRequestStreamTalker(boolean prompt, int streamType) {

        }

        @Override
        public void onFloatViewChanged(int cw, int ch, int x, int y, int w, int h) {

        }

        @Override
        public void onRefreshPlayer() {

        }
    }

}
