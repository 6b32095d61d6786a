/*
 * Backs an order details screen. getOrderDetails loads one order, publishing it to orderDetails
 * and a one-line shipping address to address. payOrder requests payment and publishes the nested
 * payment order info from the reply. OrderPaymentResult asks the server whether the order was
 * paid. The current orderStatus value, which starts at 0, is sent with every details request, so
 * changing it before a reload changes the query. Only OrderPaymentResult signs its parameters; the
 * other two post the plain map through Net.build2.
 */
package com.weldemex.dawei.activity.viewModel;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.AddressEntityBean;
import com.weldemex.dawei.bean.GroupPaymentBean;
import com.weldemex.dawei.bean.OrderDetailsBean;
import com.weldemex.dawei.bean.WeiXingZiFu;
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

public class OrderDetailsViewModel extends BaseViewModel {

    public MutableLiveData<String> title = new MutableLiveData<>();

    public MutableLiveData<OrderDetailsBean> orderDetails = new MutableLiveData<>();

    /**
     * Starts at 0 and is never changed in this class; getOrderDetails sends whatever value it
     * holds.
     */
    public MutableLiveData<Integer> orderStatus = new MutableLiveData<>(0);

    public MutableLiveData<String> address = new MutableLiveData<>();  // 地址

    public MutableLiveData<WeiXingZiFu> weiXingZiFu = new MutableLiveData<>();  // 微信支付

    public MutableLiveData<String> orderPaymentResult = new MutableLiveData<>();  // 支付结果

