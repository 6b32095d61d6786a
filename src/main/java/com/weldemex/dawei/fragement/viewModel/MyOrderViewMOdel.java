/*
 * Fetches, deletes and pays for the user's orders, and checks payment status, publishing each
 * outcome through LiveData fields for a screen to observe. Each public method builds a form map
 * and sends it through Net. Its NetCallBack first clears the loading flag, then branches on three
 * cases: a null response, a success field equal to "false", or success. getMyOrder asks for the
 * unfiltered list. DeleteOrder calls getMyOrder again after a successful delete, so the removed
 * order drops out of orderBeans without a separate call. _loadingEvent, loadingStatus and
 * pullDownRefresh are inherited, not declared here.
 */
package com.weldemex.dawei.fragement.viewModel;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.GroupPaymentBean;
import com.weldemex.dawei.bean.OrderBean;
import com.weldemex.dawei.bean.WeiXingZiFu;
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

public class MyOrderViewMOdel extends BaseViewModel {
    /**
     * Latest order list. Every failure path sets it to null, and that also decides whether the
     * next getMyOrder raises the loading indicator.
     */
    public MutableLiveData<List<OrderBean>> orderBeans = new MutableLiveData<>();
    /**
     * Receives the WeiXingZiFu payload from payOrder, or null when the request fails or carries no
     * data.
     */
    public MutableLiveData<WeiXingZiFu> weiXingZiFu = new MutableLiveData<>();
    /**
     * Only ever set to the literal strings "成功" or "失败", so observers must compare against exactly
     * those values.
     */
    public MutableLiveData<String> orderPaymentResult = new MutableLiveData<>();


    //获取订单
    public void getMyOrder() {
        // The loading indicator is raised only when a list is already loaded. A first load, or a
        // load after a failure nulled the list, relies on loadingStatus alone.
        if (orderBeans.getValue() != null) {
            _loadingEvent.setValue(true);
        }
        final Map<String, String> map = new HashMap<>();
        // An empty orderStatus requests the unfiltered list, while PaidViewMOdel sends "1" to the
        // same endpoint.
        map.put("orderStatus", "");
        Net.build2("https://student.school.example/online/app/myOrder/orderInfoList", map, new NetCallBack<Result<List<OrderBean>>>() {
            @Override
            public void myError(Call call, Exception e, int code) {
                // A network error ends the pull-to-refresh and sets loadingStatus to 1 for code
                // -132 or to 2 for any other code, then clears the list.
                pullDownRefresh.setValue(true);
                _loadingEvent.setValue(false);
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
                // Only the exact string "false" counts as a server failure; a null or any other
                // success value falls through to the data branch. An empty message falls back to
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
                // A response with two orders sets status 4 and publishes both. A null or empty
                // list sets status 3 and is still published as is.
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
        // The signature is an md5 of the map's link string with a fixed key appended. It is
        // computed before "signature" is put into the map, so it covers only orderId and
        // orderType.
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
                // On success the full list is reloaded. A failed delete leaves orderBeans
                // unchanged.
                getMyOrder();
            }
        });
    }

    //去支付
    public void payOrder(String orderId, String orderType) {
        _loadingEvent.setValue(true);
        final Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("orderType", orderType);
        // The payment request goes through build2 without a signature, like getMyOrder, with the
        // channel fixed to "APP".
        map.put("tuxedoChannels", "APP");
        map.put("openId", "");
        Net.build2("https://student.school.example/online/app/myOrder/payment", map, new NetCallBack<Result<GroupPaymentBean>>() {
            @Override
            public void myError(Call call, Exception e, int code) {
                _loadingEvent.setValue(false);
                ToastShow.err(DaweiApplication.get(), "支付失败");
                weiXingZiFu.setValue(null);
            }

            @Override
            public void onResponse(Result<GroupPaymentBean> response, int id) {
                _loadingEvent.setValue(false);
                if (response == null) {
                    ToastShow.err(DaweiApplication.get(), "支付失败");
                    weiXingZiFu.setValue(null);
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    if (TextUtils.isEmpty(response.getMessage())) {
                        ToastShow.err(DaweiApplication.get(), "支付失败");
                    } else {
                        ToastShow.err(DaweiApplication.get(), response.getMessage());
                    }
                    weiXingZiFu.setValue(null);
                    return;
                }
                // Only the wxOrderInfo part is published. A missing data object also publishes
                // null, so observers cannot tell it apart from a failure.
                weiXingZiFu.setValue(response.getData() == null ? null : response.getData().getWxOrderInfo());
            }
        });
    }

    //支付结果
    public void OrderPaymentResult(String orderId, String orderType) {
        _loadingEvent.setValue(true);
        final Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("orderType", orderType);
        // Signed the same way as DeleteOrder, over orderId and orderType only.
        String sign = Base64Util.md5(Base64Util.createLinkString(map) + "YOUR_SIGN_PRIVATE_KEY");
        map.put("signature", sign);
        Net.build("https://student.school.example/online/app/myOrder/getOrderPaymentStatus", map, new NetCallBack<Result<String>>() {
            @Override
            public void myError(Call call, Exception e, int code) {
                // A network error reports "失败" without a toast, unlike the response failures
                // below, which also show a warning.
                _loadingEvent.setValue(false);
                orderPaymentResult.setValue("失败");
            }

            @Override
            public void onResponse(Result<String> response, int id) {
                _loadingEvent.setValue(false);
                if (response == null) {
                    orderPaymentResult.setValue("失败");
                    ToastShow.warn(DaweiApplication.get(), "订单支付失败");
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    orderPaymentResult.setValue("失败");
                    if (TextUtils.isEmpty(response.getMessage())) {
                        ToastShow.warn(DaweiApplication.get(), "订单支付失败");
                    } else {
                        ToastShow.warn(DaweiApplication.get(), response.getMessage());
                    }
                    return;
                }
                orderPaymentResult.setValue("成功");
            }
        });
    }

    /**
     * This override does nothing with lifecycle events.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
