/*
 * Shows one order's details, chosen by the orderId, orderStatus, orderType and valid intent
 * extras, and lets an unpaid order be paid through WeChat. initView sets the title from status and
 * validity, wires pull-to-refresh and the pay button, and observes the view model. A weiXingZiFu
 * value becomes a PayReq sent to WeChat, and an orderPaymentResult of 成功 reloads the details.
 * WeChat's answer arrives later as a WeChatPayEvent on the EventBus, and a code of 0 calls
 * OrderPaymentResult on the view model. The activity registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.weldemex.dawei.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.OrderDetailsViewModel;
import com.weldemex.dawei.bean.OrderDetailsBean;
import com.weldemex.dawei.bean.WeChatPayEvent;
import com.weldemex.dawei.bean.WeiXingZiFu;
import com.weldemex.dawei.databinding.ActivityOrderDetailsBinding;
import com.weldemex.dawei.ui.PrivacyActivity;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.PayPopupWindow;
import com.weldemex.dawei.widget.ToastShow;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 订单详情
 */
public class OrderDetailsActivity extends MVBaseActivity<OrderDetailsViewModel, ActivityOrderDetailsBinding> {
    /**
     * Read once from the intent and reused by the first load, every refresh, the pay request and
     * the payment confirmation.
     */
    private String orderId;
    private int orderType;
    private boolean valid;

    @Override
    public int getContentViewID() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setOd(mViewModel);
        // 注册UI广播
        EventBus.getDefault().register(this);
        refreshLoading(mDataBinding.srOd);
        showTypeUI(mDataBinding.svGps);     // 显示当前状态

        orderId = getIntent().getStringExtra("orderId");
        // A missing extra defaults to 0, which with valid true is treated as 待支付 and shows the
        // bottom pay bar.
        mViewModel.orderStatus.setValue(getIntent().getIntExtra("orderStatus", 0));
        orderType = getIntent().getIntExtra("orderType", 0);
        // When false, the title is 无效订单 whatever the status, and the switch below is skipped, so
        // the pay bar is never made visible.
        valid = getIntent().getBooleanExtra("valid", false);
        if (valid) {
            switch (mViewModel.orderStatus.getValue()) { // 订单状态
                case 0:
                    mViewModel.title.setValue("待支付");

                    // 待支付时显示底部支付栏
                    mDataBinding.llOdBottom.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mViewModel.title.setValue("已支付");
                    break;
                case 2:
                    mViewModel.title.setValue("退费");
                    break;
                // Any other status leaves the title unset and the pay bar as the layout declares
                // it.
                default:
                    break;
            }
        } else { // 订单不是有效订单
            mViewModel.title.setValue("无效订单");
        }

        // 下啦刷新model数据
        mDataBinding.srOd.setRefreshHeader(new ClassicsHeader(this));
        // Pull-to-refresh sends the same request as initData, using the ids read above.
        mDataBinding.srOd.setOnRefreshListener(refreshLayout ->
                mViewModel.getOrderDetails(orderId, orderType));
        mDataBinding.srOd.setEnableLoadmore(false);

        // 查看服务协议
        mDataBinding.ptvOdProtocol.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                startActivity(PrivacyActivity.class);
            }
        });

        // 立即支付按钮
        mDataBinding.ptvOdPayImmediately.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // The protocol checkbox is checked first, so no popup opens until the user agrees.
                if (!mDataBinding.cbOdProtocol.isChecked()) {
                    ToastShow.warn(OrderDetailsActivity.this, "请先认真阅读并同意服务协议");
                    return;
                }

                // This is null until getOrderDetails has delivered, so tapping pay before the
                // first load only shows a notice.
                OrderDetailsBean orderDetailsBean = mViewModel.orderDetails.getValue();
                if (orderDetailsBean == null) {
                    ToastShow.warn(OrderDetailsActivity.this, "订单详情尚未加载，请稍后再试");
                    return;
                }

                // 调起选择支付方式弹窗
                PayPopupWindow.showPay(OrderDetailsActivity.this, orderDetailsBean.getPrice() + "",
                        new PayPopupWindow.SPayTyprCallback() {
                            @Override
                            public void OnPay(int type) {
                                mViewModel.payOrder(orderId, orderType + "");
                            }
                        });
            }
        });


        // 微信支付信息
        mViewModel.weiXingZiFu.observe(this, new Observer<WeiXingZiFu>() {
            @Override
            public void onChanged(WeiXingZiFu weiXingZiFu) {
                if (weiXingZiFu != null) {
                    // The app id from the server reply both creates and registers the API before
                    // sendReq, so the request goes out under that id.
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(OrderDetailsActivity.this, weiXingZiFu.getAppId());
                    msgApi.registerApp(weiXingZiFu.getAppId());
                    PayReq request = new PayReq();
                    request.appId = weiXingZiFu.getAppId();                   // 应用id
                    request.partnerId = weiXingZiFu.getPartnerId();         // 商户号
                    request.prepayId = weiXingZiFu.getPrepayId();             // 预支付交易会话id
                    request.packageValue = weiXingZiFu.getWxPackage();         // 扩展字段
                    request.nonceStr = weiXingZiFu.getNonceStr();             // 随机字符串
                    request.timeStamp = weiXingZiFu.getTimeStamp();             // 时间戳
                    request.sign = weiXingZiFu.getSign();                     // 签名
                    msgApi.sendReq(request);                                 // 发起调用微信支付
                }
            }
        });

        // 订单支付结果，成功后重新拉取一次订单详情
        mViewModel.orderPaymentResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only the exact strings 失败 and 成功 are acted on; any other value, including null,
                // is ignored.
                if ("失败".equals(s)) {
                    ToastShow.warn(OrderDetailsActivity.this, "生成订单失败");
                } else if ("成功".equals(s)) {
                    ToastShow.warn(OrderDetailsActivity.this, "支付成功");
                    mViewModel.getOrderDetails(orderId, orderType);
                }
            }
        });
    }

    @Override
    public void initData() {
        // First load of the details; the same call runs again after a confirmed payment.
        mViewModel.getOrderDetails(orderId, orderType);
    }

    /**
     * 支付结果回调,微信支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxPayEvent(WeChatPayEvent eventWXPayment) {
        if (eventWXPayment == null) {
            return;
        }
        // -1 and -2 show the same notice; any other code is ignored.
        switch (eventWXPayment.getMessage()) {
            case -1: // 支付出错
                ToastShow.warn(this, "订单支付失败");
                break;
            case -2: // 取消
                ToastShow.warn(this, "订单支付失败");
                break;
            case 0:
                // WeChat's success is not taken as final; the view model is asked to confirm it
                // with the order id and type, and its answer arrives through orderPaymentResult.
                mViewModel.OrderPaymentResult(orderId, orderType + "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
