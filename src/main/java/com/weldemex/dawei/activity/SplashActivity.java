/*
 * Decides where the app goes after a three-second splash: it reads the saved user, checks its
 * token with a server call, renews the token when the server answers 405 or 406, and otherwise
 * sends the user to the login screen. A confirmed or renewed token is written to DataProvider and
 * SpUtils before MainActivity opens. Without a network the saved user goes straight to
 * MainActivity without any check. Each navigation path finishes this screen.
 */
package com.weldemex.dawei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.UserBean;
import com.weldemex.dawei.bean.ZhiBoBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.ui.LoginActivity;
import com.weldemex.dawei.universal.OrdinaryBaseActivity;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.weldemex.dawei.utils.SpUtils;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SplashActivity extends OrdinaryBaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // Starts the push alias lookup alongside the token check; its callbacks do nothing with
        // the result.
        getdevices();
        // The Handler is created on the main thread, so the lambda runs there after 3000 ms. The
        // saved user is read only when the delay ends.
        new Handler().postDelayed(() -> {
            UserBean downFileBean = SpUtils.getDownFileBean(this);
            // A saved user with a null token is treated the same as no saved user.
            if (downFileBean != null && downFileBean.getToken() != null) {
                examinationToken(downFileBean);
            } else {// 跳转登录界面
                logInPage();
            }
        }, 3 * 1000);
    }

    private void examinationToken(final UserBean userBean) {
        if (NetCheckUtil.checkNet(this)) {
            // The list in the response is not read; only the code and success fields choose the
            // branch.
            Net.buildNoMap("https://api.school.example/online/adviser/dwsalecourse/showEndLesson", this, new NetCallBack<Result<List<ZhiBoBean>>>() {
                @Override
                public void myError(Call call, Exception ex, int id) {
                    logInPage();
                }

                @Override
                public void onResponse(Result<List<ZhiBoBean>> response, int id) {
                    if (response != null) {
                        String code = response.getCode();
                        // For example, a null code with success "true" keeps the old token, code
                        // "405" asks for a renewal, and code "500" leads to login.
                        if (TextUtils.isEmpty(code) && "true".equals(response.getSuccess())) {
                            saveData(userBean, userBean.getToken());
                        } else if ("405".equals(code) || "406".equals(code)) {
                            getContinueLifetoken(userBean.getToken(), userBean);
                        } else {
                            logInPage();
                        }
                    } else {
                        logInPage();
                    }
                }
            });
        } else {
            // Offline path: the token goes unchecked and the saved type, or "1" when none is
            // stored, is handed to MainActivity.
            String mType = SpUtils.getString(this, "mType");
            mType = TextUtils.isEmpty(mType) ? "1" : mType;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("type", mType);
            startActivity(intent);
            finish();
        }
    }

    private void getContinueLifetoken(String token, UserBean userBean) {
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("token", token);
        // Posts the current token; the data returned in the response becomes the new session
        // token.
        Net.buildNoTokenNew("https://api.school.example/online/user/register/extraTime", nameValuePairs, new NetCallBack<Result<String>>() {
            @Override
            public void myError(Call call, Exception ex, int id) {
                logInPage();
            }

            @Override
            public void onResponse(Result<String> response, int id) {
                // A response with null data counts as a refused renewal.
                if (response != null && response.getData() != null) {
                    saveData(userBean, response.getData());
                } else {
                    logInPage();
                }
            }
        });
    }

    /**
     * Shared by both success paths, with either the old token or the renewed one.
     */
    private void saveData(UserBean userBean, String token) {
        ToastShow.success(SplashActivity.this, "登录成功");
        JPushInterface.setAlias(getApplicationContext(), 0, userBean.getId());
        DataProvider.setSessionId(token);
        DataProvider.setStudentId(userBean.getId());
        DataProvider.setUserName(userBean.getName());
        SpUtils.setString(this, "head", userBean.getImgPath());
        // The token is set on the bean before it is saved, so the next launch reads the renewed
        // token.
        userBean.setToken(token);
        SpUtils.putDownFileBean(SplashActivity.this, userBean);
        String mType = SpUtils.getString(this, "mType");
        mType = TextUtils.isEmpty(mType) ? "1" : mType;
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.putExtra("type", mType);
        startActivity(intent);
        finish();
    }

    private void logInPage(){
        // A refused renewal has already closed this screen for DaweiApplication.logPage's login.
        if (isFinishing()) return;
        startActivity(LoginActivity.class);
        finish();
    }

    private void getdevices() {
        final String RegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
        // With no push registration ID, no lookup request is sent.
        if (TextUtils.isEmpty(RegistrationID)) {
            return;
        }
        String url = "https://api.school.example/online/homeschool/pushMessage/getAliases/" + RegistrationID;
        Net.buildGetNoMap(url, new NetCallBack<Object>() {
            @Override
            public void myError(Call call, Exception ex, int id) {
            }

            @Override
            public void onResponse(Object response, int id) {
            }
        });
    }


    @Override
    public int getContentViewID() {
        return R.layout.activity_splash;
    }


}
