/*
 * Routes document commands, received as JSON text, to Document objects and Listener callbacks. One
 * listener object is registered on both the channel service and the live stream engine. In
 * "authorize" messages with doc mode 1, the result sets the authorization flag on cached
 * documents. "onlineDoc" and "jspenetrate" messages are dispatched by their nested "cmd" field;
 * while the lifecycle owner is paused they are queued instead, then replayed half a second after
 * resume. On openDoc, listeners may supply Document instances, cached by id. For MP3 and MP4
 * documents a sync request goes to the teacher every five seconds until pause, removal or the next
 * open.
 */
package com.cytato.livecore.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.cytato.commonutils.MainThreadExecutor;
import com.cytato.commonutils.Utils;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.document.Document;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.channel.DoubleChannelEventListener;
import com.cytato.livecore.model.AuthorizeMsg;
import com.cytato.livestream.interfaces.LiveStreamEngine;
import com.cytato.livestream.interfaces.LiveStreamMessageCallback;
import com.cytato.logger.log.LogManager;
import com.cytato.model.ActiveDocCommand;
import com.cytato.model.AdjustDocGeometryCommand;
import com.cytato.model.DocCommand;
import com.cytato.model.DocControlMsg;
import com.cytato.model.DocHandWriterCommand;
import com.cytato.model.DocHandWriterOperateCommand;
import com.cytato.model.DocPlayControlCommand;
import com.cytato.model.DocRemoveCommand;
import com.cytato.model.DocScrollCommand;
import com.cytato.model.DocSendCommand;
import com.cytato.model.DocSyncCommand;
import com.cytato.model.GotoDocPageCommand;
import com.cytato.model.MinDocCommand;
import com.cytato.model.MouseEventCommand;
import com.cytato.msgchannel.ChannelService;
import com.cytato.msgchannel.model.MessageResult;
import com.cytato.msgchannel.model.StreamMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentViewModel extends AbstractViewModel implements LifecycleObserver {
    private ChannelService channelService;
    private LiveStreamEngine streamEngine;
    /**
     * Counter for sync request ids, post-incremented on each request, so the first id is "0".
     */
    private long index;
    private WcrContext wcrContext;
    /**
     * Parsed messages queued while inBackground is true; replayed in arrival order and then
     * cleared by the delayed task in resume.
     */
    private List<JSONObject> cacheCmd = new ArrayList<>();
    private List<Listener> listeners = new ArrayList<>();
    /**
     * Subscription of the periodic sync timer; startDocSync disposes it before creating a new one,
     * so at most one timer runs.
     */
    private Disposable disposable;
    /**
     * When non-null, getDocument returns this document for every doc id and the map is not
     * consulted.
     */
    private Document document;
    /**
     * Most recent openDoc command, kept so resume can send a sync request and restart the timer
     * for it.
     */
    private DocCommand lastOpenDocCmd;
    /**
     * Created lazily on the first openDoc for which a listener returns a document; keyed by doc
     * id, and a later listener's document replaces an earlier one for the same id.
     */
    private Map<String, Document> documentMap;

    public void addListener(Listener listener) {
        // contains uses equals, so adding the same listener again has no effect.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        if (listeners != null) {
            this.listeners.remove(listener);
        }
    }

    public void setChannelService(ChannelService channelService) {
        // Unregistering from the previous service keeps messages from being delivered twice after
        // a swap; a null argument makes the register call below throw.
        if (this.channelService != null) {
            this.channelService.unregisterEventListener("channel_notify", eventListener);
        }
        this.channelService = channelService;
        this.channelService.registerEventListener("channel_notify", eventListener);
    }

    public void setStreamEngine(LiveStreamEngine streamEngine) {
        if (this.streamEngine != null) {
            // The cast requires the DoubleChannelEventListener instance to also implement
            // LiveStreamMessageCallback, so one object handles messages from both sources.
            this.streamEngine.removeLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
        }
        this.streamEngine = streamEngine;
        this.streamEngine.addLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
    }

    public void setWcrContext(WcrContext wcrContext) {
        this.wcrContext = wcrContext;
    }

    /**
     * This class invokes registerDocument for each openDoc, and onHandWriter and
     * onHandWriterOperated for note commands; returning null from registerDocument means the
     * listener supplies no document.
     */
    public interface Listener {
        void onDocOpened(DocCommand cmd);

        void onMediaStateUpdate(DocPlayControlCommand cmd);

        void onDocRemoved(DocRemoveCommand cmd);

        void onDocUpdate(AdjustDocGeometryCommand cmd);

        void onDocScrolled(DocScrollCommand cmd);

        void onDocGotoPage(GotoDocPageCommand cmd);

        void onHandWriter(DocHandWriterCommand cmd);

        void onHandWriterOperated(DocHandWriterOperateCommand cmd);

        Document registerDocument(String docId);
    }

    /**
     * No-op adapter; its registerDocument returns null, so it never adds a document to the map.
     */
    public static class SimpleListener implements Listener {

        @Override
        public void onDocOpened(DocCommand cmd) {
        }

        @Override
        public void onMediaStateUpdate(DocPlayControlCommand cmd) {
        }

        @Override
        public void onDocRemoved(DocRemoveCommand cmd) {
        }

        @Override
        public void onDocUpdate(AdjustDocGeometryCommand cmd) {
        }

        @Override
        public void onDocScrolled(DocScrollCommand cmd) {
        }

        @Override
        public void onDocGotoPage(GotoDocPageCommand cmd) {
        }

        @Override
        public void onHandWriter(DocHandWriterCommand cmd) {
        }

        @Override
        public void onHandWriterOperated(DocHandWriterOperateCommand cmd) {
        }

        @Override
        public Document registerDocument(String docId) {
            return null;
        }
    }

    ChannelService.EventListener eventListener = new DoubleChannelEventListener() {

        @Override
        public void onMessageRecv(String message) {

            JSONObject messageObject;
            try {
                // Malformed JSON is logged and the message dropped.
                messageObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
                LiveRoomManager.logger().e(LogManager.getErrorInfo(e));
                LiveRoomManager.logger().e("parse command error: %s", message);
                return;
            }
            // optString yields an empty string when "api" is absent, so the switch and the equals
            // checks below do not see null.
            String api = messageObject.optString("api");
            switch (api) {
                case "authorize":
                    AuthorizeMsg command = JSONUtils.toObject(message, AuthorizeMsg.class);
                    int type = command.getDocMode();
                    // Only doc mode 1 applies, and only to documents already cached; a result of 1
                    // marks them authorized, anything else unauthorized. The message then returns
                    // at the api filter below.
                    if (type == 1 && documentMap != null) {
                        for (Document document : documentMap.values()) {
                            document.setDocAuthorized(command.getResult() == 1);
                        }
                    }
                    break;

            }
            // Only these two apis reach handleDocMsg. While paused, the parsed object is queued
            // and handled after resume instead of now.
            if (api.equals("onlineDoc") || api.equals("jspenetrate")) {
                if (inBackground) {
                    cacheCmd.add(messageObject);
                    return;
                }
            } else {
                return;
            }
            handleDocMsg(messageObject);
        }
    };

    /**
     * 处理文档相关的消息
     */
    private void handleDocMsg(JSONObject messageObject) {
        // The actual command sits under "command"; messages without it are ignored.
        JSONObject object = messageObject.optJSONObject("command");
        if (object == null) {
            return;
        }
        String cmd = object.optString("cmd");
        switch (cmd) {
            case "openDoc":
                DocCommand command = JSONUtils.toObject(object.toString(), DocCommand.class);

                // Stored before the document lookup, so resume restarts syncing even when no
                // document was found now.
                lastOpenDocCmd = command;
                //让listener注册document, 并保存起来
                for (Listener listener : listeners) {
                    if (listener != null) {
                        Document d = listener.registerDocument(command.getDocId());
                        if (d != null) {
                            if (documentMap == null) {
                                documentMap = new HashMap<>();
                            }
                            documentMap.put(command.getDocId(), d);
                        }
                    }
                }

                // getDocument prefers the document set by setDocument over the map entry for this
                // id.
                Document document = getDocument(command.getDocId());
                if (document != null) {
                    document.openDoc(command);
                    // Whiteboard documents take the background color from the room config when it
                    // is non-empty; wcrContext must already be set here.
                    if (command.getDocType() == Document.DOC_WHITE_BOARD) {
                        String color = wcrContext.getRoomConfigInfo().getWhiteboardBackground();
                        if (!TextUtils.isEmpty(color)) {
                            document.setWhiteBoardColor(color);
                        }
                    }
                    // startDocSync schedules repeats only for MP3 and MP4, while the one-off
                    // request below is sent for every document type.
                    startDocSync(command);
                    sendDocSyncRequest(command.getDocId());
                }
                break;
            case "removeDoc":
                DocRemoveCommand docRemoveCommand = JSONUtils.toObject(object.toString(), DocRemoveCommand.class);
                Document remove = getDocument(docRemoveCommand.getDocId());
                if (remove != null) {
                    remove.removeDoc(docRemoveCommand.getDocId());
                    // Stops the sync timer whichever document was removed.
                    stopDocSync();
                }
                break;
            case "mouseEvent":
                MouseEventCommand mouseCommand = JSONUtils.toObject(object.toString(), MouseEventCommand.class);
                Document mouse = getDocument(mouseCommand.getDocId());
                if (mouse != null) {
                    mouse.gestureOnDoc(mouseCommand);
                }
                break;
            case "scrollPage":
                // Only this case catches exceptions; a failure while parsing or scrolling is
                // printed and the command skipped.
                try {
                    DocScrollCommand scrollCommand = JSONUtils.toObject(object.toString(), DocScrollCommand.class);
                    Document scrllPage = getDocument(scrollCommand.getDocId());
                    if (scrllPage != null) {
                        scrllPage.scrollDoc(scrollCommand);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "gotoDocPage":
                GotoDocPageCommand gotoDocPageCommand = JSONUtils.toObject(object.toString(), GotoDocPageCommand.class);
                Document gotoPage = getDocument(gotoDocPageCommand.getDocId());
                if (gotoPage != null) {
                    gotoPage.gotoDocPage(gotoDocPageCommand);
                }
                break;
            case "updateDocGeometry":
                AdjustDocGeometryCommand adjustDocGeometryCommand = JSONUtils.toObject(object.toString(), AdjustDocGeometryCommand.class);
                Document doc = getDocument(adjustDocGeometryCommand.getDocId());
                if (doc != null) {
                    doc.adjustDocPosition(adjustDocGeometryCommand);
                }
                break;
            case "updateAVDocControl":
                DocPlayControlCommand docPlayControlCommand = JSONUtils.toObject(object.toString(), DocPlayControlCommand.class);
                Document video = getDocument(docPlayControlCommand.getDocId());
                if (video != null) {
                    video.play(docPlayControlCommand);
                }
                break;
            case "activateDoc":
                ActiveDocCommand activeDocCommand = JSONUtils.toObject(object.toString(), ActiveDocCommand.class);
                Document activeDocument = getDocument(activeDocCommand.getDocId());
                if (activeDocument != null) {
                    activeDocument.activeDoc(activeDocCommand.getDocId());
                }
                break;
            case "minDoc":
                MinDocCommand minDocCommand = JSONUtils.toObject(object.toString(), MinDocCommand.class);
                Document minDocument = getDocument(minDocCommand.getDocId());
                if (minDocument != null) {
                    minDocument.minDoc(minDocCommand.getDocId());
                }
                break;
            case "docSendMessage":
                DocSendCommand docSendCommand = JSONUtils.toObject(object.toString(), DocSendCommand.class);
                Document sendMessageDocument = getDocument(docSendCommand.getDocId());
                if (sendMessageDocument != null) {
                    sendMessageDocument.sendMessageToDoc(docSendCommand);
                }
                break;
            case "syncNoteMode":
                DocHandWriterCommand handWriterCommand = JSONUtils.toObject(object.toString(), DocHandWriterCommand.class);
                // Note-mode and note-position commands bypass Document and go to every listener.
                for (Listener listener : listeners) {
                    listener.onHandWriter(handWriterCommand);
                }
                break;
            case "syncNotePos":
                DocHandWriterOperateCommand handWriterOperateCommand = JSONUtils.toObject(object.toString(), DocHandWriterOperateCommand.class);
                for (Listener listener : listeners) {
                    listener.onHandWriterOperated(handWriterOperateCommand);
                }
                break;
            case "jspenetratecmd":
                DocControlMsg msg = JSONUtils.toObject(object.toString(), DocControlMsg.class);
                Document penetrate = getDocument(msg.getDocId());
                if (penetrate != null) {
                    penetrate.penetrateMessage(msg);
                }
                break;
        }
    }

    private boolean inBackground;

    /**
     * Pausing makes incoming document messages queue up and halts the periodic sync requests.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        inBackground = true;
        stopDocSync();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        // Cleared before the delay, so document messages arriving within the next 500 ms are
        // handled directly, ahead of the queued ones.
        inBackground = false;
        //延后处理后台期间缓存的命令
        MainThreadExecutor.getInstance().executeDelay(() -> {
            if (!cacheCmd.isEmpty()) {
                for (JSONObject object : cacheCmd) {
                    handleDocMsg(object);
                }
                cacheCmd.clear();
            }
            // Sends one sync request for the last opened document; startDocSync then resumes the
            // timer only if it is audio or video.
            if (lastOpenDocCmd != null) {
                sendDocSyncRequest(lastOpenDocCmd.getDocId());
                startDocSync(lastOpenDocCmd);
            }
        }, 500);
    }


    /**
     * Sends a sync request for the given document to the class teacher as a direct message; a null
     * or empty id sends nothing, and channelService and wcrContext must be set.
     */
    public void sendDocSyncRequest(String docId) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        Utils.checkNotNull(channelService);
        Utils.checkNotNull(wcrContext);
        DocSyncCommand docSyncCommand = new DocSyncCommand();
        DocSyncCommand.Command cmd = new DocSyncCommand.Command();
        // The id is the decimal counter value, e.g. "0", "1", "2" on successive calls;
        // Locale.ENGLISH keeps the digits ASCII.
        String requestId = String.format(Locale.ENGLISH,"%d",index++);
        String userId = wcrContext.getClassJoinInfo().getUser().getUserId();
        cmd.setRequestID(requestId);
        cmd.setDocID(docId);
        cmd.setFrom(userId);
        docSyncCommand.setCommand(cmd);
        String to = wcrContext.getClassJoinInfo().getClassInfo().getTeacherID();
        channelService.sendDirectMessage(JSONUtils.getString(docSyncCommand), to, new StreamMessage.Callback() {
            @Override
            public void call(MessageResult result) {
                // Code 0 counts as success; any other code is logged as a failure and not retried
                // here.
                if (result.getCode() == 0) {
                    log("请求同步文档成功");
                } else {
                    loge("请求同步文档失败");
                }
            }
        });
    }

    /**
     * 开始定时同步接收包
     */
    private void startDocSync(DocCommand command) {
        // Stopping first ensures a new open replaces the previous timer even when the new document
        // is not audio or video.
        stopDocSync();
        if (command != null) {
            if (command.getDocType() != Document.DOC_MP3 && command.getDocType() != Document.DOC_MP4) {
                return;
            }
        }
        // The first tick fires immediately and then every 5 seconds; requests are sent on the
        // Android main thread.
        disposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> sendDocSyncRequest(command.getDocId()));
    }

    /**
     * 停止定时同步接收包
     */
    private void stopDocSync() {

        // Disposing an already disposed subscription is skipped; the field keeps the disposed
        // reference.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    /**
     * Example: after setDocument(d), any id returns d; otherwise the map entry for the id is
     * returned, or null if there is no map or entry.
     */
    private Document getDocument(String docId) {
        Document doc = document;
        if (doc == null && documentMap != null) {
            doc = documentMap.get(docId);
        }
        return doc;
    }

}
