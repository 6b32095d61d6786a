/*
 * Shows recorded lessons in a vertical, paged list with pull-to-refresh and load-more, driven by
 * the view model's getMyWorksData. The first load happens once, in initData, for page 1. onStart
 * only hands the refresh and status views to the base class. Later pages come from the load-more
 * listener and the page counter, which pull-to-refresh resets.
 */
package com.weldemex.dawei.fragement.work;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.ReecordedLessonAdapter;
import com.weldemex.dawei.databinding.FragmentRecordeLessonBinding;
import com.weldemex.dawei.fragement.viewModel.RecordedLessonViewModel;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.weldemex.dawei.widget.ToastShow;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class RecordedLessonFragment extends LJBaseFragment<RecordedLessonViewModel, FragmentRecordeLessonBinding> {
    private ReecordedLessonAdapter reecordedLessonAdapter;
    /**
     * Page last requested. The load-more check assumes 20 items per page.
     */
    private int   page       =1;
    @Override
    public void initView(View view) {
        mDataBinding.setRecordedLesson(mViewModel);
        mDataBinding.srRecorde.setRefreshHeader(new ClassicsHeader(getActivity()));
        mDataBinding.srRecorde.setOnRefreshListener(refreshLayout -> {
            page=1;
            mViewModel.getMyWorksData(page,  reecordedLessonAdapter);
            // Turns load-more back on after a refresh, since running out of data switches it off.
            mDataBinding.srRecorde.setEnableLoadmore(true);
        });
        mDataBinding.srRecorde.setOnLoadmoreListener(refreshLayout -> {
            // Stops when the adapter holds fewer than page*20 items. With page 1 and 12 items, 12
            // < 20 ends paging. With 20 items, page goes to 2 and is loaded.
            if(reecordedLessonAdapter.getData().size()<page*20){
                ToastShow.warn(getContext(),"已经没有更多作品了");
                mDataBinding.srRecorde.setEnableLoadmore(false);
                mDataBinding.srRecorde.finishLoadmore();
            }else {
                page++;
                mViewModel.getMyWorksData(page,  reecordedLessonAdapter);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvRecorde.setLayoutManager(linearLayoutManager);
        // Starts empty. The load-more check reads its size through getData().
        reecordedLessonAdapter= new ReecordedLessonAdapter(null,getActivity());
        mDataBinding.rvRecorde.setAdapter(reecordedLessonAdapter);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Only sets up the refresh and status views, so returning to the screen does not fetch
        // data again.
        refreshLoading(mDataBinding.srRecorde);
        showTypeUI(mDataBinding.svRecorde);
    }
    @Override
    public void initData() {
        // Loads page 1 directly instead of through the page field, which already starts at 1.
        mViewModel.getMyWorksData(1,  reecordedLessonAdapter);
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_recorde_lesson;
    }


}
