/*
 * Shows a group-buy item that the user can still join at the group price or buy alone at the
 * payable price, then starts a WeChat payment for the chosen option. initData loads the details by
 * the intent's id, and the details observer fills the views. Both purchase buttons read that same
 * LiveData, open PayPopupWindow, and in its callback record prices and buyType before asking the
 * view model to create the order. The returned order info becomes a PayReq sent to WeChat, whose
 * outcome arrives on EventBus; a success triggers a server result query, and orderPaymentResult
 * picks the next screen by buyType.
 */
package com.weldemex.dawei.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.GroupFailedViewModel;
import com.weldemex.dawei.bean.CommodityInfoBean;
import com.weldemex.dawei.bean.SpellGroupDetailsBean;
import com.weldemex.dawei.bean.WeChatPayEvent;
import com.weldemex.dawei.bean.WeiXingZiFu;
import com.weldemex.dawei.databinding.ActivityGroupFailedBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.GlideUtils;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.PayPopupWindow;
import com.weldemex.dawei.widget.ToastShow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupFailedActivity extends MVBaseActivity<GroupFailedViewModel, ActivityGroupFailedBinding> {
    /**
     * Item id from the launching intent, reused for loading details, creating the order and every
     * follow-up screen.
     */
    private String id;
    /**
     * Stays 0 until a purchase is confirmed in a popup, so a result arriving before that goes
     * through the non-group branch of the result observer.
     */
    private int buyType; // 购买类型:1.拼单;2.原单
    /**
     * Set together with buyType inside the popup callback and forwarded only to the payment-failed
     * screen.
     */
    private String prices; // 订单金额

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setGf(mViewModel);
        // Registered here and unregistered in onDestroy, so setWxPayEvent receives events only
        // during that span.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");

        // setFlags replaces the paint's whole flag set with strike-through rather than adding to
        // it.
        mDataBinding.tvGfOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // If either level of the data is missing, the views stay as laid out. Prices are
        // concatenated after a currency sign, so a spell-group price of 99 shows as ¥99.
        mViewModel.spellGroupDetails.observe(this, spellGroupDetailsBean -> {
            if (spellGroupDetailsBean == null) return;
            CommodityInfoBean commodityInfoBean = spellGroupDetailsBean.getCommodityInfoBean();
            if (commodityInfoBean == null) return;
            GlideUtils.showResPhotoError(this,commodityInfoBean.getSurfacePlot(),R.mipmap.moren_pic,mDataBinding.ivGfCover);
            mDataBinding.tvGfEventName.setText(commodityInfoBean.getName());
            mDataBinding.tvGfCurrentPrice.setText("¥" + commodityInfoBean.getSpellGroupPrice());
            mDataBinding.tvGfOriginalPrice.setText("¥" + commodityInfoBean.getPayable());
            mDataBinding.ptvOriginalPricePurchase.setText("不拼了，￥" + commodityInfoBean.getPayable() + "原价购买");
        });

        // 原价购买
        mDataBinding.ptvOriginalPricePurchase.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // Reads the last loaded details at click time; until the load delivers, one of
                // these checks fails and only a toast appears.
                SpellGroupDetailsBean spellGroupDetailsBean = mViewModel.spellGroupDetails.getValue();
                if (spellGroupDetailsBean == null) {
                    ToastShow.warn(GroupFailedActivity.this,"数据异常！");
                    return;
                }
                CommodityInfoBean commodityInfoBean = spellGroupDetailsBean.getCommodityInfoBean();
                if (commodityInfoBean == null) {
                    ToastShow.warn(GroupFailedActivity.this,"数据异常！");
                    return;
                }
                // Order creation happens only in this callback, which stores the amount and type 2
                // first so the result observer and the failure screen can use them.
                PayPopupWindow.showPay(GroupFailedActivity.this, commodityInfoBean.getPayable() + "",
                        which -> {
                            prices = commodityInfoBean.getPayable() + "";
                            buyType = 2;
                            mViewModel.CreateOrderGroup(id, commodityInfoBean.getPayable() + "", 2);
                        });
            }
        });

        // 参团
        mDataBinding.tvGfJoinGroup.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                SpellGroupDetailsBean spellGroupDetailsBean = mViewModel.spellGroupDetails.getValue();
                if (spellGroupDetailsBean == null) {
                    ToastShow.warn(GroupFailedActivity.this,"数据异常！");
                    return;
                }
                CommodityInfoBean commodityInfoBean = spellGroupDetailsBean.getCommodityInfoBean();
                if (commodityInfoBean == null) {
                    ToastShow.warn(GroupFailedActivity.this,"数据异常！");
                    return;
                }
                // Same flow as the payable-price button, but it uses the group price and type 1.
                PayPopupWindow.showPay(GroupFailedActivity.this, commodityInfoBean.getSpellGroupPrice() + "",
                        which -> {
                            prices = commodityInfoBean.getSpellGroupPrice() + "";
                            buyType = 1;
                            mViewModel.CreateOrderGroup(id, commodityInfoBean.getSpellGroupPrice() + "", 1);
                        });
            }
        });

        // 创建团成功
        mViewModel.groupPaymentBean.observe(this, groupPaymentBean -> {
            // Without wxOrderInfo nothing is sent, so no payment starts.
            if (groupPaymentBean == null) return;
            if (groupPaymentBean.getWxOrderInfo() == null) return;
            WeiXingZiFu weiXingZiFu = groupPaymentBean.getWxOrderInfo();
            // The api is created and registered with the app id from the server on each emission,
            // and every PayReq field is copied directly from the returned order info.
            IWXAPI api = WXAPIFactory.createWXAPI(GroupFailedActivity.this, weiXingZiFu.getAppId());
            api.registerApp(weiXingZiFu.getAppId());
            PayReq payReq = new PayReq();
            payReq.appId = weiXingZiFu.getAppId();
            payReq.partnerId = weiXingZiFu.getPartnerId();
            payReq.prepayId = weiXingZiFu.getPrepayId();
            payReq.packageValue = weiXingZiFu.getWxPackage();
            payReq.nonceStr = weiXingZiFu.getNonceStr();
            payReq.timeStamp = weiXingZiFu.getTimeStamp();
            payReq.sign = weiXingZiFu.getSign();

            // Hands the request to the WeChat app; the outcome comes back later through
            // setWxPayEvent, not from this call.
            api.sendReq(payReq);
        });

        // For a group purchase (buyType 1), this moves to GroupSuccessActivity only on success.
        // Any other type goes to EventDetailsActivity on success or to PaymentFailedActivity with
        // the amount on failure. Each branch that navigates also finishes this screen.
        mViewModel.orderPaymentResult.observe(this, s -> {
            if (buyType == 1) {
                if ("成功".equals(s)) {
                    Intent intent1 = new Intent(GroupFailedActivity.this, GroupSuccessActivity.class);
                    intent1.putExtra("id", id);
                    startActivity(intent1);
                    finish();
                }
            } else {
                if ("失败".equals(s)) {
                    Intent intent1 = new Intent(GroupFailedActivity.this, PaymentFailedActivity.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("prices",prices);
                    startActivity(intent1);
                    finish();
                } else if ("成功".equals(s)) {
                    Intent intent1 = new Intent(GroupFailedActivity.this, EventDetailsActivity.class);
                    intent1.putExtra("id", id);
                    startActivity(intent1);
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Requests details for the id read in initView; the result reaches the views through the
        // spellGroupDetails observer.
        mViewModel.spellGroupDetails(id);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_group_failed;
    }

    /**
     * 设置微信支付结果监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxPayEvent(WeChatPayEvent event) {
        if (event == null) return;
        // Only 0 asks the view model for the server-side payment result. Both -1 and -2 show the
        // same failure toast, and any other code is ignored.
        int appResult = event.getMessage();
        if (appResult == -2) {
            ToastShow.err(this, "订单支付失败！");
        } else if (appResult == -1) {
            ToastShow.err(this, "订单支付失败！");
        } else if (appResult == 0) {
            mViewModel.OrderPaymentResult();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
