/*
 * Shows the user's message list with pull-to-refresh, a back button and a read-all menu. The list
 * is fetched again each time the screen starts, and the mutableLiveDatas observer set up in
 * initData replaces the adapter's data with each result.
 */
package com.weldemex.dawei.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.MyMessageViewModel;
import com.weldemex.dawei.adapter.MyMessageAdapter;
import com.weldemex.dawei.databinding.ActivityMyMessageBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MyMessageActivity extends MVBaseActivity<MyMessageViewModel, ActivityMyMessageBinding> {

    private MyMessageAdapter myMessageAdapter;

    @Override
    public int getContentViewID() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setMyMessage(mViewModel);
        refreshLoading(mDataBinding.srMm);
        showTypeUI(mDataBinding.svLive);
        mDataBinding.srMm.setRefreshHeader(new ClassicsHeader(this));
        // Refresh reloads the whole list; there is no paging, as load-more is switched off just
        // below.
        mDataBinding.srMm.setOnRefreshListener(refreshLayout -> mViewModel.getMessageList());
        mDataBinding.srMm.setEnableLoadmore(false);
        mDataBinding.ivReturnMm.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        mDataBinding.rvLive.setLayoutManager(layoutManager);
        // Empty until the first result arrives through the observer in initData.
        myMessageAdapter = new MyMessageAdapter(this, null);
        mDataBinding.rvLive.setAdapter(myMessageAdapter);

        mDataBinding.tvRightMenuMm.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                mViewModel.oneClickRead();
            }
        });
    }

    @Override
    public void initData() {
        // The observer is tied to this activity's lifecycle, so LiveData stops delivering once the
        // activity is destroyed.
        mViewModel.mutableLiveDatas.observe(this, myMessage -> myMessageAdapter.setNewData(myMessage));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen from another one fetches the list
        // again.
        mViewModel.getMessageList();
    }
}
