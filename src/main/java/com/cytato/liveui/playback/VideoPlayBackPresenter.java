/*
 * Drives the replay screen by reading the join info from saved state or from the launching intent,
 * building a Room and turning that room's view-model callbacks into view updates. Control runs
 * from initData to initCloudConfigManagerNotify to room enter. The leave listener and the
 * view-model listeners are registered before enter is called. Only a successful enter (code 0)
 * sets up the chat page and network-state tracking through initModules. The replay status callback
 * picks the watermark text and which player kind to start, possibly after an extra ApiJoinRoom
 * request. onDestroy leaves the room and reports leave and play-end events, then destroys the room
 * and stops the network wrapper.
 */
package com.cytato.liveui.playback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cytato.commonutils.network.netstatelistener.PublicEnum;
import com.cytato.commonutils.network.netstatelistener.StateChangedNotify;
import com.cytato.commonutils.network.netstatelistener.StateControlWrapper;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.viewmodel.OnlineUserViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;

import java.lang.ref.SoftReference;
import java.util.List;

public class VideoPlayBackPresenter implements VideoPlayBackContract.IPresenter {

    private static final String TAG = VideoPlayBackPresenter.class.getSimpleName();
    /**
     * Held softly, so the presenter does not keep the activity reachable by a strong reference;
     * onDestroy clears it and then sets the field to null.
     */
    private SoftReference<Activity> mActivity;
    /**
     * 回放页面
     */
    private VideoPlayBackContract.IView mView;
    private StateControlWrapper stateWrapper;
    private StateChangedNotify stateNotifyListener;
    private WcrClassJoinInfo mJoinInfo;
    private Room mRoom;
    private WcrContext mWcrContext;
    /**
     * Alternative replay URLs from the latest status-1 callback that carried a non-null list,
     * handed to the view as selectable lines.
     */
    private List<String> replayLinesList;
    /**
     * Assigned only when the room config enables a watermark; it persists across callbacks, so a
     * later status-1 callback with the watermark off reuses any earlier text.
     */
    private String waterMarkText;

    VideoPlayBackPresenter(Activity activity, VideoPlayBackContract.IView view) {
        mActivity = new SoftReference<>(activity);
        mView = view;
    }

    /**
     * 页面即将创建时,需要做的初始化动作,接受参数,做成员变量的初始化等等
     *
     * @param savedInstanceState
     * @param intent
     */
    @Override
    public void initData(Bundle savedInstanceState, Intent intent) {
        logTag("VideoPlayBackPresenter is initData");
        // A saved state takes priority: when present the intent is not read at all, even if the
        // bundle has no joinInfo.
        if (savedInstanceState != null) {
            mJoinInfo = ((WcrClassJoinInfo) savedInstanceState.getParcelable("joinInfo"));
            if (mJoinInfo == null) {
                logTag("savedInstanceState 's joinInfo is null ");
            } else {
                logTag("savedInstanceState 's joinInfo is " + mJoinInfo.toString());
            }
        } else {
            // Both the extras bundle and the key are checked before reading, so an intent without
            // extras leaves mJoinInfo null instead of throwing.
            if (intent.getExtras() != null && intent.hasExtra("joinInfo")) {
                mJoinInfo = intent.getExtras().getParcelable("joinInfo");
            }
            if (mJoinInfo == null) {
                logTag("joinInfo from intent is null ");
            } else {
                logTag("joinInfo from intent is " + mJoinInfo.toString());
            }
        }
        // Without join info there is nothing to play, so the screen is closed and no room is
        // created.
        if (mJoinInfo == null) {
            logTagE("VideoPlayBackPresenter mJoinInfo is null!");
            if (mView != null) {
                mView.finishActivity();
            }
        } else {
            mView.initView(mJoinInfo);
            initCloudConfigManagerNotify();
        }
    }

    /**
     * Runs only after a successful room enter; it reuses an existing wrapper but rebuilds the
     * listener before init, and shows the flow tip when the wrapper reports the DATA state at
     * start, while later changes reach the view through the listener.
     */
    private void initStateWrapper() {
        if (stateWrapper == null) {
            stateWrapper = new StateControlWrapper();
        }
        initStateNotifyListener();
        stateWrapper.init(mActivity.get(), stateNotifyListener);
        if (stateWrapper.getNetState() == PublicEnum.NetState.DATA) {
            mView.displayNetworkFlowTip();
        }
    }

