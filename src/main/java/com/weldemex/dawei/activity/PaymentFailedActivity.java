/*
 * Gives a second try at paying a group order, using the id and prices intent extras. Pay again
 * opens the payment popup, and picking a method calls CreateOrderGroup on the view model. The
 * WeChat order info inside the resulting GroupPaymentBean is sent to WeChat as a PayReq. WeChat's
 * answer comes back as a WeChatPayEvent on the EventBus, and a code of 0 calls OrderPaymentResult.
 * A 成功 result then opens EventDetailsActivity for the same id and closes this screen. EventBus
 * registration is tied to initView and onDestroy.
 */
package com.weldemex.dawei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.PaymentFailedViewModel;
import com.weldemex.dawei.bean.GroupPaymentBean;
import com.weldemex.dawei.bean.WeChatPayEvent;
import com.weldemex.dawei.bean.WeiXingZiFu;
import com.weldemex.dawei.databinding.ActivityPaymentFailedBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.PayPopupWindow;
import com.weldemex.dawei.widget.ToastShow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 支付失败
 */
public class PaymentFailedActivity extends MVBaseActivity<PaymentFailedViewModel, ActivityPaymentFailedBinding> {
    /**
     * Both must be non-empty for pay-again to go ahead.
     */
    private String id;
    private String prices;

    @Override
    public int getContentViewID() {
        return R.layout.activity_payment_failed;
    }

    /**
     * Nothing is fetched on start; all work waits for the pay-again tap.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setPf(mViewModel);

        // 注册UI广播
        EventBus.getDefault().register(this);

        // 再次支付订单需要的数据
        id = getIntent().getStringExtra("id");
        prices = getIntent().getStringExtra("prices");

        // 首页
        mDataBinding.ptvPfBackHomepage.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // Only finishes this activity, returning to whichever screen is below it.
                finish();
            }
        });

        // 再次支付订单
        mDataBinding.ptvPfPayAgain.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // TextUtils.isEmpty covers both null and empty strings, so a missing extra lands
                // in the else branch.
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(prices)) {
                    PayPopupWindow.showPay(PaymentFailedActivity.this, prices, new PayPopupWindow.SPayTyprCallback() {
                        @Override
                        public void OnPay(int type) {
                            // prices + "" yields the same string; the third argument is the
                            // constant 2 whatever type was picked.
                            mViewModel.CreateOrderGroup(id, prices + "", 2);
                        }
                    });
                }else{
                    ToastShow.warn(PaymentFailedActivity.this, "订单数据异常!");
                }
            }
        });

        // 创建订单信息
        mViewModel.groupPaymentBean.observe(this, new Observer<GroupPaymentBean>() {
            @Override
            public void onChanged(GroupPaymentBean groupPaymentBean) {
                // Both checks are needed because the WeChat data is nested; if either is null, no
                // payment request is sent.
                if (groupPaymentBean != null && groupPaymentBean.getWxOrderInfo() != null) {
                    WeiXingZiFu wxOrderInfo = groupPaymentBean.getWxOrderInfo();
                    // 拉起微信支付
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(PaymentFailedActivity.this, wxOrderInfo.getAppId());
                    msgApi.registerApp(wxOrderInfo.getAppId());
                    PayReq request = new PayReq();
                    request.appId = wxOrderInfo.getAppId();                   // 应用id
                    request.partnerId = wxOrderInfo.getPartnerId();         // 商户号
                    request.prepayId = wxOrderInfo.getPrepayId();             // 预支付交易会话id
                    request.packageValue = wxOrderInfo.getWxPackage();         // 扩展字段
                    request.nonceStr = wxOrderInfo.getNonceStr();             // 随机字符串
                    request.timeStamp = wxOrderInfo.getTimeStamp();             // 时间戳
                    request.sign = wxOrderInfo.getSign();                     // 签名
                    // 通知支付流程调起微信支付
                    msgApi.sendReq(request);                                 // 发起调用微信支付
                }
            }
        });

        //订单支付结果，成功后跳转活动详情
        mViewModel.orderPaymentResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("失败".equals(s)) {
                    ToastShow.warn(PaymentFailedActivity.this, "支付失败！");
                } else if ("成功".equals(s)) {
                    // The id used for payment also picks the event to show, and finish removes
                    // this screen so back does not return to it.
                    Intent intent = new Intent(PaymentFailedActivity.this, EventDetailsActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 支付结果回调,微信支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxPayEvent(WeChatPayEvent eventWXPayment) {
        if (eventWXPayment == null) {
            return;
        }
        // -1 and -2 show the same error notice; any other code is ignored.
        switch (eventWXPayment.getMessage()) {
            case -1: // 支付出错
                ToastShow.err(this, "订单支付失败！");
                break;
            case -2: // 取消
                ToastShow.err(this, "订单支付失败！");
                break;
            case 0:
                // Success from WeChat only triggers the view model's check, whose answer arrives
                // through orderPaymentResult.
                mViewModel.OrderPaymentResult();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
