/*
 * Lists the user's orders with pull-to-refresh and lets each order be deleted or paid through
 * WeChat Pay. Row clicks from OrderAdapter go to the view model. The view model answers through
 * three LiveData streams: the order list, WeChat pay parameters, and a payment-check result. The
 * WeChat result comes back as a WeChatPayEvent on EventBus. The fragment registers for it in
 * initView and unregisters in onDestroyView. orderId and orderType carry the order being paid from
 * the pay click to that event, because the event handler reads only a result code.
 */
package com.weldemex.dawei.fragement.order;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.OrderAdapter;
import com.weldemex.dawei.bean.WeChatPayEvent;
import com.weldemex.dawei.databinding.FragmentOrderBinding;
import com.weldemex.dawei.fragement.viewModel.MyOrderViewMOdel;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.weldemex.dawei.views.BackPromptBoxDialog;
import com.weldemex.dawei.widget.PayPopupWindow;
import com.weldemex.dawei.widget.ToastShow;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends LJBaseFragment<MyOrderViewMOdel, FragmentOrderBinding> {
    @Override
    public void initView(View v) {
        mDataBinding.setMo(mViewModel);
        EventBus.getDefault().register(this);

        mDataBinding.srMo.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Pulling down reloads the whole list, and load-more is turned off, so the list is not
        // paged.
        mDataBinding.srMo.setOnRefreshListener(ref -> mViewModel.getMyOrder());
        mDataBinding.srMo.setEnableLoadmore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvMo.setLayoutManager(linearLayoutManager);

        orderAdapter = new OrderAdapter(null);
        mDataBinding.rvMo.setAdapter(orderAdapter);

        // pos selects the row action: 1 asks to confirm a delete, 2 opens the payment popup, and
        // any other value does nothing.
        orderAdapter.setOnClick((pos, item) -> {
            if (pos == 1) {

                BackPromptBoxDialog.getInstance(getActivity())
                        .setCancelable(true)
                        .setBpbdTitle_text("温馨提示")
                        .setBpbdContent_text("是否确认删除订单？删除订单后，不影响课程学习，但是，无法再通过系统找回订单号，查看订单详情。")
                        .setBpbdNo_text("取消")
                        .setBpbdYes_text("确认删除")
                        .setOnSuccess(() ->
                        {
                            // The order type is turned into a string by concatenation before it is
                            // sent to the view model.
                            mViewModel.DeleteOrder(item.getOrderId(), item.getOrderType() + "");
                        })
                        .showDialog();

            } else if (pos == 2) {
                PayPopupWindow.showPay(getActivity(), item.getPayable() + "", s -> {
                    // The order is remembered before payOrder, so a later WeChatPayEvent with code
                    // 0 can check the payment for this order.
                    orderId = item.getOrderId();
                    orderType = item.getOrderType() + "";
                    mViewModel.payOrder(item.getOrderId(), item.getOrderType() + "");
                });


            }
        });

        mViewModel.orderBeans.observe(this, orderbeans -> {
            orderAdapter.setNewData(orderbeans);
        });

        mViewModel.weiXingZiFu.observe(this, payBean -> {
            if (payBean != null) {
                // Each pay parameter set creates and registers a WeChat API with the app id sent
                // by the server, then copies every field into a PayReq. A null value is skipped.
                IWXAPI WxApi = WXAPIFactory.createWXAPI(getActivity(), payBean.getAppId());
                WxApi.registerApp(payBean.getAppId());
                PayReq request = new PayReq();
                request.appId = payBean.getAppId();
                request.partnerId = payBean.getPartnerId();
                request.prepayId = payBean.getPrepayId();
                request.packageValue = payBean.getWxPackage();
                request.nonceStr = payBean.getNonceStr();
                request.timeStamp = payBean.getTimeStamp();
                request.sign = payBean.getSign();
                WxApi.sendReq(request);
            }

        });

        mViewModel.orderPaymentResult.observe(this, items -> {

            // Only the exact strings "失败" (failure) and "成功" (success) are handled. A success
            // reloads the list so the paid order shows its new state.
            if ("失败".equals(items)) {
                ToastShow.warn(getActivity(), "生成订单失败");
            } else if ("成功".equals(items)) {
                ToastShow.warn(getActivity(), "支付成功");
                mViewModel.getMyOrder();

            }

        });


    }

    @Override
    public void onStart() {
        super.onStart();
        refreshLoading(mDataBinding.srMo);
        showTypeUI(mDataBinding.svMo);
    }

    @Override
    public void initData() {
        mViewModel.getMyOrder();
    }

    private OrderAdapter orderAdapter;


    @Override
    public int getContentViewID() {
        return R.layout.fragment_order;
    }

    private String orderId;
    private String orderType;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxPayEvent(WeChatPayEvent event) {
        // A null event is ignored.
        if (event == null) {
            return;
        }

        // Codes -2 and -1 show the same failure toast. Code 0 asks the server to confirm payment
        // for the remembered order. Other codes are ignored.
        switch (event.getMessage()) {

            case -2:

                ToastShow.warn(getActivity(), "订单支付失败");

                break;
            case -1:

                ToastShow.warn(getActivity(), "订单支付失败");

                break;
            case 0:

                mViewModel.OrderPaymentResult(orderId, orderType);

                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here to match the register call in initView, so events stop arriving once
        // the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