    private void initStateNotifyListener() {
        // The lambda reads the stateWrapper field when it fires and forwards it, with the new
        // state, to the view.
        stateNotifyListener = state -> {
            mView.netStateChanged(stateWrapper, state);
        };
    }

    @Override
    public void initCloudConfigManagerNotify() {
        // A null join info is only reported here; execution continues and the builder still
        // receives the null value.
        if (mJoinInfo == null) {
            Reporter.getInstance().reportError(mActivity.get(), "common", "4", "joininfo is null", "", "");
        }

        mRoom = new Room.RoomBuilder().setContext(mActivity.get()).setJoinInfo(mJoinInfo).excludeDoodle().build();

        // Registered before enter, so a leave with code 1 at any point closes the screen through
        // forceExit; any other code is only logged.
        mRoom.registerListener(new Room.SimpleListener() {
            @Override
            public void beforeLeave(int code) {
                super.beforeLeave(code);
                logTag("beforeLeave code is " + code);
                if (code == 1 && mView != null) {
                    mView.forceExit();
                }
            }
        });
        // View-model listeners are attached before enter is called, so they are in place by the
        // time the enter result arrives.
        initViewModel();
        // Only result code 0 runs initModules; on any other code, chat and network tracking are
        // never set up and the code is just logged.
        mRoom.enter(res -> {
            if (res.getCode() == 0) {
                initModules();
                logTag("join room success ");
            } else {
                logTag("join room failed --> " + res.getCode());
            }

        });
    }

    /**
     * Either view model may be null, in which case an error is logged and the other one is still
     * wired.
     */
    private void initViewModel() {
        logTag("VideoPlayBackPresenter is initViewModel");
        RoomViewModel roomViewModel = this.mRoom.getViewModel(RoomViewModel.class);
        if (roomViewModel != null) {
            roomViewModel.addListener(new RoomViewModel.SimpleListener() {
                @Override
                public void onReplayStatus(int status, String replayUrl, List<String> backUrls, String hintText) {
                    logTag("onReplayStatus is [ " + status + " ] replayUrl is [ " + replayUrl + " ]"
                            + String.format(" backUrls is [ %s ]", backUrls));
                    // Callbacks arriving after onDestroy find mRoom null and are ignored.
                    if (mView == null || mRoom == null) {
                        return;
                    }
                    // Statuses not listed fall to default and do nothing; status 2 returns
                    // explicitly without any action.
                    switch (status) {
                        case 1:   //开始可以回放了
                            mWcrContext = mRoom.getWcrContext();
                            RoomLevelConfigInfo roomLevelConfigInfo = mWcrContext.getRoomConfigInfo();
                            // Without a config, light level is false, no watermark text is set,
                            // and the watermark time below falls back to 0.
                            boolean isLightLevel = roomLevelConfigInfo != null && roomLevelConfigInfo.isLightLevel();
                            if (roomLevelConfigInfo != null && roomLevelConfigInfo.getWatermark_status() == 1) {
                                // Types 2 to 4 need the user, so a missing join info or user skips
                                // the watermark with only a log; for example, type 3 with a user
                                // gives the user id, while type 1 or 5 uses the configured custom
                                // text.
                                if (roomLevelConfigInfo.getWatermark_type() >= 2 && roomLevelConfigInfo.getWatermark_type() <= 4
                                        && (mJoinInfo == null || mJoinInfo.getUser() == null)) {
                                    logTag("watermark user info is null");
                                } else if (roomLevelConfigInfo.getWatermark_type() == 2) {
                                    waterMarkText = mJoinInfo.getUser().getUserName() + " " + mJoinInfo.getUser().getPhoneNumber();
                                } else if (roomLevelConfigInfo.getWatermark_type() == 3) {
                                    waterMarkText = mJoinInfo.getUser().getUserId();
                                } else if (roomLevelConfigInfo.getWatermark_type() == 4) {
                                    waterMarkText = mJoinInfo.getUser().getUserName() + " " + mJoinInfo.getUser().getUserId();
                                } else {
                                    //自定义文字水印
                                    waterMarkText = roomLevelConfigInfo.getWatermark_text();
                                }
                            }
                            int wateMarkTime = roomLevelConfigInfo != null ? roomLevelConfigInfo.getWatermark_time() : 0;
                            // Light-level rooms always start the player with isNewPlayBack true,
                            // and so do other rooms without a user token; otherwise ApiJoinRoom
                            // supplies the flag.
                            if (isLightLevel) {
                                initPlayer(true, replayUrl, waterMarkText, wateMarkTime);
                            } else {
                                if (mJoinInfo == null || mJoinInfo.getUser() == null || TextUtils.isEmpty(mJoinInfo.getUser().getUserToken())) {
                                    initPlayer(true, replayUrl, waterMarkText, wateMarkTime);
                                } else {
                                    ApiJoinRoom apiJoinRoom = new ApiJoinRoom();
                                    // replayUrl and wateMarkTime are captured now, but
                                    // waterMarkText is the field as read when the callback runs.
                                    apiJoinRoom.setPlayBackNewOrOldListener(isNew -> initPlayer(isNew, replayUrl, waterMarkText, wateMarkTime));
                                    apiJoinRoom.joinRoom(mActivity.get(), mJoinInfo);
                                }
                            }
                            // A non-null list, even an empty one, replaces replayLinesList and is
                            // shown; null leaves the previous list in place.
                            if (backUrls != null) {
                                //获取到可以选择的线路信息
                                replayLinesList = backUrls;
                                if (replayLinesList.size() == 0) {
                                    logTag("get cloud config replayLinesList  size 0");
                                }
                                mView.showVideoPlayLines(replayLinesList);
                                logTag("replayLinesList:" + replayLinesList);
                            } else {
                                logTag("replayLinesList is null");

                            }
                            return;
                        case 2:
                            return;
                        case 0:
                            mView.showReplayError();
                            return;
                        case 3:   //录播过期
                            mView.showReplayTimeOut();
                            return;
                        case 4:
                            //录播转码中，等待转码完成后启用
                            if (!TextUtils.isEmpty(hintText)) {
                                if (mView != null) {
                                    mView.setPrepareHintText(hintText);
                                }
                            }
                            return;
                        default:
                    }
                }
            });
        } else {
            logTagE("VideoPlayBackPresenter mRoomViewModel is null");
        }
        OnlineUserViewModel onlineUserViewModel = this.mRoom.getViewModel(OnlineUserViewModel.class);
        if (onlineUserViewModel != null) {
            // Every online-count change is forwarded straight to the view.
            onlineUserViewModel.addListener(new OnlineUserViewModel.SimpleListener() {
                @Override
                public void onlineCountChanged(int count) {
                    mView.onlineCountChanged(count);
                }
            });
        } else {
            logTagE("VideoPlayBackPresenter onlineUserViewModel is null");
        }
    }

