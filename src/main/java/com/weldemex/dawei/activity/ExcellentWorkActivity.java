/*
 * Shows works in a two-column grid with pull-to-refresh and load-more. initData and each refresh
 * call getExcellentWork with the adapter, and a refresh also turns load-more back on. Load-more
 * compares the view model's excellentWorks list with the adapter's data: it adds more through
 * addExcellentWork until the adapter holds as many items, then stops. onStart repeats the
 * base-class loading and display calls each time the screen becomes visible.
 */
package com.weldemex.dawei.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.ExcellentWorkViewModel;
import com.weldemex.dawei.adapter.ExcellentWorkAdapter;
import com.weldemex.dawei.databinding.ActivityExcellentWorkBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.widget.ToastShow;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 精彩作品主界面
 */
public class ExcellentWorkActivity extends MVBaseActivity<ExcellentWorkViewModel, ActivityExcellentWorkBinding> {

    private ExcellentWorkAdapter excellentWorkAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setExcellentWork(mViewModel);
        mDataBinding.srEw.setRefreshHeader(new ClassicsHeader(this));
        // The listeners use excellentWorkAdapter, which is assigned further down; they only run
        // after initView returns, so it is set by then.
        mDataBinding.srEw.setOnRefreshListener(refreshLayout -> {
            //刷新数据
            mViewModel.getExcellentWork(excellentWorkAdapter);
            //重新设置可以加载
            mDataBinding.srEw.setEnableLoadmore(true);
        });

        mDataBinding.srEw.setOnLoadmoreListener(refreshLayout -> {
            // For example, with 20 works in the view model and 20 in the adapter, loading stops;
            // with 10 in the adapter, addExcellentWork runs.
            if (mViewModel.excellentWorks.size() <= excellentWorkAdapter.getData().size()) {
                ToastShow.warn(this, "已经没有更多作品了");
                mDataBinding.srEw.setEnableLoadmore(false);//禁止加载
                // Ends the footer's loading state, because no data request will finish it in this
                // branch.
                mDataBinding.srEw.finishLoadmore();
            } else {
                mViewModel.addExcellentWork(excellentWorkAdapter);
            }
        });

        GridLayoutManager gridLayoutManager_live_lesson = new GridLayoutManager(this, 2);
        mDataBinding.rvEw.setLayoutManager(gridLayoutManager_live_lesson);
        excellentWorkAdapter = new ExcellentWorkAdapter(this, null);
        mDataBinding.rvEw.setAdapter(excellentWorkAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again whenever the activity returns to the foreground, so these calls
        // repeat on each return.
        refreshLoading(mDataBinding.srEw);
        showTypeUI(mDataBinding.svEw);
    }

    @Override
    public void initData() {
        mViewModel.getExcellentWork(excellentWorkAdapter);
    }


    @Override
    public int getContentViewID() {
        return R.layout.activity_excellent_work;
    }

}
