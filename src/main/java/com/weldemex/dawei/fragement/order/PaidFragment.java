/*
 * Lists paid orders with pull-to-refresh and allows deletion only. The layout works like the full
 * order list, but there are no payment steps. Row clicks go to a confirm dialog, and the view
 * model's orderBeans LiveData fills the adapter whenever a load finishes.
 */
package com.weldemex.dawei.fragement.order;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.OrderAdapter;
import com.weldemex.dawei.databinding.FragmentPaidBinding;
import com.weldemex.dawei.fragement.viewModel.PaidViewMOdel;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.weldemex.dawei.views.BackPromptBoxDialog;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class PaidFragment extends LJBaseFragment<PaidViewMOdel, FragmentPaidBinding> {
    @Override
    public void initView(View v) {
        mDataBinding.setPaid(mViewModel);

        mDataBinding.srPaid.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Pulling down reloads the whole list, and load-more is off.
        mDataBinding.srPaid.setOnRefreshListener(ref -> mViewModel.getMyOrder());
        mDataBinding.srPaid.setEnableLoadmore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvPaid.setLayoutManager(linearLayoutManager);

        // The adapter starts with no data and is filled only by the orderBeans observer.
        orderAdapter = new OrderAdapter(null);
        mDataBinding.rvPaid.setAdapter(orderAdapter);

        mViewModel.orderBeans.observe(this, obs ->
        {
            orderAdapter.setNewData(obs);
        });

        orderAdapter.setOnClick((pos, item) -> {
            // Only action 1, delete, is handled here; other row actions do nothing in this list.
            if (pos == 1) {

                BackPromptBoxDialog.getInstance(getActivity())
                        .setCancelable(true)
                        .setBpbdTitle_text("温馨提示")
                        .setBpbdContent_text("是否确认删除订单？删除订单后，不影响课程学习，但是，无法再通过系统找回订单号，查看订单详情。")
                        .setBpbdNo_text("取消")
                        .setBpbdYes_text("确认删除")
                        .setOnSuccess(() ->
                        {
                            // The delete call runs only after the user confirms. The order type is
                            // passed as a string.
                            mViewModel.DeleteOrder(item.getOrderId(), item.getOrderType() + "");
                        })
                        .showDialog();


            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        refreshLoading(mDataBinding.srPaid);
        showTypeUI(mDataBinding.svPaid);
    }

    @Override
    public void initData() {
        // The first load comes from initData, and later reloads come from pull-to-refresh.
        mViewModel.getMyOrder();
    }

    private OrderAdapter orderAdapter;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_paid;
    }
}
