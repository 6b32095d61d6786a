/*
 * Lists refunded orders with pull-to-refresh and a delete-only row action. It mirrors the
 * paid-order list. The view model's orderBeans LiveData replaces the adapter contents on each
 * load, and a confirm dialog comes before each DeleteOrder call. There is no payment path.
 */
package com.weldemex.dawei.fragement.order;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.OrderAdapter;
import com.weldemex.dawei.databinding.FragmentRefundeddBinding;
import com.weldemex.dawei.fragement.viewModel.RefundedViewMOdel;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.weldemex.dawei.views.BackPromptBoxDialog;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class RefundedFragment extends LJBaseFragment<RefundedViewMOdel, FragmentRefundeddBinding> {
    @Override
    public void initView(View v) {
        mDataBinding.setRefunded(mViewModel);
        mDataBinding.srRefunded.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Each pull reloads the full list, and load-more is disabled, so there is no paging state.
        mDataBinding.srRefunded.setOnRefreshListener(ref -> mViewModel.getMyOrder());
        mDataBinding.srRefunded.setEnableLoadmore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvRefunded.setLayoutManager(linearLayoutManager);

        // The adapter starts empty; the observer below supplies data once the view model has
        // loaded it.
        orderAdapter = new OrderAdapter(null);
        mDataBinding.rvRefunded.setAdapter(orderAdapter);

        mViewModel.orderBeans.observe(this, obs ->
        {
            orderAdapter.setNewData(obs);
        });

        orderAdapter.setOnClick((pos, item) -> {
            // Only row action 1 is acted on; any other position value is ignored.
            if (pos == 1) {

                BackPromptBoxDialog.getInstance(getActivity())
                        .setCancelable(true)
                        .setBpbdTitle_text("温馨提示")
                        .setBpbdContent_text("是否确认删除订单？删除订单后，不影响课程学习，但是，无法再通过系统找回订单号，查看订单详情。")
                        .setBpbdNo_text("取消")
                        .setBpbdYes_text("确认删除")
                        .setOnSuccess(() ->
                        {
                            // Runs only when the user confirms. It sends the order id and the type
                            // as a string.
                            mViewModel.DeleteOrder(item.getOrderId(), item.getOrderType() + "");
                        })
                        .showDialog();


            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshLoading(mDataBinding.srRefunded);
        showTypeUI(mDataBinding.svRefunded);
    }

    @Override
    public void initData() {
        // Starts the first load; later refreshes go through the swipe listener.
        mViewModel.getMyOrder();
    }

    private OrderAdapter orderAdapter;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_refundedd;
    }
}
