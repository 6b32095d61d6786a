/*
 * Drives a group-booking event screen in three steps: getEventDetails loads the event,
 * CreateOrderGroup creates an order for it, and OrderPaymentResult queries that order's payment
 * status. The order step stores its response in groupPaymentBean, which the status step reads, so
 * OrderPaymentResult needs a prior successful CreateOrderGroup. Outcomes reach the view through
 * LiveData: the event or null, the order or null, and a fixed success or failure string. The
 * shared loading and status fields from the base class are also updated.
 */
package com.weldemex.dawei.activity.viewModel;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.EventDetailsBean;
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

public class EventDetailsViewModel extends BaseViewModel {

    public MutableLiveData<EventDetailsBean> eventDetails = new MutableLiveData<>();
    public MutableLiveData<GroupPaymentBean> groupPaymentBean = new MutableLiveData<>();
    /**
     * Set only to one of two fixed strings, one for a failed order and one for a paid order.
     */
    public MutableLiveData<String> orderPaymentResult = new MutableLiveData<>();


    public void getEventDetails(String eventId) {
        // The loading indicator is shown only when details are already present, that is on a
        // reload; the first load shows none.
        if (eventDetails.getValue() != null) {
            _loadingEvent.setValue(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", eventId);
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "YOUR_SIGN_SALT"));

        Net.build("https://api.school.example/online/app/groupBooking/groupBookingInfo", map, new NetCallBack<Result<EventDetailsBean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                // On failure the details are cleared, and loadingStatus becomes 1 for the
                // no-network id -132 or 2 for any other error.
                _loadingEvent.setValue(false);
                eventDetails.setValue(null);
                // -132: no network connection
                if (id == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
            }

            @Override
            public void onResponse(Result<EventDetailsBean> response, int id) {
                _loadingEvent.setValue(false);
                // A null response, an explicit "false" flag or missing data all map to status 2.
                if (response == null || "false".equals(response.getSuccess()) || response.getData() == null) {
                    eventDetails.setValue(null);
                    loadingStatus.setValue(2);
                    return;
                }
                // A sold-out event yields status 3 with no details; otherwise status is 4 and the
                // event is published.
                if (response.getData().isSoldOut()) {
                    loadingStatus.setValue(3);
                    eventDetails.setValue(null);
                } else {
                    loadingStatus.setValue(4);
                    eventDetails.setValue(response.getData());
                }
            }
        });
    }

    /**
     * 创建团报订单
     *
     * @param id            活动id
     * @param actuallyPaid  实付金额
     * @param typeOfPayment 支付方式
     */
    public void CreateOrderGroup(String id, String actuallyPaid, int typeOfPayment) {
        _loadingEvent.setValue(true);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("actuallyPaid", actuallyPaid);
        // The payment type is sent as its decimal string. The channel is always APP and is part of
        // the signed parameters.
        map.put("typeOfPayment", typeOfPayment + "");
        map.put("tuxedoChannels", "APP");
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "YOUR_SIGN_SALT"));
        Net.build("https://api.school.example/online/app/groupBooking/createOrderCrew", map, new NetCallBack<Result<GroupPaymentBean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                _loadingEvent.setValue(false);
                ToastShow.warn(DaweiApplication.get(), "创建订单失败！");
                groupPaymentBean.setValue(null);
            }

            @Override
            public void onResponse(Result<GroupPaymentBean> response, int id) {
                _loadingEvent.setValue(false);
                if (response == null) {
                    ToastShow.warn(DaweiApplication.get(), "创建订单失败！");
                    groupPaymentBean.setValue(null);
                    return;
                }
                // Success needs both a flag other than "false" and non-null data. Any other result
                // clears the order and shows the server message, or a generic failure text when
                // that message is empty.
                if (!"false".equals(response.getSuccess())&&response.getData()!=null){
                    groupPaymentBean.setValue(response.getData());
                }else{
                    if (TextUtils.isEmpty(response.getMessage())){
                        ToastShow.warn(DaweiApplication.get(), "创建订单失败！");
                    }else{
                        ToastShow.warn(DaweiApplication.get(), response.getMessage());
                    }
                    groupPaymentBean.setValue(null);
                }
            }
        });
    }

    /**
     * 查询团报活动订单支付结果
     */
    public void OrderPaymentResult(){
        // Without an order from CreateOrderGroup there is no orderId to query, so a warning is
        // shown and no request is made.
        if (groupPaymentBean.getValue()==null){
            ToastShow.warn(DaweiApplication.get(), "数据异常！");
            return;
        }
        _loadingEvent.setValue(true);
        Map<String, String> map = new HashMap<>();
        map.put("orderId",groupPaymentBean.getValue().getOrderId());
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "YOUR_SIGN_SALT"));
        Net.build("https://api.school.example/online/app/activity/getPaymentStatus", map, new NetCallBack<Result<String>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                _loadingEvent.setValue(false);
                orderPaymentResult.setValue("失败");
            }

            @Override
            public void onResponse(Result<String> response, int id) {
                 _loadingEvent.setValue(false);
                if (response==null){
                    orderPaymentResult.setValue("失败");
                    ToastShow.warn(DaweiApplication.get(), "订单支付失败");
                    return;
                }
                // Only an explicit "false" flag counts as unpaid; any other flag, including null,
                // reports success.
                if ("false".equals(response.getSuccess())){
                    orderPaymentResult.setValue("失败");
                    if (TextUtils.isEmpty(response.getMessage())){
                        ToastShow.warn(DaweiApplication.get(), "订单支付失败");
                    }else{
                        ToastShow.warn(DaweiApplication.get(), response.getMessage());
                    }
                }else{
                    orderPaymentResult.setValue("成功");
                }
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
