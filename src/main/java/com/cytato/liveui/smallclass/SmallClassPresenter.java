/*
 * Sits between the small-class activity and the live-room SDK. It builds a WcrLiveRoom, and on
 * entry it subscribes to the room-kit, room, recording, document and online-user view models and
 * to the room's own lifecycle events. Most of those callbacks are passed straight on to the view
 * interface. Actions started by the view (responder, test answer, hand-up, picture sending) go the
 * other way, into the matching view model. enterRoom must run before the send methods, because it
 * is the only place that assigns the view models they use.
 */
package com.cytato.liveui.smallclass;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.cytato.chat.channel.model.ChatListener;
import com.cytato.chat.channel.model.HistoryMsg;
import com.cytato.livecore.model.CMDBean;
import com.cytato.livecore.model.ChatMessage;
import com.cytato.livecore.model.ChatNoticeCmd;
import com.cytato.livecore.model.ChatPermissionCmd;
import com.cytato.livecore.model.ChatUser;
import com.cytato.livecore.model.OnlineReadCmd;
import com.cytato.livecore.model.SmallClassGroup;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.room.WcrLiveRoom;
import com.cytato.livecore.viewmodel.ChatViewModel;
import com.cytato.livecore.viewmodel.DocumentViewModel;
import com.cytato.livecore.viewmodel.OnlineUserViewModel;
import com.cytato.livecore.viewmodel.RecordingViewModel;
import com.cytato.livecore.viewmodel.RoomKitViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;
import com.cytato.model.DocHandWriterCommand;
import com.cytato.model.DocHandWriterOperateCommand;
import com.cytato.msgchannel.model.StreamMessage;

import java.util.List;

public class SmallClassPresenter implements SmallClassContract.IPresenter {
    private final String TAG = SmallClassPresenter.class.getSimpleName();

    private boolean mInteractionPermission = false;
    /**
     * Message code cleared from mHandler's queue in onDestroy.
     */
    private final int STOP_INTERACTION_ANIMATION = 16;
    private Handler mHandler;

    private WcrClassJoinInfo mJoinInfo;
    private SmallClassContract.IView mViewInterface;

    private WcrLiveRoom mWcrLiveRoom;
    private RoomKitViewModel mRoomKitViewModel;
    private RoomViewModel mRoomViewModel;
    private RecordingViewModel mRecordingVM;
    private DocumentViewModel mDocumentViewModel;
    private ChatViewModel mChatViewModel;
    private SmallClassActivity mSmallClassActivity;
    private OnlineUserViewModel mUserViewModel;

    /**
     * The view is stored three ways: as the contract interface, as a SmallClassActivity and,
     * later, as a Context. Passing any view that is not a SmallClassActivity fails here with a
     * ClassCastException.
     */
    public SmallClassPresenter(SmallClassContract.IView view, WcrClassJoinInfo joinInfo) {
        mViewInterface = view;
        mJoinInfo = joinInfo;
        mSmallClassActivity = (SmallClassActivity) mViewInterface;
    }

    @Override
    public Room createRoom() {
        // The view doubles as the Android Context for the room. The cast assumes the builder
        // produces a WcrLiveRoom for this join info.
        mWcrLiveRoom = (WcrLiveRoom) new Room.RoomBuilder()
                .setContext((Context) mViewInterface)
                .setJoinInfo(mJoinInfo)
                .build();
        return mWcrLiveRoom;
    }

