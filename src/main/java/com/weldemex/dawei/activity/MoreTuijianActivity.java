/*
 * Shows a paged, pull-to-refresh list of courses of one kind, chosen by the "type" intent extra,
 * which also picks the title bar text. The adapter is handed to the view model with each request,
 * so the view model fills the list itself and the activity only tracks which page it is on. A
 * refresh goes back to page 1 and re-enables load-more, while load-more asks for the next page
 * only if the last page came back full.
 */
package com.weldemex.dawei.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.MoreTuijianViewModel;
import com.weldemex.dawei.adapter.MoreTuijianAdapter;
import com.weldemex.dawei.databinding.ActivityMoreTuijianBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.widget.ToastShow;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MoreTuijianActivity extends MVBaseActivity<MoreTuijianViewModel, ActivityMoreTuijianBinding> {

    /**
     * Page last requested; load-more assumes 20 items per page.
     */
    private int page=1;
    private int type=0;
    private MoreTuijianAdapter mMoreTuijianAdapter;

    @Override
    public int getContentViewID() {
        return R.layout.activity_more_tuijian;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setMoreTuijian(mViewModel);

        // A missing extra falls back to 1; any value other than 1 or 2 gets the third title.
        type = getIntent().getIntExtra("type", 1);

        if (type==1) {
            mDataBinding.nbTop.title("推荐课程");
        } else if (type==2) {
            mDataBinding.nbTop.title("专题课程");
        } else {
            mDataBinding.nbTop.title("专题录播课");
        }

        mDataBinding.srMore.setRefreshHeader(new ClassicsHeader(this));
        mDataBinding.srMore.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mViewModel.getMoreCourseData(type,page,mMoreTuijianAdapter);
            mDataBinding.srMore.setEnableLoadmore(true);
        });
        mDataBinding.srMore.setOnLoadmoreListener(refreshLayout -> {
            // Fewer items than page*20 means the last page was short. For example, on page 2 with
            // 35 items, 35 < 40, so loading stops; with 40 items, page 3 is requested.
            if (mMoreTuijianAdapter.getData().size() < page*20) {
                ToastShow.warn(MoreTuijianActivity.this, "已经没有更多作品了");
                mDataBinding.srMore.setEnableLoadmore(false);
                mDataBinding.srMore.finishLoadmore();
                return;
            }
            page++;
            mViewModel.getMoreCourseData(type,page,mMoreTuijianAdapter);
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvMore.setLayoutManager(mLayoutManager);
        mMoreTuijianAdapter = new MoreTuijianAdapter(null, this);
        mDataBinding.rvMore.setAdapter(mMoreTuijianAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshLoading(mDataBinding.srMore);
        showTypeUI(mDataBinding.svMore);
    }

    @Override
    public void initData() {
        mViewModel.getMoreCourseData(type,1, mMoreTuijianAdapter);
    }
}
