/*
 * Sends the user into a live or replay classroom screen. The three-argument joinRoom either
 * launches at once or first asks the server for the class status through checkClassStatus. That
 * call updates the join info's state and times and, for finished classes, waits for the replay
 * status before calling the two-argument joinRoom. The direct path validates the info and blocks
 * class type 9 until one hour before its estimated start. createIntent then picks the activity
 * from class state and type and packs the info as the "joinInfo" parcelable.
 */
package com.cytato.liveui.helper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cytato.commonutils.RetryWhen;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.network.ApiException;
import com.cytato.commonutils.network.BaseSubscriber;
import com.cytato.commonutils.network.HttpManager;
import com.cytato.commonutils.network.RxUtils;
import com.cytato.commonutils.time.TimeUtils;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.URL;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.ReplayVideoState;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.ApiManger;
import com.cytato.liveui.api.ApiService;
import com.cytato.liveui.bean.JoinRoomResult;
import com.cytato.liveui.groupclass.GroupClassRoomActivity;
import com.cytato.liveui.largeclass.LargeClassRoomActivity;
import com.cytato.liveui.one2one.One2OneClassActivity;
import com.cytato.liveui.playback.VideoPlayBackActivity;
import com.cytato.liveui.smallclass.SmallClassActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class JoinRoomHelper {

    private static final String TAG = JoinRoomHelper.class.getSimpleName();

    /**
     * Nothing is launched when validation fails, when a type 9 class is too early, or when
     * createIntent returns null for an unknown type.
     */
    public static void joinRoom(Context context, WcrClassJoinInfo info) {
        LiveRoomManager.logger().logTag(TAG, "Activity is " + context + " info is " + info);
        LiveRoomManager.logger().logTag(TAG, "versionName is " + TimeUtils.versionName);

        if (!checkedJoinInfoValid(context, info)) {
            return;
        }

        // 判断是不是提前一小时之内的可以进教室
        if (info.getClassInfo().getClasstype() == 9) {
            // Seconds since the epoch, so estimatedStartTime is compared as seconds. Example: with
            // a start of 10000, the window opens at 10000 - 3600 = 6400, so 6000 shows the toast
            // and returns, while 6400 passes.
            long currrentTime = System.currentTimeMillis() / 1000;
            long estimatedStartTime = info.getClassInfo().getEstimatedStartTime();
            if (currrentTime < (estimatedStartTime - 60 * 60)) {
                ToastUtils.show(context, "课程未开始哦");
                return;
            }
        }

        Intent intent = createIntent(context, info);

        if (intent != null) {
            context.startActivity(intent);
        }

    }

    /**
     * With the check on, the launch is asynchronous and happens later from the network callback.
     * Without it, the activity starts before this returns.
     */
    public static void joinRoom(Context context, WcrClassJoinInfo info, boolean isCheckClassState) {
        if (isCheckClassState) {
            checkClassStatus(context,info);
        }else{
            joinRoom(context,info);
        }
    }

    /**
     * Requests the status with id set to the class UUID and a Bearer user token, retried as
     * RetryWhen decides, with results delivered on the main thread. joinInfo is changed in place
     * before it is handed to joinRoom.
     */
    private static void checkClassStatus(Context context, WcrClassJoinInfo joinInfo) {
        String classUUID = joinInfo.getClassInfo().getClassUUID();
        Map<String, String> param = new HashMap<>();
        param.put("id", classUUID);

        String token = joinInfo.getUser().getUserToken();
        HttpManager
                .getInstance()
                .getNetworkApi(URL.APIHOSTURL, ApiService.class)
                .apiJoinRoom("Bearer " + token, param)
                .retryWhen(new RetryWhen())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<JoinRoomResult>(context, true) {
                    @Override
                    public void onSuccess(JoinRoomResult data) {
                        // Any status other than "ok" ends with a toast, and nothing is launched.
                        if (!data.getStatus().equals("ok")) {
                            LiveRoomManager
                                    .logger()
                                    .logTagE(TAG, "get class status from server onError:\n " + data);
                            ToastUtils.show(context, "进房失败，请稍候再试");
                            return;
                        }
                        LiveRoomManager
                                .logger()
                                .logTag(TAG, "get class status from server:\n " + data);
                        // 不管什么课，都更新
                        joinInfo.getClassInfo().setActualStartClassTime(data.getData().getActual_start_time());
                        joinInfo.getClassInfo().setActualEndClassTime(data.getData().getActual_end_time());

                        // Server status 0, 1 and 2 map to prepare, ongoing and over. Any other
                        // value leaves the earlier class state as it was.
                        if (data.getData().getStatus() == 0) {
                            joinInfo.getClassInfo().setClassState(ClassStatus.CLASS_PREPARE);
                        } else if (data.getData().getStatus() == 1) {
                            joinInfo.getClassInfo().setClassState(ClassStatus.CLASS_ONGOING);
                        } else if (data.getData().getStatus() == 2) {
                            joinInfo.getClassInfo().setClassState(ClassStatus.CLASS_OVER);
                        }
                        // 只有点播课才需要
                        if (data.getData().getStatus() == 2) {
                            ApiManger.getInstance()
                                    .getReplayStatus(joinInfo)
                                    .compose(RxUtils.io_main())
                                    .takeUntil(d -> d.getStatus_code() == 200)
                                    .subscribeWith(new BaseSubscriber<ReplayVideoState>(context, true) {
                                        @Override
                                        public void onSuccess(ReplayVideoState data) {
                                            ReplayVideoState.MetaBean meta = data.getMeta();
                                            // A null meta neither joins nor shows a message. Code
                                            // 0 joins, and any other code shows the server's
                                            // message.
                                            if (meta != null) {
                                                if (meta.getCode() == 0) {
                                                    joinRoom(context, joinInfo);
                                                } else {
                                                    ToastUtils.show(context, meta.getMsg());
                                                }
                                            }
                                        }
                                    });
                        } else {
                            // Prepare and ongoing classes, and unmapped statuses, join at once.
                            joinRoom(context, joinInfo);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Reached once the retries give up, and joinInfo is left without the
                        // server's times or state.
                        ToastUtils.show(context, "进房失败，请稍候再试");
                        LiveRoomManager
                                .logger()
                                .logTagE(TAG, "get class status from server onError:\n " + e.getMessage());
                    }
                });

    }

    /**
     * The over state outranks class type, so every finished class, whatever its type, opens
     * playback. Live classes go to one-to-one for 0, large class for 1, 2, 5 and 6, small class
     * for 7 and group class for 9. Any other type gives null.
     */
    private static Intent createIntent(Context context, WcrClassJoinInfo classInfo) {
        int classType = classInfo.getClassInfo().getClasstype();
        Intent intent = null;
        Bundle bundle = new Bundle();
        bundle.putParcelable("joinInfo", classInfo);
        // 回放状态
        if (classInfo.getClassInfo().getClassState() == ClassStatus.CLASS_OVER) {
            intent = new Intent(context, VideoPlayBackActivity.class);

        } else {
            // 实时课
            switch (classType) {
                case 0:
                    intent = new Intent(context, One2OneClassActivity.class);
                    break;
                case 1:
                case 2:
                case 5:
                case 6:
                    intent = new Intent(context, LargeClassRoomActivity.class);
                    break;
                case 7:
                    // 小班课
                    intent = new Intent(context, SmallClassActivity.class);
                    break;
                case 9:
                    intent = new Intent(context, GroupClassRoomActivity.class);
                    break;
                default:
                    return null;
            }
        }
        intent.putExtras(bundle);
        // Android needs NEW_TASK to start an activity from a non-activity context such as the
        // Application.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    /**
     * A null info fails without a toast. Types 1 and 6 skip the user-ID check, and every other
     * type needs a non-empty user ID.
     */
    private static boolean checkedJoinInfoValid(Context context, WcrClassJoinInfo info) {
        if (info == null) {
            return false;
        }

        int logicGroup = info.getClassInfo().getClasstype();
        if (logicGroup != 1 && logicGroup != 6) {
            if (TextUtils.isEmpty(info.getUser().getUserId())) {
                ToastUtils.show(context, "用户ID为空");
                LiveRoomManager.logger().logTagE(TAG, "用户ID为空");
                return false;
            }
        }
        return true;
    }


}
