/*
 * Fetches one page of the user's works from the server and loads it into a ReecordedLessonAdapter,
 * reporting progress through the loadingStatus, pullUpLoading and pullDownRefresh values inherited
 * from BaseViewModel. getMyWorksData builds a signed request. Its callback first calls
 * updateStatus, then picks a loadingStatus code. Page 1 replaces the adapter's list and later
 * pages append to it.
 */
package com.weldemex.dawei.fragement.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.weldemex.dawei.adapter.ReecordedLessonAdapter;
import com.weldemex.dawei.bean.WorksBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RecordedLessonViewModel extends BaseViewModel {
    public void getMyWorksData(int pageNum, ReecordedLessonAdapter reecordedLessonAdapter) {
        // A user who is not logged in gets status 3 and a warning toast, and no request is sent.
        if (!ConstantNetUtils.IsLogin) {
            loadingStatus.setValue(3);
            ToastShow.warn(DaweiApplication.get(), "您当前为游客登录，部分功能无法使用");
            return;
        }
        Map map = new HashMap<>();
        map.put("type", "2");
        map.put("name","");
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        // The signature is the MD5 of the map's link string with a fixed suffix appended, so every
        // other parameter must be put in the map before this line.
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_PRIVATE_KEY_PLACEHOLDER"));
        Net.build("https://student.example/online/app/studentWork/studentWorkInfo", map, new NetCallBack<Result<WorksBean>>() {
            @Override
            public void myError(Call call, Exception e, int errorCode) {
                // updateStatus runs first on both the error and the response paths, so the refresh
                // or load-more signal fires even when the request fails.
                updateStatus(pageNum);
                if (pageNum == 1) {
                    if (errorCode == -132) {
                        loadingStatus.setValue(1);
                    } else {
                        loadingStatus.setValue(2);
                    }
                }
            }

            @Override
            public void onResponse(Result<WorksBean> result, int code) {
                updateStatus(pageNum);
                if (result == null) {
                    if (pageNum == 1) {
                        loadingStatus.setValue(2);
                    }
                    return;
                }
                if ("false".equals(result.getSuccess())) {
                    if (pageNum == 1) {
                        loadingStatus.setValue(2);
                    }
                    ToastShow.err(DaweiApplication.get(), result.getMessage());
                    return;
                }
                // Status 4 is set on any successful response before the data is checked. On page 1
                // an empty list then overrides it with 3.
                loadingStatus.setValue(4);
                WorksBean data = result.getData();
                if (data != null && data.getDataList() != null && data.getDataList().size() > 0) {
                    if (pageNum > 1) {
                        reecordedLessonAdapter.addData(data.getDataList());
                    } else {
                        reecordedLessonAdapter.setNewData(data.getDataList());
                    }
                } else {
                    if (pageNum == 1) {
                        loadingStatus.setValue(3);
                    }
                }
            }
        });
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

    /**
     * Page 1 counts as a pull-down refresh and any higher page as a pull-up load, so pageNum 3
     * sets pullUpLoading.
     */
    private void updateStatus(int pageNum) {
        if (pageNum > 1) {
            pullUpLoading.setValue(true);
        } else {
            pullDownRefresh.setValue(true);
        }

    }
}
