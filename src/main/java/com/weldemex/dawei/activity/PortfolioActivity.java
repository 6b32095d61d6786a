/*
 * Lists portfolio items in a vertical RecyclerView fed by the view model's periodPortfolioBean
 * LiveData. getSampleReels runs once from initData and again on each pull-to-refresh, and each
 * emitted list replaces the adapter's data.
 */
package com.weldemex.dawei.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.PortfolioViewModel;
import com.weldemex.dawei.adapter.PortfoliosAdapter;
import com.weldemex.dawei.databinding.ActivityPortfolioBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * @describe 作品集
 */
public class PortfolioActivity extends MVBaseActivity<PortfolioViewModel, ActivityPortfolioBinding> {
    private PortfoliosAdapter portfolioAdapter;

    @Override
    public int getContentViewID() {
        return R.layout.activity_portfolio;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setPortfolio(mViewModel);

        // 下啦刷新
        mDataBinding.srP.setRefreshHeader(new ClassicsHeader(this));
        mDataBinding.srP.setOnRefreshListener(refreshLayout -> mViewModel.getSampleReels());
        mDataBinding.srP.setEnableLoadmore(false);

        // 绑定作品集适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvZpj.setLayoutManager(linearLayoutManager);
        // Starts with null data; the observer below supplies each list.
        portfolioAdapter = new PortfoliosAdapter(this, null);
        mDataBinding.rvZpj.setAdapter(portfolioAdapter);

        // 数据更新刷新适配器
        mViewModel.periodPortfolioBean.observe(this, periodPortfolioBeans -> portfolioAdapter.setNewData(periodPortfolioBeans));

    }

    @Override
    public void initData() {
        mViewModel.getSampleReels();
    }

    @Override
    public void onStart() {
        super.onStart();
        // These run on every onStart rather than once in initView, so they repeat each time the
        // screen comes back to the foreground.
        refreshLoading(mDataBinding.srP);
        showTypeUI(mDataBinding.svP);      // 显示当前状态
    }
}
