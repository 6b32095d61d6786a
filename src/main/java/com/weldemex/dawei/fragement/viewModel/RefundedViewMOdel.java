/*
 * Loads the order list filtered by orderStatus "2" and lets the caller delete one order,
 * publishing each outcome through LiveData. On every outcome, getMyOrder sets pullDownRefresh to
 * true, clears _loadingEvent, and writes a loadingStatus code along with the list, which is null
 * on any failure. DeleteOrder sends a signed request and calls getMyOrder again when the server
 * does not report failure, so orderBeans reflects the removal. All callbacks use
 * LiveData.setValue, which is allowed only on the main thread, so they rely on Net delivering them
 * there.
 */
package com.weldemex.dawei.fragement.viewModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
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

public class RefundedViewMOdel extends BaseViewModel {
    /**
     * Holds the last fetched list. It is null before the first fetch and after any failed one, and
     * getMyOrder uses that to decide whether to show the loading indicator.
     */
    public MutableLiveData<List<OrderBean>> orderBeans = new MutableLiveData<>();

    public void getMyOrder() {
        // The loading indicator is shown only on a refresh, when a list is already held; the first
        // fetch, with orderBeans still null, skips it.
        if (orderBeans.getValue() != null) {
            _loadingEvent.setValue(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put("orderStatus", "2");
        Net.build2("https://student.example/online/app/myOrder/orderInfoList", map, new NetCallBack<Result<List<OrderBean>>>() {
            @Override
            public void myError(Call call, Exception e, int errorCode) {
                pullDownRefresh.setValue(true);
                _loadingEvent.setValue(false);
                // Error code -132 maps to loadingStatus 1 and every other code to 2, so observers
                // can tell these failures apart.
                if (errorCode == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
                ToastShow.err(DaweiApplication.get(), "获取拼订单信息失败");
                orderBeans.setValue(null);
            }

            @Override
            public void onResponse(Result<List<OrderBean>> result, int code) {
                pullDownRefresh.setValue(true);
                _loadingEvent.setValue(false);
                // A null result is handled like a failure: status 2, an error toast and a cleared
                // list.
                if (result == null) {
                    ToastShow.err(DaweiApplication.get(), "获取拼订单信息失败");
                    loadingStatus.setValue(2);
                    orderBeans.setValue(null);
                    return;
                }
                // Only the exact string "false" counts as failure; a null or any other success
                // value falls through and the data is accepted. The server message is shown when
                // present, else the fixed text.
                if ("false".equals(result.getSuccess())) {
                    loadingStatus.setValue(2);
                    if (TextUtils.isEmpty(result.getMessage())) {
                        ToastShow.err(DaweiApplication.get(), "获取拼订单信息失败");
                    } else {
                        ToastShow.err(DaweiApplication.get(), result.getMessage());
                    }
                    orderBeans.setValue(null);
                    return;
                }
                List<OrderBean> data = result.getData();
                // A non-empty list gives status 4, and an empty or null one gives 3; for example,
                // data of size 0 yields 3 and orderBeans becomes that empty list.
                if ( data!= null && data.size() > 0) {
                    loadingStatus.setValue(4);
                } else {
                    loadingStatus.setValue(3);
                }
                orderBeans.setValue(data);
            }
        });
    }

    public void DeleteOrder(String orderId, String orderType) {
        _loadingEvent.setValue(true);
        Map map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("orderType", orderType);
        // The signature is the MD5 of the link string built from orderId and orderType followed by
        // a fixed string; it must be computed before signature itself is put into the map, or the
        // signed text would include it.
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_PRIVATE_KEY_PLACEHOLDER"));
        Net.build("https://student.example/online/app/myOrder/deleteOrder", map, new NetCallBack<Result<String>>() {
            @Override
            public void myError(Call call, Exception e, int errorCode) {
                _loadingEvent.setValue(false);
                ToastShow.err(DaweiApplication.get(), "删除订单失败");
            }

            @Override
            public void onResponse(Result<String> result, int code) {
                _loadingEvent.setValue(false);
                if (result == null) {
                    ToastShow.err(DaweiApplication.get(), "删除订单失败");
                    return;
                }
                if ("false".equals(result.getSuccess())) {
                    if (TextUtils.isEmpty(result.getMessage())) {
                        ToastShow.err(DaweiApplication.get(), "删除订单失败");
                    } else {
                        ToastShow.err(DaweiApplication.get(), result.getMessage());
                    }
                    return;
                }
                // A successful delete refetches the list, which shows the loading indicator again
                // if a list is held.
                getMyOrder();
            }
        });
    }

    /**
     * Lifecycle events are ignored here.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }
}
