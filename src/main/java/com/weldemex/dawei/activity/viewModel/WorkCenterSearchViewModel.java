/*
 * Runs a paged search of student works by the text in inputBoxContent and the current type,
 * feeding the results into whichever list adapter the caller passes. The two getMyWorksData
 * overloads are identical except for the adapter type. Page 1 replaces the adapter's data and sets
 * loadingStatus; later pages append and leave loadingStatus alone. Every callback first calls
 * updateStatus, which sets the pull-down or pull-up flag that matches the page. Empty search text
 * short-circuits with no request.
 */
package com.weldemex.dawei.activity.viewModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.adapter.LiveLessonAdapter;
import com.weldemex.dawei.adapter.ReecordedLessonAdapter;
import com.weldemex.dawei.bean.WorksBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WorkCenterSearchViewModel extends BaseViewModel {
    /**
     * 作品类型
     */
    public MutableLiveData<Integer> type = new MutableLiveData<>(1);
    /**
     * 搜索框的内容
     */
    public MutableLiveData<String> inputBoxContent = new MutableLiveData<>();


    /**
     * Page size is fixed at 20; pageNum decides whether results replace or extend the adapter's
     * list.
     */
    public void getMyWorksData(final int pageNum, final LiveLessonAdapter worksAdapter) {
        // Null or empty search text sets status 3, the same as an empty result, sends nothing and
        // leaves the adapter untouched.
        if (TextUtils.isEmpty(inputBoxContent.getValue())) {
            loadingStatus.setValue(3);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", type.getValue() + "");
        map.put("name", inputBoxContent.getValue());
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "20");
        // The signature covers type, name, pageNum and pageSize, hashed with a fixed suffix.
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_KEY_PLACEHOLDER"));
        Net.build("https://api.example/online/app/studentWork/studentWorkInfo", map, new NetCallBack<Result<WorksBean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                updateStatus(pageNum);
                if (pageNum == 1) {
                    // Only a first-page error changes loadingStatus: error id -132 gives 1,
                    // anything else gives 2. Later-page errors only set the pull-up flag.
                    if (id == -132) {
                        loadingStatus.setValue(1);
                    } else {
                        loadingStatus.setValue(2);
                    }
                }
            }

            @Override
            public void onResponse(Result<WorksBean> response, int id) {
                updateStatus(pageNum);
                if (response != null) {
                    // Only an explicit "false" aborts; a null success value falls through to the
                    // data checks.
                    if ("false".equals(response.getSuccess())) {
                        if (pageNum == 1) {
                            loadingStatus.setValue(2);
                        }
                        ToastShow.err(DaweiApplication.get(), response.getMessage());
                        return;
                    }
                    WorksBean data = response.getData();
                    // For example, page 3 returning 20 items appends them with addData, while page
                    // 1 returning items sets status 4 and replaces the list.
                    if (data != null && data.getDataList() != null && data.getDataList().size() > 0) {
                        if (pageNum > 1) {
                            worksAdapter.addData(data.getDataList());
                        } else {
                            loadingStatus.setValue(4);
                            worksAdapter.setNewData(data.getDataList());
                        }
                    } else {
                        // An empty later page changes nothing beyond the pull-up flag. An empty
                        // first page clears the list, sets status 3 and shows a warning.
                        if (pageNum == 1) {
                            loadingStatus.setValue(3);
                            worksAdapter.setNewData(null);
                            ToastShow.warn(DaweiApplication.get(), "没有找到作品数据");
                        }
                    }
                } else {
                    if (pageNum == 1) {
                        loadingStatus.setValue(2);
                    }
                }
            }
        });

    }


    /**
     * Same flow as the LiveLessonAdapter overload; a change to one must be made to both.
     */
    public void getMyWorksData(final int pageNum, final ReecordedLessonAdapter worksAdapter) {
        if (TextUtils.isEmpty(inputBoxContent.getValue())) {
            loadingStatus.setValue(3);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", type.getValue() + "");
        map.put("name", inputBoxContent.getValue());
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "20");
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_KEY_PLACEHOLDER"));
        Net.build("https://api.example/online/app/studentWork/studentWorkInfo", map, new NetCallBack<Result<WorksBean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                updateStatus(pageNum);
                if (pageNum == 1) {
                    if (id == -132) {
                        loadingStatus.setValue(1);
                    } else {
                        loadingStatus.setValue(2);
                    }
                }
            }

            @Override
            public void onResponse(Result<WorksBean> response, int id) {
                updateStatus(pageNum);
                if (response != null) {
                    if ("false".equals(response.getSuccess())) {
                        if (pageNum == 1) {
                            loadingStatus.setValue(2);
                        }
                        ToastShow.err(DaweiApplication.get(), response.getMessage());
                        return;
                    }
                    WorksBean data = response.getData();
                    if (data != null && data.getDataList() != null && data.getDataList().size() > 0) {
                        if (pageNum > 1) {
                            worksAdapter.addData(data.getDataList());
                        } else {
                            loadingStatus.setValue(4);
                            worksAdapter.setNewData(data.getDataList());
                        }
                    } else {
                        if (pageNum == 1) {
                            loadingStatus.setValue(3);
                            worksAdapter.setNewData(null);
                            ToastShow.warn(DaweiApplication.get(), "没有找到作品数据");
                        }
                    }
                } else {
                    if (pageNum == 1) {
                        loadingStatus.setValue(2);
                    }
                }
            }
        });

    }


    /**
     * For example, pageNum 2 sets pullUpLoading and pageNum 1 sets pullDownRefresh; any value of 1
     * or less takes the pull-down branch.
     */
    private void updateStatus(int pageNum) {
        LogUtils.i("pageNum:" + pageNum);
        if (pageNum > 1) {
            pullUpLoading.setValue(true);
        } else {
            pullDownRefresh.setValue(true);
        }
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }
}
