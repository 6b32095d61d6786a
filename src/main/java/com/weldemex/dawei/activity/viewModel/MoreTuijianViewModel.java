/*
 * Loads pages of recommended courses, twenty per page, straight into a MoreTuijianAdapter passed
 * in by the caller rather than through LiveData. Page 1 replaces the adapter contents and sets
 * loadingStatus to 4, while later pages append. updateStatus ends the matching refresh indicator
 * on every outcome, before any status is set.
 */
package com.weldemex.dawei.activity.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.weldemex.dawei.adapter.MoreTuijianAdapter;
import com.weldemex.dawei.bean.CurriculumScheduleBean;
import com.weldemex.dawei.bean.ExcellentCourseBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.utils.Base64Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MoreTuijianViewModel extends BaseViewModel{
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

    //获取更多推荐课程信息
    public void getMoreCourseData(int type, int pageNum, final MoreTuijianAdapter moreTuijianAdapter) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        map.put("pageNum", pageNum + "");
        // Fixed page size; the caller advances pageNum itself between calls.
        map.put("pageSize", "20");
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER"));
        Net.build2("https://app.example/online/app/homePage/courseList", map, new NetCallBack<Result<CurriculumScheduleBean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                updateStatus(pageNum);
                // Status 1 only for id -132 on the first page; load-more errors always give 2.
                if (pageNum ==1 && id == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
            }

            @Override
            public void onResponse(Result<CurriculumScheduleBean> response, int id) {
                updateStatus(pageNum);
                // No success flag is checked; the outcome depends only on whether data and its
                // list are present.
                if (response == null) {
                    loadingStatus.setValue(2);
                    return;
                }
                CurriculumScheduleBean data = response.getData();
                if (data == null) {
                    loadingStatus.setValue(2);
                    return;
                }
                List<ExcellentCourseBean> dataList = data.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    if (pageNum > 1) {
                        moreTuijianAdapter.addData(dataList);
                    } else {
                        loadingStatus.setValue(4);
                        moreTuijianAdapter.setNewData(dataList);
                    }
                } else {
                    // An empty list sets status 3 even on pages after the first, and the adapter
                    // is left unchanged.
                    loadingStatus.setValue(3);
                }
            }
        });
    }

    /**
     * pageNum 1 ends the pull-down refresh and 2 or more end pull-up loading, so a pageNum of 0 or
     * below is handled as a refresh.
     */
    private void updateStatus(int pageNum) {
        if (pageNum > 1) {
            pullUpLoading.setValue(true);
        } else {
            pullDownRefresh.setValue(true);
        }
    }
}
