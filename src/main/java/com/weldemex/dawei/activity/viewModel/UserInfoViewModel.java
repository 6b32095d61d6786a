/*
 * Holds profile display state and sends two requests. changeImage posts the new head photo path
 * for the stored user and, on success, saves the path the server returns under the "head"
 * preference key. judgmentShowLogoutFunction asks the server whether the logout button should show
 * and writes the answer into logoutButton. name, avatar, birthday and mSex are not written by
 * either method.
 */
package com.weldemex.dawei.activity.viewModel;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.HeadBean;
import com.weldemex.dawei.bean.UserBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.SpUtils;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserInfoViewModel extends BaseViewModel {
    /**
     *是否显示注销按钮
     */
    public MutableLiveData<Boolean> logoutButton = new MutableLiveData<>(false);

    /**
     * Starts at 0.
     */
    public MutableLiveData<Integer> mSex = new MutableLiveData<>(0);
    /**
     * 用户名称
     */
    public MutableLiveData<String> name = new MutableLiveData<>();
    /**
     * 图片路径
     */
    public MutableLiveData<String> avatar = new MutableLiveData<>();
    /**
     * 生日
     */
    public MutableLiveData<String> birthday = new MutableLiveData<>();

    /**
     * url is an image path that is sent as the path value; the student id comes from the UserBean
     * stored in preferences.
     */
    public void changeImage(final Activity activity, String url) {
        UserBean downFileBean = SpUtils.getDownFileBean(activity);
        Map<String, String> map = new HashMap<>();
        map.put("studentId", downFileBean.getId());
        map.put("path", url);
        // The signature is the md5 of the link string of studentId and path plus a fixed suffix.
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_KEY_PLACEHOLDER"));
        Net.build("https://api.example/online/user/option/updateHeadPhoto", map, new NetCallBack<Result<HeadBean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                ToastShow.err(DaweiApplication.get(), "头像修改失败");
            }

            @Override
            public void onResponse(Result<HeadBean> response, int id) {
                // Success is judged only by non-null data; the success field is not checked.
                if (response != null && response.getData() != null) {
                    ToastShow.success(DaweiApplication.get(), "头像修改成功");
                    // The stored value is the path returned by the server, not the url argument.
                    SpUtils.setString(activity, "head", response.getData().getPath());
                } else {
                    ToastShow.err(DaweiApplication.get(), "头像修改失败");
                }
            }
        });
    }

    /**
     * 判断显示注销功能
     */
    public void judgmentShowLogoutFunction() {
        ConstantNetUtils mNetUtils = new ConstantNetUtils();
        // The request carries no parameters or signature. On error or null data logoutButton keeps
        // its current value, which starts as false.
        Net.buildGet("https://api.example/online/app/activity/getStatus", new NetCallBack<Result<Boolean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Result<Boolean> response, int id) {
                if (response != null && response.getData() != null) {
                    logoutButton.setValue(response.getData());
                }
            }
        });
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }
}
