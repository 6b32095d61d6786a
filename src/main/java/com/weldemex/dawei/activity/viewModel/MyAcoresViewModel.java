/*
 * Loads a user's points for one month. getPointsInformation turns the year and month into a date
 * key, signs it and posts it. The callback then publishes the balance to totalPoints and the
 * month's entries to pointsData. Both callbacks also set pullDownRefresh and a numeric
 * loadingStatus. Every path that yields no rows sets pointsData to null, so observers never keep
 * an old list.
 */
package com.weldemex.dawei.activity.viewModel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.DatalistBean;
import com.weldemex.dawei.bean.PointsInformationBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyAcoresViewModel extends BaseViewModel {

    /**
     * Balance as text. It is only written when a successful response carries data, so a failed
     * request leaves the previous value in place.
     */
    public MutableLiveData<String> totalPoints = new MutableLiveData<>();

    public MutableLiveData<List<DatalistBean>> pointsData = new MutableLiveData<>();

    public void getPointsInformation(int year, int month) {

        // A zero year is the only input rejected here; month is not range-checked.
        if (year == 0) {
            ToastShow.warn(DaweiApplication.get(), "请求数据异常！");
            return;
        }
        String date = year + "-" + month;
        // Pads one-digit months: month 5 of year Y gives "Y-05", while month 11 gives "Y-11".
        if (month < 10) {
            date = year + "-0" + month;
        }
        Map<String, String> map = new HashMap<>();
        map.put("date", date);
        // The hash is computed before the signature entry is put into the map, so it covers only
        // the date. Adding the entry earlier would change the hashed string.
        String linkString = Base64Util.createLinkString(map);
        linkString += "SIGN_PRIVATE_KEY_PLACEHOLDER";
        String md5 = Base64Util.md5(linkString);
        map.put("signature", md5);
        Net.build2("https://api.example/online/app/Integral/queryInfo", map, new NetCallBack<Result<PointsInformationBean>>() {
            @Override
            public void onResponse(Result<PointsInformationBean> pointsInformationBeanResult, int i) {
                pullDownRefresh.setValue(true);
                if (pointsInformationBeanResult == null) {
                    ToastShow.err(DaweiApplication.get(), "获取积分信息失败");
                    pointsData.setValue(null);
                    loadingStatus.setValue(2);
                } else if ("false".equals(pointsInformationBeanResult.getSuccess())) {
                    ToastShow.err(DaweiApplication.get(), pointsInformationBeanResult.getMessage());
                    pointsData.setValue(null);
                    loadingStatus.setValue(2);
                } else {
                    // A success with a body publishes the balance even when the list is empty.
                    // loadingStatus becomes 4 only for a non-empty list and 3 otherwise, which is
                    // also the status when data is null.
                    if (pointsInformationBeanResult.getData() != null) {
                        totalPoints.setValue("" + pointsInformationBeanResult.getData().getBalance());
                        List<DatalistBean> datalist = pointsInformationBeanResult.getData().getDatalist();
                        if (datalist != null && datalist.size() > 0) {
                            pointsData.setValue(datalist);
                            loadingStatus.setValue(4);
                        } else {
                            pointsData.setValue(null);
                            loadingStatus.setValue(3);
                        }
                    } else {
                        pointsData.setValue(null);
                        loadingStatus.setValue(3);
                    }
                }
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                pullDownRefresh.setValue(true);
                pointsData.setValue(null);
                // Error code -132 gets loadingStatus 1; any other error gets 2.
                if (i == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }

}
