/*
 * Loads one work's details into LiveData fields and toggles the viewer's like on it.
 * getDetailsOutstandingWorks sets loadingStatus to 2 on failure, 3 on empty data, 4 when loaded
 * and 1 for error id -132, and sets pullDownRefresh once the request returns. setLike posts a like
 * request and, when it is accepted, adjusts like and isLike locally instead of refetching. The
 * local update therefore assumes like and isLike already hold the loaded values.
 */
package com.weldemex.dawei.activity.viewModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.DetailsOutstandingWorksBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WorkDetailsViewModel extends BaseViewModel {

    /**
     * 作品名称
     */
    public MutableLiveData<String> workName = new MutableLiveData<>();

    /**
     * 作品图片
     */
    public MutableLiveData<String> workUrl = new MutableLiveData<>();

    /**
     * 作品作者的名称
     */
    public MutableLiveData<String> workUser = new MutableLiveData<>();

    /**
     * 作品的点赞次数
     */
    public MutableLiveData<Integer> like = new MutableLiveData<>(0);

    /**
     * 作品是否点赞
     */
    public MutableLiveData<Boolean> isLike = new MutableLiveData<>(false);

    /**
     * 作品的创作
     */
    public MutableLiveData<Integer> creation = new MutableLiveData<>(0);

    /**
     * 作品的课堂表现
     */
    public MutableLiveData<Integer> classroomPerformance = new MutableLiveData<>(0);

    /**
     * 得到作品详情数据
     *
     * @param workId 作品的Id
     */
    public void getDetailsOutstandingWorks(String workId) {
        // An empty id sends no request and sets status 2; pullDownRefresh is not set on this path.
        if (TextUtils.isEmpty(workId)) {
            ToastShow.warn(DaweiApplication.get(), "作品数据异常");
            loadingStatus.setValue(2);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", workId);
        // The signature covers only the id entry, hashed with a fixed suffix.
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_KEY_PLACEHOLDER"));

        Net.build2("https://api.example/online/app/homePage/workParticulars", map, new NetCallBack<Result<DetailsOutstandingWorksBean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                pullDownRefresh.setValue(true);
                if (id == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                    ToastShow.err(DaweiApplication.get(), "网络请求异常");
                }
            }

            @Override
            public void onResponse(Result<DetailsOutstandingWorksBean> response, int id) {
                pullDownRefresh.setValue(true);
                // Checks run in order: null response, then an explicit "false", then null data;
                // each path sets its status and returns early.
                if (response == null) {
                    loadingStatus.setValue(2);
                    ToastShow.err(DaweiApplication.get(), "网络请求异常");
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    loadingStatus.setValue(2);
                    ToastShow.err(DaweiApplication.get(), response.getMessage());
                    return;
                }
                DetailsOutstandingWorksBean data = response.getData();
                if (data == null) {
                    loadingStatus.setValue(3);
                    return;
                }
                // Status 4 is set before the fields are filled, so observers of loadingStatus may
                // run before the values arrive.
                loadingStatus.setValue(4);
                workName.setValue(data.getWorkName());
                workUrl.setValue(data.getWorkUrl());
                workUser.setValue(data.getWorkUser());

                like.setValue(data.getLike());
                isLike.setValue(data.isLike());

                creation.setValue(data.getCreation());
                classroomPerformance.setValue(data.getClassroomPerformance());
            }
        });
    }


    /**
     * 点赞
     *
     * @param workId 作品的Id
     */
    public void setLike(final String workId) {
        // An empty id only warns; no request is sent and the counters stay as they are.
        if (TextUtils.isEmpty(workId)) {
            ToastShow.warn(DaweiApplication.get(), "作品数据异常");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", workId + "");
        // The same type value is sent whether the work is currently liked or not; the server
        // response alone decides the outcome.
        map.put("type", "2");
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_KEY_PLACEHOLDER"));
        // Network errors are ignored here, so like and isLike keep their values.
        Net.build2("https://api.example/online/app/homePage/workLike", map, new NetCallBack<Result<Boolean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Result<Boolean> response, int id) {
                // A response counts as accepted unless it is null or its success is "false".
                // Within that, only data equal to Boolean.FALSE fails; null data is treated as
                // success.
                if (response != null && !"false".equals(response.getSuccess())) {
                    if (Boolean.FALSE.equals(response.getData())) {
                        ToastShow.err(DaweiApplication.get(), "操作失败");
                    } else {
                        // For example, like 5 with isLike true becomes 4 and isLike becomes false;
                        // with isLike false it becomes 6. The count must change before the flag
                        // flips, because it reads the old flag.
                        like.setValue(isLike.getValue() ? like.getValue() - 1 : like.getValue() + 1);
                        isLike.setValue(!isLike.getValue());
                    }
                } else {
                    ToastShow.err(DaweiApplication.get(), "操作失败");
                }
            }
        });
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }
}