    /**
     * 获取订单详情
     */
    public void getOrderDetails(String orderId, int orderType) {
        // The blocking loader appears only on reloads, once an order is already published; the
        // first load shows none.
        if (orderDetails.getValue() != null) {
            _loadingEvent.setValue(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // Converted through string concatenation, so the initial 0 is sent as "0".
        map.put("orderStatus", orderStatus.getValue() + "");
        map.put("orderType", orderType + "");
        Net.build2("https://api.example/online/app/myOrder/orderParticulars", map, new NetCallBack<Result<OrderDetailsBean>>() {
            @Override
            public void onResponse(Result<OrderDetailsBean> orderDetailsBeanResult, int i) {
                pullDownRefresh.setValue(true);
                _loadingEvent.setValue(false);
                if (orderDetailsBeanResult == null) {
                    ToastShow.err(DaweiApplication.get(), "获取拼订单信息失败");
                    loadingStatus.setValue(2);
                    orderDetails.setValue(null);
                    address.setValue(null);
                } else if ("false".equals(orderDetailsBeanResult.getSuccess())) {
                    loadingStatus.setValue(2);
                    if (TextUtils.isEmpty(orderDetailsBeanResult.getMessage())) {
                        ToastShow.err(DaweiApplication.get(), "获取拼订单信息失败");
                    } else {
                        ToastShow.err(DaweiApplication.get(), orderDetailsBeanResult.getMessage());
                    }
                    orderDetails.setValue(null);
                    address.setValue(null);
                } else {
                    OrderDetailsBean data = orderDetailsBeanResult.getData();
                    // A successful reply without data gives status 3 and clears address.
                    // orderDetails is then set to that null below.
                    if (data == null) {
                        loadingStatus.setValue(3);
                        address.setValue(null);
                    } else {
                        loadingStatus.setValue(4);

                        // 地址
                        AddressEntityBean addressEntityBean = data.getAddressEntity();
                        if (addressEntityBean != null) {
                            // Area and street are joined with no separator, then phone and name
                            // follow after single spaces. For example, area A, street B, phone P
                            // and name N give "AB P N".
                            address.setValue(addressEntityBean.getConsigneeArea() + addressEntityBean.getConsigneeAddress() + " " +
                                    addressEntityBean.getConsigneePhone() + " " +
                                    addressEntityBean.getConsigneeName());
                        } else {
                            address.setValue(null);
                        }
                    }
                    // Runs for both the null-data and non-null-data branches.
                    orderDetails.setValue(orderDetailsBeanResult.getData());
                }
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                pullDownRefresh.setValue(true);
                _loadingEvent.setValue(false);
                address.setValue(null);
                // Code -132 gives status 1 and other errors give 2; the failure toast is shown in
                // both cases.
                if (i == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
                ToastShow.err(DaweiApplication.get(), "获取拼订单信息失败");
                orderDetails.setValue(null);
            }
        });
    }


    /**
     * 支付
     *
     * @param orderId   订单Id
     * @param orderType 订单类型
     */
    public void payOrder(String orderId, String orderType) {
        _loadingEvent.setValue(true);
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("orderType", orderType);
        // Sent unsigned, with a fixed APP channel and an empty openId.
        map.put("tuxedoChannels", "APP");
        map.put("openId", "");
        Net.build2("https://api.example/online/app/myOrder/payment", map, new NetCallBack<Result<GroupPaymentBean>>() {
            @Override
            public void onResponse(Result<GroupPaymentBean> groupPaymentBeanResult, int i) {
                _loadingEvent.setValue(false);
                if (groupPaymentBeanResult == null) {
                    ToastShow.err(DaweiApplication.get(), "支付失败");
                    weiXingZiFu.setValue(null);
                } else if ("false".equals(groupPaymentBeanResult.getSuccess())) {
                    if (TextUtils.isEmpty(groupPaymentBeanResult.getMessage())) {
                        ToastShow.err(DaweiApplication.get(), "支付失败");
                    } else {
                        ToastShow.err(DaweiApplication.get(), groupPaymentBeanResult.getMessage());
                    }
                    weiXingZiFu.setValue(null);
                } else {
                    // Even a successful reply needs a body: a null body is treated as a payment
                    // failure. Otherwise the published value is the body's wxOrderInfo.
                    GroupPaymentBean data = groupPaymentBeanResult.getData();
                    if (data == null) {
                        ToastShow.err(DaweiApplication.get(), "支付失败");
                        weiXingZiFu.setValue(null);
                    } else {
                        weiXingZiFu.setValue(data.getWxOrderInfo());
                    }
                }
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                _loadingEvent.setValue(false);
                ToastShow.err(DaweiApplication.get(), "支付失败");
                weiXingZiFu.setValue(null);
            }
        });
    }

    /**
     * 检查订单支付状态
     */
    public void OrderPaymentResult(String orderId, String orderType) {
        _loadingEvent.setValue(true);

        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("orderType", orderType);
        // Signed over orderId and orderType only; the signature entry is added after hashing.
        String linkString = Base64Util.createLinkString(map);
        linkString += "SIGN_PRIVATE_KEY_PLACEHOLDER";
        String md5 = Base64Util.md5(linkString);
        map.put("signature", md5);
        Net.build("https://api.example/online/app/myOrder/getOrderPaymentStatus", map, new NetCallBack<Result<String>>() {
            @Override
            public void onResponse(Result<String> stringResult, int i) {
                _loadingEvent.setValue(false);
                if (stringResult == null) {
                    orderPaymentResult.setValue("失败");
                    ToastShow.warn(DaweiApplication.get(), "订单支付失败");
                } else if ("false".equals(stringResult.getSuccess())) {
                    orderPaymentResult.setValue("失败");
                    if (TextUtils.isEmpty(stringResult.getMessage())) {
                        ToastShow.warn(DaweiApplication.get(), "订单支付失败");
                    } else {
                        ToastShow.warn(DaweiApplication.get(), stringResult.getMessage());
                    }
                } else {
                    // Any success value other than "false" publishes success; the data string is
                    // ignored.
                    orderPaymentResult.setValue("成功");
                }
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                _loadingEvent.setValue(false);
                // Errors publish failure silently, without a toast.
                orderPaymentResult.setValue("失败");
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }

}
