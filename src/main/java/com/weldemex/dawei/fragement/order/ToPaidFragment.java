/*
 * Lists the user's unpaid orders and lets them delete an order or pay it through WeChat. Orders
 * load from the view model in initData and on pull-to-refresh, and the orderBeans LiveData pushes
 * each new list into the adapter. Paying runs in stages: the pay popup stores the order's id and
 * type in fields and asks the view model for payment data. The weiXingZiFu observer then hands
 * that data to the WeChat SDK. The WeChat result arrives later as an EventBus event, and its
 * success path reuses the stored id and type to confirm the payment.
 */
package com.weldemex.dawei.fragement.order;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.OrderAdapter;
import com.weldemex.dawei.bean.WeChatPayEvent;
import com.weldemex.dawei.databinding.FragmentToPaidBinding;
import com.weldemex.dawei.fragement.viewModel.ToPaidViewMOdel;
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

/**
 * 待支付订单
 */
public class ToPaidFragment extends LJBaseFragment<ToPaidViewMOdel, FragmentToPaidBinding> {

    /**
     * Filled only when the user picks a payment method, and read later by setWxPayEvent, because
     * the payment result event carries no order data.
     */
    private OrderAdapter orderAdapter;
    private String orderType;
    private String orderId;

    @Override
    public void initView(View view) {
        mDataBinding.setTp(mViewModel);
        // Paired with the unregister in onDestroyView, so setWxPayEvent receives payment results
        // only while the view exists. EventBus throws if the same object is registered twice
        // without unregistering in between.
        EventBus.getDefault().register(this);
        mDataBinding.srTp.setRefreshHeader(new ClassicsHeader(getActivity()));
        mDataBinding.srTp.setOnRefreshListener(layout -> {
            mViewModel.getMyOrder();
        });
        // Only pull-down refresh is enabled. The whole list comes from one getMyOrder call, so
        // there is no paging.
        mDataBinding.srTp.setEnableLoadmore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvTp.setLayoutManager(linearLayoutManager);
        orderAdapter = new OrderAdapter(null);
        mDataBinding.rvTp.setAdapter(orderAdapter);

        // Action 1 asks for confirmation before deleting, and action 2 opens the pay popup. Any
        // other action code is ignored.
        orderAdapter.setOnClick((action, bean) -> {
            if (action == 1) {//删除
                BackPromptBoxDialog.getInstance(getActivity()).setCancelable(true).setBpbdTitle_text("温馨提示")
                        .setBpbdContent_text("是否确认删除订单？删除订单后，不影响课程学习，但是，无法再通过系统找回订单号，查看订单详情。")
                        .setBpbdNo_text("取消").setBpbdYes_text("确认删除").setOnSuccess(() -> {
                    mViewModel.DeleteOrder(bean.getOrderId(), bean.getOrderType() + "");
                }).showDialog();
            } else if (action == 2) {//支付
                PayPopupWindow.showPay(getActivity(), bean.getPayable() + "", payment -> {
                    // Remembers the order being paid for the later WeChat result. Starting a
                    // second payment before the first result arrives overwrites these values.
                    orderId = bean.getOrderId();
                    orderType = bean.getOrderType() + "";
                    mViewModel.payOrder(bean.getOrderId(), bean.getOrderType() + "");
                });
            }
        });
        mViewModel.orderBeans.observe(this, orderBeans -> {
            orderAdapter.setNewData(orderBeans);
        });
        //微信支付信息回调
        mViewModel.weiXingZiFu.observe(this, weiXingZiFu -> {
            if (weiXingZiFu != null) {
                // Creates and registers an API handle with the app id from the server response,
                // then copies each signed field of that response into a PayReq. A null value from
                // the view model sends nothing.
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), weiXingZiFu.getAppId());
                api.registerApp(weiXingZiFu.getAppId());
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
        });

        // Reacts only to the exact failure and success strings. On success the unpaid list is
        // reloaded.
        mViewModel.orderPaymentResult.observe(this, s -> {
            if ("失败".equals(s)) {
                ToastShow.warn(getActivity(), "生成订单失败");
            } else if ("成功".equals(s)) {
                ToastShow.warn(getActivity(), "支付成功");
                mViewModel.getMyOrder();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs the base-class helpers on the refresh layout and the status view each time the
        // fragment becomes visible, not only on the first creation.
        refreshLoading(mDataBinding.srTp);
        showTypeUI(mDataBinding.svTp);
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_to_paid;
    }

    @Override
    public void initData() {
        mViewModel.getMyOrder();
    }

    /**
     * @param wxPayEvent 支付回調
     *                   0为成功  -1为失败  -2为已取消
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxPayEvent(WeChatPayEvent wxPayEvent) {
        // Status 0 confirms the payment with the server, using the order remembered when paying.
        // Statuses -1 and -2 only show a warning, and any other code is ignored.
        if (wxPayEvent == null) {
            return;
        }
        switch (wxPayEvent.getMessage()) {
            case 0://成功
                mViewModel.OrderPaymentResult(orderId, orderType);
                break;
            case -1://失败
                ToastShow.warn(getActivity(), "订单支付失败");
                break;
            case -2://已取消
                ToastShow.warn(getActivity(), "订单支付失败");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