    @Override
    public WcrLiveRoom enterRoom() {
        // Builds the room on demand, so callers may call enterRoom without calling createRoom
        // first.
        if (mWcrLiveRoom == null) {
            createRoom();
        }

        if (mChatViewModel != null) {
            mChatViewModel.setListener(mChatListener);
        }

        // The room-kit model takes a single listener through setListener, while the other models
        // below register theirs through addListener.
        mRoomKitViewModel = mWcrLiveRoom.getViewModel(RoomKitViewModel.class);
        mRoomKitViewModel.setListener(mRoomKitListener);

        //订阅其他ViewModel
        mRoomViewModel = mWcrLiveRoom.getViewModel(RoomViewModel.class);
        mRoomViewModel.addListener(mRoomVMListener);

        mRecordingVM = mWcrLiveRoom.getViewModel(RecordingViewModel.class);
        mRecordingVM.addListener(mRecordingVMListener);

        mDocumentViewModel = mWcrLiveRoom.getViewModel(DocumentViewModel.class);
        mDocumentViewModel.addListener(mDocumentListener);

        mUserViewModel = mWcrLiveRoom.getViewModel(OnlineUserViewModel.class);
        mUserViewModel.addListener(new OnlineUserViewModel.SimpleListener() {
            @Override
            public void onUserLeft(WcrUser wcrUser) {
                super.onUserLeft(wcrUser);
                // Only users whose actor type equals "teacher" reach the view. A null actor type
                // would throw a NullPointerException at equals.
                if (wcrUser.getActorType().equals("teacher")) {
                    if (mViewInterface != null) {
                        mViewInterface.onTeacherLeft();
                    }
                }
            }

            @Override
            public void onUserJoined(WcrUser wcrUser) {
                super.onUserJoined(wcrUser);
                if (wcrUser.getActorType().equals("teacher")) {
                    if (mViewInterface != null) {
                        mViewInterface.onTeacherLeft();
                    }
                }
            }
        });

        // The view receives the channel host together with a success flag, which is true only when
        // the enter result code is 0.
        mWcrLiveRoom.enter(result -> {
            mViewInterface.onEnterResult(mWcrLiveRoom.getWcrContext().getChannelHost(),
                    (result.getCode() == 0));
        });

        mWcrLiveRoom.registerListener(new Room.SimpleListener() {
            @Override
            public void beforeLeave(int errorCode) {
                super.beforeLeave(errorCode);
                // Only error code 1 is reported to the view as a kick-out; any other code before
                // leaving produces no view call.
                if (errorCode == 1) {
                    if (mViewInterface != null) {
                        mViewInterface.onKickOut();
                    }
                }
            }

            @Override
            public void beginChangeStream(String oldUrl, String newUrl) {
                super.beginChangeStream(oldUrl, newUrl);
                mViewInterface.beginChangeStream();
            }

            @Override
            public void onChangeStreamed(String oldUrl, String newUrl) {
                super.onChangeStreamed(oldUrl, newUrl);
                mViewInterface.onChangedStream();
            }

            @Override
            public void entered() {
                super.entered();
                // Once the room reports entry, the view reads the room to set up its camera state.
                mViewInterface.setCameraStatus(mWcrLiveRoom);
            }
        });
        return mWcrLiveRoom;
    }

    @Override
    public void refreshRoom() {
        // With no room created yet, refreshing does nothing and neither success nor failure
        // reaches the view.
        if (mWcrLiveRoom != null) {
            // The room leaves and drops its stream first. Re-entering and reporting success happen
            // only if that leave returns code 0; otherwise the view is told the refresh failed.
            mWcrLiveRoom.leaveWithDestroyStream(result -> {
                if (result.getCode() == 0) {
                    mWcrLiveRoom.enter();
                    if (mViewInterface != null) {
                        mViewInterface.refreshSuccess();
                    }
                } else {
                    if (mViewInterface != null) {
                        mViewInterface.refreshFailed();
                    }
                }
            });
        }
    }

