/*
 * Loads and deletes the user's orders filtered by orderStatus "1", publishing the list through
 * orderBeans for a screen to observe. getMyOrder's callback stops the pull-to-refresh, clears the
 * loading flag and sets loadingStatus before publishing the data or null. DeleteOrder sends a
 * signed request and, on success, calls getMyOrder again so the list reflects the removal.
 */
package com.weldemex.dawei.fragement.viewModel;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.OrderBean;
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

public class PaidViewMOdel extends BaseViewModel {
    /**
     * Latest list. It is null after any failed load, which also means the next getMyOrder runs
     * without the loading indicator.
     */
    public MutableLiveData<List<OrderBean>> orderBeans = new MutableLiveData<>();

    //获取已支付订单
    public void getMyOrder() {
        // Only refreshes of an already loaded list raise the loading indicator; a first load
        // relies on loadingStatus alone.
        if (orderBeans.getValue() != null) {
            _loadingEvent.setValue(true);
        }
        final Map<String, String> map = new HashMap<>();
        // Sends orderStatus "1" to the same endpoint that MyOrderViewMOdel queries with an empty
        // value.
        map.put("orderStatus", "1");
        Net.build2("https://student.school.example/online/app/myOrder/orderInfoList", map, new NetCallBack<Result<List<OrderBean>>>() {
            @Override
            public void myError(Call call, Exception e, int code) {
                pullDownRefresh.setValue(true);
                _loadingEvent.setValue(false);
                // Error code -132 maps to loadingStatus 1 and any other error code to 2. The list
                // is cleared either way.
                if (code == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
                ToastShow.err(DaweiApplication.get(), "获取拼订单信息失败");
                orderBeans.setValue(null);
            }

            @Override
            public void onResponse(Result<List<OrderBean>> response, int id) {
                pullDownRefresh.setValue(true);
                _loadingEvent.setValue(false);
                if (response == null) {
                    ToastShow.err(DaweiApplication.get(), "获取拼订单信息失败");
                    loadingStatus.setValue(2);
                    orderBeans.setValue(null);
                    return;
                }
                // Only the literal "false" marks a failure. An empty server message falls back to
                // the fixed toast text.
                if ("false".equals(response.getSuccess())) {
                    loadingStatus.setValue(2);
                    if (TextUtils.isEmpty(response.getMessage())) {
                        ToastShow.err(DaweiApplication.get(), "获取拼订单信息失败");
                    } else {
                        ToastShow.err(DaweiApplication.get(), response.getMessage());
                    }
                    orderBeans.setValue(null);
                    return;
                }
                List<OrderBean> beanList = response.getData();
                // Status 4 for a non-empty list and 3 for a null or empty one. For example, three
                // orders give status 4 and all three are published.
                if (beanList != null && beanList.size() > 0) {
                    loadingStatus.setValue(4);
                } else {
                    loadingStatus.setValue(3);
                }
                orderBeans.setValue(response.getData());
            }
        });
    }

    public void DeleteOrder(String orderId, String orderType) {
        _loadingEvent.setValue(true);
        final Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("orderType", orderType);
        // The md5 signature covers orderId and orderType plus a fixed key suffix. It is computed
        // before "signature" itself is added to the map.
        String sign = Base64Util.md5(Base64Util.createLinkString(map) + "YOUR_SIGN_PRIVATE_KEY");
        map.put("signature", sign);
        Net.build("https://student.school.example/online/app/myOrder/deleteOrder", map, new NetCallBack<Result<String>>() {
            @Override
            public void myError(Call call, Exception e, int code) {
                _loadingEvent.setValue(false);
                ToastShow.err(DaweiApplication.get(), "删除订单失败");
            }

            @Override
            public void onResponse(Result<String> response, int id) {
                _loadingEvent.setValue(false);
                if (response == null) {
                    ToastShow.err(DaweiApplication.get(), "删除订单失败");
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    if (TextUtils.isEmpty(response.getMessage())) {
                        ToastShow.err(DaweiApplication.get(), "删除订单失败");
                    } else {
                        ToastShow.err(DaweiApplication.get(), response.getMessage());
                    }
                    return;
                }
                // Reload after a successful delete; a failed delete leaves the current list
                // untouched.
                getMyOrder();
            }
        });
    }

    /**
     * No lifecycle handling in this override.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
