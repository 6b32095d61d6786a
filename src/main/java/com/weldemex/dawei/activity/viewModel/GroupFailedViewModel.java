/*
 * Backs the group-buy failed page with three requests that share one signing scheme and the
 * inherited loading flag: spellGroupDetails loads group details, CreateOrderGroup creates a group
 * order, and OrderPaymentResult checks that order's payment status. For payment the calls must run
 * in that order, since OrderPaymentResult reads the order id from groupPaymentBean, which only a
 * successful CreateOrderGroup fills. Each request raises _loadingEvent before sending and clears
 * it in both callbacks, and every failure path writes null or a failure text to the matching
 * LiveData so observers always see an outcome.
 */
package com.weldemex.dawei.activity.viewModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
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

public class GroupFailedViewModel extends BaseViewModel {

    /**
     * Set to null after any failed load, so observers must treat null as the failure case.
     */
    public MutableLiveData<SpellGroupDetailsBean> spellGroupDetails = new MutableLiveData<>();
    /**
     * Holds the created order; OrderPaymentResult needs it non-null, and a failed CreateOrderGroup
     * resets it to null.
     */
    public MutableLiveData<GroupPaymentBean> groupPaymentBean = new MutableLiveData<>();
    /**
     * Only the two literal strings "成功" and "失败" are ever written here, both by
     * OrderPaymentResult.
     */
    public MutableLiveData<String> orderPaymentResult = new MutableLiveData<>();

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }


    //获取拼团详细信息
    public void spellGroupDetails(String Id) {
        _loadingEvent.setValue(true);
        Map<String, String> map = new HashMap<>();
        map.put("id", Id);
        // Added after id and computed over the map at that point, so the signature covers only id.
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER"));
        Net.build("https://app.example/online/app/groupBooking/spellGroupDetails", map, new NetCallBack<Result<SpellGroupDetailsBean>>() {
            @Override
            public void onResponse(Result<SpellGroupDetailsBean> response, int id) {
                _loadingEvent.setValue(false);
                if (response == null) {
                    ToastShow.err(DaweiApplication.get(), "获取拼团信息失败");
                    spellGroupDetails.setValue(null);
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    // A null or empty server message falls back to the fixed failure text, so the
                    // toast is never blank.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        ToastShow.err(DaweiApplication.get(), "获取拼团信息失败");
                    } else {
                        ToastShow.err(DaweiApplication.get(), response.getMessage());
                    }
                    spellGroupDetails.setValue(null);
                    return;
                }
                spellGroupDetails.setValue(response.getData());
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                _loadingEvent.setValue(false);
                ToastShow.err(DaweiApplication.get(), "获取拼团信息失败");
                spellGroupDetails.setValue(null);
            }
        });
    }

    //创建订单(拼团)
    public void CreateOrderGroup(String Id, String ActuallyPaid, int typeOfPayment) {
        _loadingEvent.setValue(true);
        Map<String, String> map = new HashMap<>();
        map.put("id", Id);
        map.put("actuallyPaid", ActuallyPaid);
        // The int is turned into a string by concatenation, e.g. 2 becomes "2", because the map
        // holds only strings; tuxedoChannels is always "APP".
        map.put("typeOfPayment", "" + typeOfPayment);
        map.put("tuxedoChannels", "APP");
        // Signed over id, actuallyPaid, typeOfPayment and tuxedoChannels.
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER"));
        Net.build("https://app.example/online/app/groupBooking/createOrderCrew", map, new NetCallBack<Result<GroupPaymentBean>>() {
            @Override
            public void onResponse(Result<GroupPaymentBean> response, int id) {
                _loadingEvent.setValue(false);
                if (response == null) {
                    ToastShow.warn(DaweiApplication.get(), "创建订单失败！");
                    groupPaymentBean.setValue(null);
                    return;
                }
                // Unlike the details request, a success reply with null data also fails here,
                // since a null bean would make OrderPaymentResult stop at its guard.
                if ("false".equals(response.getSuccess()) || response.getData() == null) {
                    if (TextUtils.isEmpty(response.getMessage())) {
                        ToastShow.warn(DaweiApplication.get(), "创建订单失败！");
                    } else {
                        ToastShow.warn(DaweiApplication.get(), response.getMessage());
                    }
                    groupPaymentBean.setValue(null);
                    return;
                }
                groupPaymentBean.setValue(response.getData());
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                _loadingEvent.setValue(false);
                ToastShow.warn(DaweiApplication.get(), "创建订单失败！");
                groupPaymentBean.setValue(null);
            }
        });
    }

    //订单支付结果获取
    public void OrderPaymentResult() {
        // Guards calls made before a successful CreateOrderGroup; it returns before the loading
        // flag is raised, so there is nothing to clear.
        if (groupPaymentBean.getValue() == null) {
            ToastShow.warn(DaweiApplication.get(), "数据异常！");
            return;
        }
        _loadingEvent.setValue(true);
        Map<String, String> map = new HashMap<>();
        String orderId = groupPaymentBean.getValue().getOrderId();
        map.put("orderId", orderId);
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER"));
        Net.build("https://app.example/online/app/activity/getPaymentStatus", map, new NetCallBack<Result<String>>() {
            @Override
            public void onResponse(Result<String> response, int id) {
                _loadingEvent.setValue(false);
                if (response == null) {
                    orderPaymentResult.setValue("失败");
                    ToastShow.warn(DaweiApplication.get(), "订单支付失败");
                    return;
                }
                // Only an explicit "false" means unpaid; any other success value, including null,
                // records "成功".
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

            @Override
            public void myError(Call call, Exception e, int id) {
                _loadingEvent.setValue(false);
                // Transport errors record "失败" without a toast, unlike the other two failure
                // paths.
                orderPaymentResult.setValue("失败");
            }
        });
    }
}
