/*
 * Shows a pull-to-refresh list of push messages for one message type taken from the launching
 * intent, with a title chosen from that type. The view model loads the list for that type at start
 * and on each pull, and posts each result to LiveData, which the observer hands to the adapter.
 */
package com.weldemex.dawei.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.MessageListViewModel;
import com.weldemex.dawei.adapter.MessageListAdapter;
import com.weldemex.dawei.databinding.ActivityMessageListBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MessageListActivity extends MVBaseActivity<MessageListViewModel, ActivityMessageListBinding> {

    private int pushType;
    private MessageListAdapter messageListAdapter;
    private String title;

    @Override
    public int getContentViewID() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        mDataBinding.setMessageList(mViewModel);
        // Defaults to 1 when the intent has no type; a value outside 1 to 6 leaves title null.
        pushType = getIntent().getIntExtra("type", 1);
        switch (pushType) {
            case 1:
                title = "上课提醒";
                break;
            case 2:
                title = "作品提交";
                break;
            case 3:
                title = "查看点评";
                break;
            case 4:
                title = "调课通知";
                break;
            case 5:
                title = "补课通知";
                break;
            case 6:
                title = "系统通知";
                break;

        }
        mDataBinding.nt.title(title);

        refreshLoading(mDataBinding.srMl);
        showTypeUI(mDataBinding.svMl);
        mDataBinding.srMl.setRefreshHeader(new ClassicsHeader(this));

        // Pull-to-refresh reloads the same type, and the results arrive through mutableLiveDatas.
        mDataBinding.srMl.setOnRefreshListener(refreshLayout -> {
            mViewModel.getFindList(pushType);
        });

        //不需要加载更多，初遇不要启用它
        mDataBinding.srMl.setEnableLoadmore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvMl.setLayoutManager(layoutManager);

        // The adapter starts with null data, and the observer below fills it once the first load
        // posts.
        messageListAdapter = new MessageListAdapter(this, pushType, null, title);
        mDataBinding.rvMl.setAdapter(messageListAdapter);

        // Each posted list replaces the adapter's contents, so a refresh does not append to the
        // old list.
        mViewModel.mutableLiveDatas.observe(this, list -> {
            messageListAdapter.setNewData(list);
        });

    }

    @Override
    public void initData() {
        // Initial load; the refresh listener repeats the same call.
        mViewModel.getFindList(pushType);
    }

}
