/*
 * Connects to the scribble service and relays scribble-related channel messages to listeners.
 * initDoodleService reads room, user and server settings from WcrContext, picks the new or old
 * scribble service, attaches the shared interactive listener and starts the service; release shuts
 * it down. "userState" authorize messages notify all listeners, and when they concern the local
 * user are also reported and acknowledged with an "authorizeAck" broadcast. "setScribbleColor"
 * messages become hex color strings for listeners. The first enter-room status is reported as the
 * join result, later ones as reconnect or disconnect.
 */
package com.cytato.livecore.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.cytato.commonutils.json.JSONUtils;
import com.cytato.commonutils.json.Json;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.channel.DoubleChannelEventListener;
import com.cytato.livecore.model.UserState;
import com.cytato.livecore.network.Reporter;
import com.cytato.livestream.interfaces.LiveStreamEngine;
import com.cytato.livestream.interfaces.LiveStreamMessageCallback;
import com.cytato.msgchannel.ChannelService;
import com.cytato.msgchannel.model.MessageResult;
import com.cytato.msgchannel.model.StreamMessage;
import com.cytato.scribble.entity.ScribbleConfig;
import com.cytato.scribble.newservice.ScribbleManager;
import com.cytato.scribble.utils.ScribbleInteractiveListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoodleViewModel extends AbstractViewModel {
    private ChannelService channelService;
    private LiveStreamEngine streamEngine;
    /**
     * Created on first addListener; null until then, so every loop over it checks for null.
     */
    private List<Listener> listeners;
    private Application app;
    private WcrContext mWcrContext;

    public interface Listener {
        void setAuthorize(String userId, boolean value);

        void onAuthorize(boolean value);

        void onDoodleColor(String color);

        void onConnect();
    }

    public static class SimpleListener implements Listener {

        @Override
        public void setAuthorize(String userId, boolean value) {
        }

        @Override
        public void onAuthorize(boolean value) {

        }

        @Override
        public void onDoodleColor(String color) {

        }

        @Override
        public void onConnect() {

        }
    }


    public void setWcrContext(WcrContext mWcrContext) {
        this.mWcrContext = mWcrContext;
    }

    public void setApp(Application app) {
        this.app = app;
    }

    /**
     * Does nothing unless setWcrContext was called first; setApp should also come first because
     * the join report passes the application.
     */
    public void initDoodleService(Context context) {
        if (mWcrContext == null) {
            return;
        }
        boolean isNewServer = mWcrContext.getRoomConfigInfo().isNewScribbleServer();
        ScribbleManager.getsInstance().setIsNew(isNewServer);
        String roomId = mWcrContext.getClassJoinInfo().getClassInfo().getClassUUID();
        String userId = mWcrContext.getClassJoinInfo().getUser().getUserId();
        int port = 0;
        if (!TextUtils.isEmpty(mWcrContext.getRoomConfigInfo().getScribbleport())) {
            // A non-numeric configured port makes parseInt throw.
            port = Integer.parseInt(mWcrContext.getRoomConfigInfo().getScribbleport());
        }
        String serverUrl;
        // Example: the new server always uses port 6000, ignoring config; the old server uses the
        // configured port, or 9311 when it is empty or "0".
        if (isNewServer) {
            port = 6000;
            serverUrl = mWcrContext.getRoomConfigInfo().getNewScribbleServerUrl();
            ScribbleManager.getsInstance().getNewRoomService().setScribbleInteractiveListener(scribbleListener);
        } else {
            if (port == 0) {
                port = 9311;
            }
            serverUrl = mWcrContext.getRoomConfigInfo().getScribbleServerUrl();
            ScribbleManager.getsInstance().getOldRoomService().setScribbleInteractiveListener(scribbleListener);
        }
        ScribbleConfig config = new ScribbleConfig();
        config.setNewService(isNewServer);
        // User role and user id must be numeric strings, or parseInt throws.
        config.setRole(Integer.parseInt(mWcrContext.getClassJoinInfo().getUser().getUserRole()));
        config.setRoomId(roomId);
        config.setUserId(Integer.parseInt(userId));
        config.setUserName(mWcrContext.getClassJoinInfo().getUser().getUserName());
        config.setRoomType(mWcrContext.getClassJoinInfo().getClassInfo().getClasstype());
        config.setServicePort(port);
        config.setServiceUrl(serverUrl);
        ScribbleManager.getsInstance().initService(context, config);
        // Reports "1" before the first enter-room status has arrived and "2" afterwards.
        Reporter.getInstance().reportScribbleStartJoin(app, isFirstConnect ? "1" : "2");
    }

    public void release() {
        ScribbleManager.getsInstance().release();
    }

    public void setChannelService(ChannelService channelService) {
        if (this.channelService != null) {
            // Unregistering from the previous service avoids double delivery; a null argument
            // makes the register call below throw.
            this.channelService.unregisterEventListener("channel_notify", eventListener);
        }
        this.channelService = channelService;
        this.channelService.registerEventListener("channel_notify", eventListener);
    }

    public void setStreamEngine(LiveStreamEngine streamEngine) {
        if (this.streamEngine != null) {
            this.streamEngine.removeLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
        }
        this.streamEngine = streamEngine;
        this.streamEngine.addLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
    }

    public void addListener(Listener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // No duplicate check, so a listener added twice is called twice per event.
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        if (this.listeners != null) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Reuses the received state, changing its cmd to "authorizeAck", and broadcasts it; the send
     * result is ignored.
     */
    private void responseAuthtoTeacher(UserState state) {
        state.getStates().setCmd("authorizeAck");
        channelService.sendBroadcast(JSONUtils.getString(state),new StreamMessage.Callback() {
            @Override
            public void call(MessageResult result) {

            }
        });
    }

    ChannelService.EventListener eventListener = new DoubleChannelEventListener() {

        @Override
        public void onMessageRecv(String message) {

            JSONObject messageObject;
            try {
                messageObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            String api = messageObject.optString("api");
            switch (api) {
                case "userState"://用户状态
                    UserState userState = Json.get().toObject(message, UserState.class);
                    String userId = mWcrContext.getClassJoinInfo().getUser().getUserId();
                    if ("authorize".equals(userState.getStates().getCmd())) { //涂鸦授权状态

                        if (listeners != null) {
                            for (Listener listener : listeners) {
                                // Every listener learns whether this actor is authorized (result
                                // 1); onAuthorize fires only when the actor is the local user.
                                listener.setAuthorize(userState.getActorId(), userState.getStates().getResult() == 1);
                                if (userState.getActorId().equals(userId)) {
                                    listener.onAuthorize(userState.getStates().getResult() == 1);
                                }
                            }
                        }

                        // Only the local user's authorization change is reported and acknowledged.
                        if (userState.getActorId().equals(userId)){
                            if(userState.getStates().getResult() == 1){
                                Reporter.getInstance().reportScribbleAuthorized(app);
                            }else {
                                Reporter.getInstance().reportScribbleUnAuthorized(app);
                            }
                            responseAuthtoTeacher(userState);
                        }
                    }
                    break;
                case "setScribbleColor":
                    // A missing color gives 0, i.e. "#000000"; %06X zero-pads to six uppercase hex
                    // digits, e.g. 255 gives "#0000FF", while a negative int prints as eight
                    // digits.
                    int color = messageObject.optInt("color");
                    String colorStr = String.format("#%06X", color);
                    if (listeners != null) {
                        for (Listener listener : listeners) {
                            listener.onDoodleColor(colorStr);
                        }
                    }
                    break;

            }
        }
    };

    /**
     * True until the first onEnterRoomStatus call; decides whether a status is reported as the
     * initial join or as a reconnect.
     */
    private boolean isFirstConnect = true;
    private ScribbleInteractiveListener scribbleListener = new ScribbleInteractiveListener() {
        @Override
        public void onEnterRoomStatus(boolean b) {
            // Reports 0 for success and 1 for failure; the stream service falls back to an empty
            // string without room config, and the flag is always "1" in this branch.
            if(isFirstConnect){
                String streamService = (mWcrContext != null && mWcrContext.getRoomConfigInfo() != null)
                        ? mWcrContext.getRoomConfigInfo().getStreamService() : "";
                Reporter.getInstance().reportScribbleEnterRoomRet(app,b?0:1,isFirstConnect?"1":"2",streamService);
                isFirstConnect = false;
            }else {
                Reporter.getInstance().reportScribbleConnectStatus(app, b?"tuya_reconnect":"tuya_disconnect");
            }
            // Listeners hear onConnect only for successful entries, both the first and later ones.
            if (b && listeners != null) {
                for (Listener listener : listeners) {
                    listener.onConnect();
                }
            }
        }

        @Override
        public void onExitRoomStatus(boolean b) {

        }

        @Override
        public void onConnectStatus(boolean b, Exception e) {

        }
    };

}
