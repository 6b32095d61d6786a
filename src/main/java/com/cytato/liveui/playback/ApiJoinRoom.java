/*
 * Asks the API host how a class was recorded, using the class UUID and the user's bearer token,
 * and reports a yes/no result through a listener on the Android main thread. The listener must be
 * set with setPlayBackNewOrOldListener before the response arrives. Errors, or a response without
 * data, are only logged and never reach the listener.
 */
package com.cytato.liveui.playback;

import android.content.Context;

import com.cytato.commonutils.RetryWhen;
import com.cytato.commonutils.network.ApiException;
import com.cytato.commonutils.network.BaseSubscriber;
import com.cytato.commonutils.network.HttpManager;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.URL;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.api.ApiService;
import com.cytato.liveui.bean.JoinRoomResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ApiJoinRoom {
    private static final String TAG = ApiJoinRoom.class.getSimpleName();
    private PlayBackNewOrOldListener playBackNewOrOld;

    /**
     * 加入房间获取录制方式接口
     */
    public void joinRoom(Context context, WcrClassJoinInfo joinInfo) {
        // With no join info no request is sent and the listener is never called.
        if (joinInfo == null) {
            return;
        }
        String classUUID = joinInfo.getClassInfo().getClassUUID();
        Map<String, String> param = new HashMap<>();
        param.put("id", classUUID);
        String userToken = joinInfo.getUser().getUserToken();
        // Failed requests are retried per RetryWhen before onError, and results are delivered on
        // the main thread so the listener may touch views.
        HttpManager.getInstance().getNetworkApi(URL.APIHOSTURL, ApiService.class)
                .apiJoinRoom("Bearer " + userToken, param)
                .retryWhen(new RetryWhen())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<JoinRoomResult>(context) {
                    @Override
                    public void onSuccess(JoinRoomResult joinRoomResult) {
                        LiveRoomManager.logger().logTag(TAG, "joinRoomResult is " + joinRoomResult);
                        if (joinRoomResult.getData()!=null) {
                            LiveRoomManager.logger().e("JoinRoomResult","onResponse JoinRoomResult--" + joinRoomResult.getData().getRecord_mode());
                            // A record_mode of "4" gives true; any other value, such as "3" or
                            // null, gives false.
                            boolean isNew = "4".equals(joinRoomResult.getData().getRecord_mode());
                            if (playBackNewOrOld != null) {
                                playBackNewOrOld.isNewOrOld(isNew);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The listener is not notified on failure, so callers waiting for a result
                        // get none.
                        LiveRoomManager.logger().logTagE(TAG, "joinRoom " + " onError --" + e.getMessage());

                    }
                });
    }

    public void setPlayBackNewOrOldListener(PlayBackNewOrOldListener playBackNewOrOld) {
        this.playBackNewOrOld = playBackNewOrOld;
    }

    public interface PlayBackNewOrOldListener {
        void isNewOrOld(boolean isNew);
    }
}
