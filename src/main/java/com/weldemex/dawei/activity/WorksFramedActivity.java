package com.weldemex.dawei.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.WorksFramedViewModel;
import com.weldemex.dawei.adapter.WorksFramedAdapter;
import com.weldemex.dawei.databinding.ActivityWorksFramedBinding;
import com.weldemex.dawei.universal.MVBaseActivity;

import java.util.ArrayList;

/**
 * 作品画框: the framed works, in two lists: not yet shared and already shared. A work opens the
 * share screen.
 */
public class WorksFramedActivity extends MVBaseActivity<WorksFramedViewModel, ActivityWorksFramedBinding> {

    /**
     * Starts empty and is refilled on every load. The two adapters never share a list.
     */
    private WorksFramedAdapter noShareAdapter;
    private WorksFramedAdapter sharedAdapter;

    @Override
    public int getContentViewID() {
        return R.layout.activity_works_framed;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setWorksFramed(mViewModel);
        mDataBinding.nbTop.init(this, "作品画框");
        // Pull to refresh reloads both lists at once. There is no paging, so load-more is switched
        // off.
        mDataBinding.srWf.setRefreshHeader(new ClassicsHeader(this));
        mDataBinding.srWf.setEnableLoadmore(false);
        mDataBinding.srWf.setOnRefreshListener(refreshLayout -> mViewModel.getMountingList());

        noShareAdapter = new WorksFramedAdapter(this, new ArrayList<>());
        setUpList(mDataBinding.rvWfx, noShareAdapter);
        sharedAdapter = new WorksFramedAdapter(this, new ArrayList<>());
        setUpList(mDataBinding.rvYfx, sharedAdapter);

        // A null list from the view model empties this list instead of reaching the adapter.
        mViewModel.noShare.observe(this, list -> noShareAdapter.setNewData(list == null ? new ArrayList<>() : list));
        // Same null rule as the unshared list, so a failed load clears both.
        mViewModel.accomplishShares.observe(this, list -> sharedAdapter.setNewData(list == null ? new ArrayList<>() : list));
        refreshLoading(mDataBinding.srWf);
        showTypeUI(mDataBinding.svWf);
    }

    private void setUpList(RecyclerView list, WorksFramedAdapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(this));
        // Both lists sit in one refreshing page, so they do not scroll on their own.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloaded on every return, so the lists follow what was done on the share screen.
        mViewModel.getMountingList();
    }

    @Override
    public void initData() {
    }
}