    /**
     * Forwards classroom-tool commands (dice, timer, responder, test, hand-up, red envelope, roll
     * call and unknown commands) to the view with their arguments unchanged. The sign-in event is
     * received but ignored.
     */
    private RoomKitViewModel.SimpleListener mRoomKitListener = new RoomKitViewModel.SimpleListener() {
        @Override
        public void onDice(String userId, String userName, int points) {
            mViewInterface.onDiceCommand(userId, userName, points);
        }

        @Override
        public void onTimer(String userId, String userName, String action, String args, int effectiveDate) {
            mViewInterface.onTimerCommand(userId, userName, action, args, effectiveDate);
        }

        @Override
        public void onResponder(String userName, String action, String userId, String timeStamp) {
            mViewInterface.onResponder(userName, action, userId, timeStamp);
        }

        @Override
        public void onOnlineTestCmd(String userName, int action, String userId, String answer, String timeStamp) {
            mViewInterface.onOnlineTestCmd(userName, action, userId, answer, timeStamp);
        }

        @Override
        public void onHandUp(String userName, String userId, boolean status) {
            mViewInterface.onHandUp(userName, userId, status);
        }

        @Override
        public void onSign() {

        }

        @Override
        public void onRedEnvelope(String judge) {
            super.onRedEnvelope(judge);
            mViewInterface.onRedEnvelope(judge);
        }

        @Override
        public void onlineRead(String userName, String action, String userId, OnlineReadCmd.CommandBean.ArgsBean argsBean) {
            super.onlineRead(userName, action, userId, argsBean);
            CMDBean cmdBean = new CMDBean();
        }

        @Override
        public void onRollcall(String extInfo) {
            super.onRollcall(extInfo);
            mViewInterface.onRollcall(extInfo);
        }

        @Override
        public void onUndefined(String cmdStr) {
            super.onUndefined(cmdStr);
            mViewInterface.onUndefined(cmdStr);
        }
    };

    /**
     * Relays network quality to the view and applies mirror changes back to the recording model.
     */
    private RecordingViewModel.SimpleListener mRecordingVMListener = new RecordingViewModel.SimpleListener() {
        @Override
        public void onNetworkQuality(int quality) {
            super.onNetworkQuality(quality);
            mViewInterface.onNetworkQuality(quality);
        }

        @Override
        public void onMirrorChanged(boolean mirror) {
            super.onMirrorChanged(mirror);

            // The mirror setting from the event is pushed straight back into the recording model,
            // so the local view follows it.
            mRecordingVM.enableMirror(mirror);
        }
    };

    private RoomViewModel.SimpleListener mRoomVMListener = new RoomViewModel.SimpleListener() {
        @Override
        public void onClassStatusUpdate(int status, String message, long time) {
            // Status 0 starts the class and status 1 ends it, each with the event time. Any other
            // status value is ignored.
            if (status == 0) {
                mViewInterface.onStartClass(time);
            } else if (status == 1) {
                mViewInterface.onEndClass(time);
            }
        }

        @Override
        public void onRoomStatusUpdate(int status) {
            super.onRoomStatusUpdate(status);

            // Room status 5 triggers a message sync through the room-kit model. For example, an
            // update with status 5 calls requestTimerSync, which calls requestMessageSync if
            // enterRoom has already set the model.
            if (status == 5) {
                requestTimerSync();
            }
        }

        // Whether the room is a small class is passed on with the group data rather than decided
        // here.
        @Override
        public void onSmallClassGroup(SmallClassGroup group, boolean isSmallClass) {
            mViewInterface.onSmallClassGroup(group, isSmallClass);
        }
    };

    /**
     * Hand-writing draw and operate commands from the document model are passed to the view as
     * received.
     */
    private DocumentViewModel.SimpleListener mDocumentListener = new DocumentViewModel.SimpleListener() {
        @Override
        public void onHandWriter(DocHandWriterCommand josnStr) {
            super.onHandWriter(josnStr);
            mViewInterface.onHandWriter(josnStr);

        }

        @Override
        public void onHandWriterOperated(DocHandWriterOperateCommand jsonStr) {
            super.onHandWriterOperated(jsonStr);
            mViewInterface.onHandWriterOperated(jsonStr);
        }
    };

