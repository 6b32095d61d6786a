/*
 * Renews the session token. A throttled static entry point posts the current session id to a
 * renewal endpoint. When the server returns a new value, that value becomes the session id, and
 * the user's id, name, avatar path and updated token are written back to local storage.
 * NetCallBack calls it when a response carries code 406.
 */
package com.weldemex.dawei.net;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.weldemex.dawei.bean.UserBean;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ContinueLifetoken {

    /**
     * Time of the last accepted call in epoch milliseconds; it starts at 0, so the first call
     * always passes the 3000 ms gate.
     */
    private static long mExitTime;

    public static void getContinueLifetoken(){
        // Calls within 3000 ms of the last accepted one are dropped. The stamp is set before the
        // request, so a renewal that fails still blocks calls for the next 3 s. Example: a call
        // accepted at 10,000 ms means a call at 12,000 is ignored and one at 13,500 goes through.
        if (System.currentTimeMillis() - mExitTime > 3000) {
            mExitTime = System.currentTimeMillis();
            String token = DataProvider.getSessionId();
            if (!TextUtils.isEmpty(token)) {
                final UserBean userBean = SpUtils.getDownFileBean(DaweiApplication.get());
                if (userBean != null && userBean.getToken() != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", token);
                    // The old token travels in the JSON body rather than an Authorization header,
                    // because the no-token builder is used here.
                    Net.buildNoTokenNew("https://app.example/online/user/register/extraTime", map, new NetCallBack<Result<String>>(){

                        @Override
                        public void onResponse(Result<String> response, int id) {
                            // Error responses and responses without data leave all stored state
                            // unchanged, and myError below ignores failures, so a failed renewal
                            // changes nothing locally.
                            if (response!=null && response.getData()!=null){
                                JPushInterface.setAlias(DaweiApplication.get(), 0, userBean.getId());
                                DataProvider.setSessionId(response.getData());
                                DataProvider.setStudentId(userBean.getId());
                                DataProvider.setUserName(userBean.getName());
                                userBean.setToken(response.getData());
                                SpUtils.setString(DaweiApplication.get(), "head", userBean.getImgPath());
                                SpUtils.putDownFileBean(DaweiApplication.get(), userBean);
                            }
                        }

                        @Override
                        public void myError(Call call, Exception e, int id) {

                        }
                    });
                }
            }

        }
    }
}
