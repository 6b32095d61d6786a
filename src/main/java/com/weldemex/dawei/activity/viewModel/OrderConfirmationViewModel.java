/*
 * Drives a group-buy confirmation flow in three steps that share state through live data.
 * spellGroupDetails loads the group for display. CreateOrderGroup creates a crew order and stores
 * the returned payment bean in groupPaymentBean. OrderPaymentResult reads that bean's order id to
 * query payment status and publishes a success or failure string. Every request signs its map by
 * hashing the joined string plus a fixed suffix and then adding the hash as the signature
 * parameter. Order matters: OrderPaymentResult refuses to run until CreateOrderGroup has stored a
 * non-null bean.
 */
package com.weldemex.dawei.activity.viewModel;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.GroupPaymentBean;
import com.weldemex.dawei.bean.SpellGroupDetailsBean;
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

public class OrderConfirmationViewModel extends BaseViewModel {

    /**
     * Set to null after any failure, so observers can treat null as "no group to show".
     */
    public MutableLiveData<SpellGroupDetailsBean> spellGroupDetails = new MutableLiveData<>();

    /**
     * Holds the created order and is read back by OrderPaymentResult. Clearing it on a failed
     * creation therefore also blocks the later status check.
     */
    public MutableLiveData<GroupPaymentBean> groupPaymentBean = new MutableLiveData<>();

    /**
     * Receives one of two fixed strings from OrderPaymentResult, meaning success or failure.
     */
    public MutableLiveData<String> orderPaymentResult = new MutableLiveData<>();

    /**
     * 获取拼团信息
     */
    public void spellGroupDetails(String id) {
        _loadingEvent.setValue(true);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Hashes the id-only map; the signature is put in afterwards so it is not part of its own
        // input.
        String linkString = Base64Util.createLinkString(map);
        linkString += "SIGN_PRIVATE_KEY_PLACEHOLDER";
        String md5 = Base64Util.md5(linkString);
        map.put("signature", md5);
        Net.build("https://api.example/online/app/groupBooking/spellGroupDetails", map, new NetCallBack<Result<SpellGroupDetailsBean>>() {
            @Override
            public void onResponse(Result<SpellGroupDetailsBean> spellGroupDetailsBeanResult, int i) {
                _loadingEvent.setValue(false);
                // On both callbacks this sets pullDownRefresh to false, not true.
                pullDownRefresh.setValue(false);
                if (spellGroupDetailsBeanResult == null) {
                    ToastShow.err(DaweiApplication.get(), "获取拼团信息失败");
                    spellGroupDetails.setValue(null);
                } else if ("false".equals(spellGroupDetailsBeanResult.getSuccess())) {
                    // Falls back to a generic failure message when the server sends an empty one.
                    if (TextUtils.isEmpty(spellGroupDetailsBeanResult.getMessage())) {
                        ToastShow.err(DaweiApplication.get(), "获取拼团信息失败");
                    } else {
                        ToastShow.err(DaweiApplication.get(), spellGroupDetailsBeanResult.getMessage());
                    }
                    spellGroupDetails.setValue(null);
                } else {
                    spellGroupDetails.setValue(spellGroupDetailsBeanResult.getData());
                }
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                _loadingEvent.setValue(false);
                pullDownRefresh.setValue(false);
                ToastShow.err(DaweiApplication.get(), "获取拼团信息失败");
                spellGroupDetails.setValue(null);
            }
        });
    }

    /**
     * 创建订单
     * @param typeOfPayment 支付方式
     */
    public void CreateOrderGroup(String id, String actuallyPaid, int typeOfPayment) {
        _loadingEvent.setValue(true);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("actuallyPaid", actuallyPaid);
        // typeOfPayment is sent as its decimal text, so 2 becomes "2"; tuxedoChannels is fixed to
        // APP.
        map.put("typeOfPayment", typeOfPayment + "");
        map.put("tuxedoChannels", "APP");
        // All four parameters go into the signed string.
        String linkString = Base64Util.createLinkString(map);
        linkString += "SIGN_PRIVATE_KEY_PLACEHOLDER";
        String md5 = Base64Util.md5(linkString);
        map.put("signature", md5);
        Net.build("https://api.example/online/app/groupBooking/createOrderCrew", map, new NetCallBack<Result<GroupPaymentBean>>() {
            @Override
            public void onResponse(Result<GroupPaymentBean> groupPaymentBeanResult, int i) {
                _loadingEvent.setValue(false);

                // Success needs both a success value other than "false" and non-null data. A
                // successful reply without data falls through to the failure branch and its
                // message toast.
                if (groupPaymentBeanResult == null) {
                    ToastShow.warn(DaweiApplication.get(), "创建订单失败！");
                    groupPaymentBean.setValue(null);
                } else if (!"false".equals(groupPaymentBeanResult.getSuccess())
                        && groupPaymentBeanResult.getData() != null) {
                    groupPaymentBean.setValue(groupPaymentBeanResult.getData());
                } else {
                    if (TextUtils.isEmpty(groupPaymentBeanResult.getMessage())) {
                        ToastShow.warn(DaweiApplication.get(), "创建订单失败！");
                    } else {
                        ToastShow.warn(DaweiApplication.get(), groupPaymentBeanResult.getMessage());
                    }

                    groupPaymentBean.setValue(null);
                }
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                _loadingEvent.setValue(false);
                ToastShow.warn(DaweiApplication.get(), "创建订单失败！");
                groupPaymentBean.setValue(null);
            }
        });
    }


    /**
     * 检查订单支付状态
     */
    public void OrderPaymentResult() {
        // Precondition: CreateOrderGroup must have published a non-null bean. Otherwise only a
        // warning is shown and no request is made.
        if (groupPaymentBean.getValue() == null) {
            ToastShow.warn(DaweiApplication.get(), "数据异常！");
            return;
        }

        _loadingEvent.setValue(true);

        Map<String, String> map = new HashMap<>();
        // The order id comes from the stored payment bean, not from the id that was passed to
        // CreateOrderGroup.
        map.put("orderId", groupPaymentBean.getValue().getOrderId());
        String linkString = Base64Util.createLinkString(map);
        linkString += "SIGN_PRIVATE_KEY_PLACEHOLDER";
        String md5 = Base64Util.md5(linkString);
        map.put("signature", md5);
        Net.build("https://api.example/online/app/activity/getPaymentStatus", map, new NetCallBack<Result<String>>() {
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
                    // Any success value other than "false", including null, counts as paid; the
                    // returned data string is not inspected.
                    orderPaymentResult.setValue("成功");
                }
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                _loadingEvent.setValue(false);
                // Network errors publish failure without showing a toast.
                orderPaymentResult.setValue("失败");
            }
        });
    }


    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }
}