    /**
     * Chat callbacks are all accepted here, but none of them updates the view.
     */
    private ChatViewModel.Listener mChatListener = new ChatViewModel.Listener() {
        @Override
        public void historyMessage(List<HistoryMsg> msgs) {
        }

        /**
         * 新消息
         *
         * @param msg 消息
         */
        @Override
        public void receiveMessage(ChatMessage msg) {
        }

        /**
         * 新通知
         */
        @Override
        public void receiveNotice(ChatNoticeCmd message) {

        }

        /**
         * 新用户加入房间
         *
         * @param chatUser 人员数据
         */
        @Override
        public void userJoinRoom(ChatUser chatUser) {

        }

        @Override
        public void setChatPermission(ChatPermissionCmd message) {

        }

        /**
         * 用户离开房间
         *
         * @param chatUser 人员数据
         */
        @Override
        public void userLeaveRoom(ChatUser chatUser) {

        }

        @Override
        public void userOffline(ChatUser chatUser) {

        }

        /**
         * 加入房间
         *
         * @param result 结果
         */
        @Override
        public void selfJoinRoom(ChatListener.Result<String> result) {
            int result_code = result.resultCode;
        }

        @Override
        public void reconneted() {

        }

        @Override
        public void disconnected() {

        }
    };

    /**
     * Like sendTestAnswer and sendHandUp below, this dereferences mRoomKitViewModel without a
     * check. Calling it before enterRoom throws a NullPointerException.
     */
    @Override
    public void sendResponder() {
        mRoomKitViewModel.sendResponder();
    }

    @Override
    public void sendTestAnswer(int action, String mySelectPosition, StreamMessage.Callback callback) {
        // The callback is handed to the room-kit model, which reports the send result through it.
        mRoomKitViewModel.sendTestAnswer(action, mySelectPosition, callback);
    }

    @Override
    public void sendHandUp(String myName, boolean status, StreamMessage.Callback callback) {
        mRoomKitViewModel.sendHandUp(myName, status, callback);
    }

    /**
     * Unlike the send methods, this is guarded, so a room-status event or an early call before
     * enterRoom does nothing.
     */
    @Override
    public void requestTimerSync() {
        if (mRoomKitViewModel != null) {
            mRoomKitViewModel.requestMessageSync();
        }
    }

    public void onPause() {

    }

    public void onStop() {

    }

    @Override
    public void leaveRoom() {
        // The room leaves first and is destroyed afterwards. Calling this before createRoom or
        // enterRoom throws a NullPointerException.
        mWcrLiveRoom.leave();
        mWcrLiveRoom.destroy();
    }

    @Override
    public void sendPicture(String path) {
        // Sending a picture is a no-op while no chat view model is set.
        if (mChatViewModel != null) {
            mChatViewModel.sendPictureMessage((Context) mViewInterface, path, new ChatViewModel.SendPicListener() {
                @Override
                public void startSendPic(String s) {
                    // Start and finish are shown as short toasts, using the view as Context.
                    // Progress updates and failures produce no feedback.
                    Toast.makeText((Context) mViewInterface, "start send pic", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void updateSendProgress(String s, int i) {

                }

                @Override
                public void finishSendPic(String s, String s1) {
                    Toast.makeText((Context) mViewInterface, "finish send pic", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void sendFaile(String s) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Pending STOP_INTERACTION_ANIMATION messages are removed before the handler reference is
        // dropped, so none run after teardown. A null handler is skipped.
        if (mHandler != null) {
            mHandler.removeMessages(STOP_INTERACTION_ANIMATION);
            mHandler = null;
        }
    }

    /**
     * Stores the interaction permission flag that the view passes in.
     */
    public void setCurrentInteractionPermission(boolean value) {
        mInteractionPermission = value;
    }

    private void backHandle() {
        // Closes the activity that was captured in the constructor.
        mSmallClassActivity.finish();
    }
}