    /**
     * The only place playback starts, reached either directly or from the ApiJoinRoom callback.
     */
    private void initPlayer(boolean isNewPlayBack, String replayUrl, String waterMarkText, int watermarkTime) {
        mView.initPlayer(isNewPlayBack, replayUrl, waterMarkText, watermarkTime);
    }

    /**
     * The chat page receives the joined room, and network tracking begins only after a successful
     * enter.
     */
    private void initModules() {
        mView.initChatPage(mRoom);
        initStateWrapper();
    }

    @Override
    public void onDestroy() {
        logTag("VideoPlayBackPresenter is onDestroy");

        // Runs first because it needs mRoom and mActivity, which are cleared and destroyed below.
        exitClassRoomTip();

        if (mActivity != null) {
            mActivity.clear();
            mActivity = null;
        }
        mJoinInfo = null;

        if (mRoom != null) {
            mRoom.destroy();
            mRoom = null;
        }

        // The wrapper exists only if initModules ran.
        if (stateWrapper != null) {
            stateWrapper.uninit();
        }
    }

    /**
     * Leaves the room if one exists, then sends the leave report and a play-end replay action in
     * any case.
     */
    private void exitClassRoomTip() {
        if (mRoom != null) {
            mRoom.leave();
        }
        Reporter.getInstance().reportLeaveRoomEvent(this.mActivity.get());
        Reporter.getInstance().reportReplayerAction(this.mActivity.get(), "playend", "");
    }

    private void logTag(String tag) {
        LiveRoomManager.logger().logTag(TAG, tag);
    }

    protected void logTagE(String tag) {
        LiveRoomManager.logger().logTagE(TAG, tag);
    }

}
