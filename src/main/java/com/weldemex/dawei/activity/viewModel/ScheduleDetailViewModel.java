/*
 * Fetches one class's course details by class id with a signed request. The next scheduled session
 * is formatted as weekday plus start and end time into mClassTime. The curriculum list is handed
 * straight to the adapter the caller passes in. An error callback, a null result or missing data
 * leaves every value and the adapter unchanged.
 */
package com.weldemex.dawei.activity.viewModel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.adapter.ClassDateAdapter;
import com.weldemex.dawei.bean.KebiaoDetailBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.utils.Base64Util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ScheduleDetailViewModel extends BaseViewModel {

    public MutableLiveData<String> mImageUrl = new MutableLiveData<>();
    public MutableLiveData<String> mCourseName = new MutableLiveData<>();
    public MutableLiveData<String> mClassTime = new MutableLiveData<>();
    /**
     * Weekday labels indexed by weekTime minus one: weekTime 1 gives 每周一 (every Monday), and 7
     * gives 每周天 (every Sunday).
     */
    private String[] WEEK = new String[] {
            "每周一", "每周二", "每周三", "每周四", "每周五", "每周六", "每周天"
    };

    public void getCourseAllTopicData(String classId, ClassDateAdapter adapter) {
        Map<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("signature", Base64Util.md5(Base64Util.createLinkString(params) + "SIGN_SECRET_PLACEHOLDER"));
        Net.build("https://api.example/online/app/course/center/details", params, new NetCallBack<Result<KebiaoDetailBean>>() {
            @Override
            public void myError(Call call, Exception e, int code) {

            }

            @Override
            public void onResponse(Result<KebiaoDetailBean> result, int code) {
                if (result == null || result.getData() == null) return;
                KebiaoDetailBean bean = result.getData();
                if (bean.getNextClassSchedule() != null) {
                    // weekTime arrives as a string. For example, "3" with times 09:00 and 10:30
                    // produces 每周三   09:00-10:30, with three spaces before the time range.
                    int  week = Integer.parseInt(bean.getNextClassSchedule().getWeekTime());
                    KebiaoDetailBean.NextClassScheduleBean dataBean = bean.getNextClassSchedule();
                    mClassTime.setValue(WEEK[week - 1] + "   " + dataBean.getStartTime() + "-" + dataBean.getEndTime());
                }
                if (bean.getCurriculumModels() != null) {
                    // The list reaches the caller's adapter directly, not through LiveData. A null
                    // list leaves the adapter's current data in place.
                    adapter.setNewData(bean.getCurriculumModels());
                }
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
