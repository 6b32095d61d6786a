/*
 * Confirms and pays for a group order identified by the "id" extra. initData loads the item
 * details, and their observer fills in the cover, name and prices. Once the protocol box is
 * ticked, the pay button shows a pay popup and asks the view model to create the order. The WeChat
 * data in that order result launches WeChat pay. WeChat's answer comes back as a WeChatPayEvent
 * over EventBus, and a success code makes the view model check the payment. That check's result
 * opens either the success screen or the failure screen.
 */
package com.weldemex.dawei.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.OrderConfirmationViewModel;
import com.weldemex.dawei.bean.CommodityInfoBean;
import com.weldemex.dawei.bean.SpellGroupDetailsBean;
import com.weldemex.dawei.bean.WeChatPayEvent;
import com.weldemex.dawei.bean.WeiXingZiFu;
import com.weldemex.dawei.databinding.ActivityOrderConfirmationBinding;
import com.weldemex.dawei.ui.PrivacyActivity;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.GlideUtils;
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

public class OrderConfirmationActivity extends MVBaseActivity<OrderConfirmationViewModel, ActivityOrderConfirmationBinding> {
    /**
     * Item id from the launching intent. It is used to load the details and create the order, and
     * is passed on to both result screens.
     */
    private String id;

    @Override
    public int getContentViewID() {
        return R.layout.activity_order_confirmation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setOc(mViewModel);
        // Registered here and again when it pays after handing on to GroupFailedActivity (which
        // then takes the WeChat result events for its own order), unregistered in onDestroy.
        EventBus.getDefault().register(this);
        refreshLoading(mDataBinding.srOc);
        id = getIntent().getStringExtra("id");

        mDataBinding.tvOcOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

        //下拉刷新
        mDataBinding.srOc.setRefreshHeader(new ClassicsHeader(this));
        mDataBinding.srOc.setOnRefreshListener(refreshLayout -> {
            mViewModel.spellGroupDetails(id);
            // Closes the refresh header after 1.5 s, whether or not the reload has finished.
            mDataBinding.srOc.finishRefresh(1500);
        });
        mDataBinding.srOc.setEnableLoadmore(false);

        //立即支付
        mDataBinding.ptvOcPayImmediately.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {

                if (!mDataBinding.cbOcProtocol.isChecked()) {
                    ToastShow.warn(OrderConfirmationActivity.this, "请先认真阅读并同意服务协议");
                    return;
                }

                // The price comes from the last loaded details. With no details, or no item info,
                // the code falls through to the data-error toast below.
                SpellGroupDetailsBean value = mViewModel.spellGroupDetails.getValue();
                if (value != null) {
                    CommodityInfoBean commodityInfoBean = value.getCommodityInfoBean();
                    if (commodityInfoBean != null) {
                        // Turned into a string once, so the same text is shown in the popup and
                        // sent with the order.
                        String moneyPrice = commodityInfoBean.getSpellGroupPrice() + "";
                        PayPopupWindow.showPay(OrderConfirmationActivity.this, moneyPrice, i -> {
                            // After a failed payment this screen unregistered itself, so it
                            // registers again here before a new attempt, letting the WeChat answer
                            // reach setWxPayEvent. The isRegistered check is needed because
                            // EventBus throws on a second registration.
                            if (!EventBus.getDefault().isRegistered(OrderConfirmationActivity.this)) EventBus.getDefault().register(OrderConfirmationActivity.this);
                            mViewModel.CreateOrderGroup(id, moneyPrice, 1);
                        });
                        return;
                    }

                }

                ToastShow.warn(OrderConfirmationActivity.this, "数据异常");
            }
        });
        //`服务协议`
        mDataBinding.ptvOcProtocol.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                startActivity(PrivacyActivity.class);
            }
        });

        mViewModel.spellGroupDetails.observe(this, spellGroupDetailsBean -> {
            if (spellGroupDetailsBean == null) return;
            CommodityInfoBean commodityInfoBean = spellGroupDetailsBean.getCommodityInfoBean();
            if (commodityInfoBean != null) {
                GlideUtils.showResPhotoError(OrderConfirmationActivity.this, commodityInfoBean.getSurfacePlot(), R.mipmap.moren_pic, mDataBinding.ivOcCover);
                mDataBinding.tvOcEventName.setText(commodityInfoBean.getName());
                // The current price and the total both show the group price; the payable amount is
                // shown as the struck-through original.
                mDataBinding.tvOcCurrentPrice.setText("¥" + commodityInfoBean.getSpellGroupPrice());
                mDataBinding.tvOcOriginalPrice.setText("¥" + commodityInfoBean.getPayable());
                mDataBinding.tvOcTotalAmount.setText("¥" + commodityInfoBean.getSpellGroupPrice());
            }
        });

        mViewModel.groupPaymentBean.observe(this, groupPaymentBean -> {
                    if (groupPaymentBean == null) return;
                    // Only WeChat data is handled; a result without it does nothing here.
                    if (groupPaymentBean.getWxOrderInfo() != null) {//微信支付
                        WeiXingZiFu weiXingZiFu = groupPaymentBean.getWxOrderInfo();

                        // The app id comes from the order data, and the API is registered with it
                        // before the request is sent.
                        IWXAPI api = WXAPIFactory.createWXAPI(this, weiXingZiFu.getAppId());
                        api.registerApp(weiXingZiFu.getAppId());

                        // Each PayReq field is copied from the order data as given; sendReq then
                        // hands the request to the WeChat app.
                        PayReq req = new PayReq();
                        req.appId = weiXingZiFu.getAppId();
                        req.partnerId = weiXingZiFu.getPartnerId();
                        req.prepayId = weiXingZiFu.getPrepayId();
                        req.packageValue = weiXingZiFu.getWxPackage();

                        req.nonceStr = weiXingZiFu.getNonceStr();
                        req.timeStamp = weiXingZiFu.getTimeStamp();
                        req.sign = weiXingZiFu.getSign();
                        api.sendReq(req);
                    }

                }
        );

        mViewModel.orderPaymentResult.observe(this, s -> {
            // On failure the failure screen opens but this screen stays, so the user can try
            // again; until then the failure screen pays, and this one stops taking its answers.
            if ("失败".equals(s)) {
                EventBus.getDefault().unregister(this);
                Intent intent = new Intent(this, GroupFailedActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                return;
            }

            // On success this screen closes, so going back from the success screen does not return
            // here.
            if ("成功".equals(s)) {
                Intent intent = new Intent(this, GroupPaymentSuccessfulActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
            }

        });

    }


    @Override
    public void initData() {
        // Relies on id having been read from the intent in initView.
        mViewModel.spellGroupDetails(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxPayEvent(WeChatPayEvent payEvent) {
        if (payEvent == null) return;
        int message = payEvent.getMessage();
        // WeChat result codes: 0 is success, -1 is an error and -2 is a user cancel. Any other
        // code is ignored.
        if (message == -2 || message == -1) {
            ToastShow.warn(this, "订单支付失败");
        } else if (message == 0) {
            // A WeChat success alone is not final. The view model checks the payment, and its
            // answer arrives through the orderPaymentResult observer above.
            mViewModel.OrderPaymentResult();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so EventBus keeps no reference to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
