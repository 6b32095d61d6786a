/*
 * Retries payment for a group-booking order in two steps. CreateOrderGroup sends a signed order
 * request and stores the returned bean in groupPaymentBean. OrderPaymentResult then reads that
 * bean's order id, asks for the payment status and publishes "成功" (success) or "失败" (failure) to
 * orderPaymentResult. The second call only sends a request after the first has stored a non-null
 * bean, so it must run after a successful creation. Both requests raise _loadingEvent before
 * sending and lower it in each callback. Each failed response writes null or "失败", so observers
 * learn that the request ended.
 */
package com.weldemex.dawei.activity.viewModel;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.GroupPaymentBean;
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

public class PaymentFailedViewModel extends BaseViewModel {

    /**
     * Holds the created order. It is set to null after any failed creation, which makes
     * OrderPaymentResult stop with a warning instead of sending.
     */
    public MutableLiveData<GroupPaymentBean> groupPaymentBean = new MutableLiveData<>();
    public MutableLiveData<String> orderPaymentResult = new MutableLiveData<>();

    /**
     * 创建拼团订单
     */
    public void CreateOrderGroup(String id, String actuallyPaid, int typeOfPayment) {
        _loadingEvent.setValue(true);
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        data.put("actuallyPaid", actuallyPaid);
        data.put("typeOfPayment", "" + typeOfPayment);
        data.put("tuxedoChannels", "APP");
        // The signature is added last so it is not part of its own input. The MD5 covers the link
        // string of the four fields above plus a fixed suffix, so adding or renaming a field
        // changes the signature.
        data.put("signature", Base64Util.md5(Base64Util.createLinkString(data) + "SIGN_SECRET_PLACEHOLDER"));
        Net.build("https://api.example/online/app/groupBooking/createOrderCrew", data, new NetCallBack<Result<GroupPaymentBean>>() {
            @Override
            public void myError(Call call, Exception e, int code) {
                _loadingEvent.setValue(false);
                ToastShow.warn(DaweiApplication.get(), "创建订单失败！");
                groupPaymentBean.setValue(null);
            }

            @Override
            public void onResponse(Result<GroupPaymentBean> response, int code) {
                _loadingEvent.setValue(false);
                if (response == null) {
                    ToastShow.warn(DaweiApplication.get(), "创建订单失败！");
                    groupPaymentBean.setValue(null);
                    return;
                }
                // The call counts as failed when success is the string "false" or no data came
                // back; any other success value with data counts as success. The server message is
                // shown when present, otherwise the generic "创建订单失败！" text.
                if ("false".equals(response.getSuccess()) || response.getData() == null) {
                    if (TextUtils.isEmpty(response.getMessage())) {
                        ToastShow.warn(DaweiApplication.get(), "创建订单失败！");
                    } else {
                        ToastShow.warn(DaweiApplication.get(), response.getMessage());
                    }
                    groupPaymentBean.setValue(null);
                } else {
                    groupPaymentBean.setValue(response.getData());
                }
            }
        });
    }

    /**
     * 拼团订单支付结果
     */
    public void OrderPaymentResult() {
        // Requires an order from CreateOrderGroup. Without one, no request is sent and the loading
        // flag is never raised.
        if (groupPaymentBean.getValue() == null) {
            ToastShow.warn(DaweiApplication.get(), "数据异常！");
            return;
        }
        _loadingEvent.setValue(true);
        Map<String, String> data = new HashMap<>();
        data.put("orderId", groupPaymentBean.getValue().getOrderId());
        data.put("signature", Base64Util.md5(Base64Util.createLinkString(data) + "SIGN_SECRET_PLACEHOLDER"));
        Net.build("https://api.example/online/app/activity/getPaymentStatus", data, new NetCallBack<Result<String>>() {
            @Override
            public void myError(Call call, Exception e, int code) {
                _loadingEvent.setValue(false);
                orderPaymentResult.setValue("失败");
            }

            @Override
            public void onResponse(Result<String> response, int code) {
                _loadingEvent.setValue(false);
                if (response == null) {
                    orderPaymentResult.setValue("失败");
                    ToastShow.warn(DaweiApplication.get(), "订单支付失败");
                    return;
                }
                // Only an explicit "false" counts as failure here. A response with any other
                // success value, even with null data, is reported as "成功".
                if ("false".equals(response.getSuccess())) {
                    orderPaymentResult.setValue("失败");
                    if (TextUtils.isEmpty(response.getMessage())) {
                        ToastShow.warn(DaweiApplication.get(), "订单支付失败");
                    } else {
                        ToastShow.warn(DaweiApplication.get(), response.getMessage());
                    }
                } else {
                    orderPaymentResult.setValue("成功");
                }
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
