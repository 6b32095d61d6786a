/*
 * Shows live lessons in a vertical, paged list with pull-to-refresh and load-more. The view
 * model's getMyWorksData fills liveLessonAdapter for a page number, and the page field tracks
 * which page was asked for last. The refresh listener, the load-more listener and onStart all
 * share that counter. Each onStart resets it to 1, so coming back to the screen starts paging
 * over.
 */
package com.weldemex.dawei.fragement.work;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.LiveLessonAdapter;
import com.weldemex.dawei.databinding.FragmentLiveLessonBinding;
import com.weldemex.dawei.fragement.viewModel.LiveLessonViewModel;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.weldemex.dawei.widget.ToastShow;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class LiveLessonFragment extends LJBaseFragment<LiveLessonViewModel, FragmentLiveLessonBinding> {
    private LiveLessonAdapter liveLessonAdapter;
    /**
     * Page last requested, starting at 1. The load-more check assumes 20 items per page.
     */
    private int   page       =1;
    @Override
    public void initView(View view) {
        mDataBinding.setLiveLesson(mViewModel);
        // Passes the refresh layout and the status view to base-class helpers before the listeners
        // are attached.
        refreshLoading(mDataBinding.srLive);
        showTypeUI(mDataBinding.svLive);
        mDataBinding.srLive.setRefreshHeader(new ClassicsHeader(getActivity()));
        mDataBinding.srLive.setOnRefreshListener(refreshLayout -> {
            page=1;
            mViewModel.getMyWorksData(page,  liveLessonAdapter);
            // Turns load-more back on, since the load-more listener switches it off once the data
            // runs out.
            mDataBinding.srLive.setEnableLoadmore(true);
        });
        mDataBinding.srLive.setOnLoadmoreListener(refreshLayout -> {
            // Fewer items than page*20 means the last page came back short. With page 2 and 35
            // items, 35 < 40 stops paging. With 40 items, page 3 is requested.
            if(liveLessonAdapter.getData().size()<page*20){
                ToastShow.warn(getContext(),"已经没有更多作品了");
                mDataBinding.srLive.setEnableLoadmore(false);
                mDataBinding.srLive.finishLoadmore();
            }else {
                page++;
                mViewModel.getMyWorksData(page,  liveLessonAdapter);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvLive.setLayoutManager(linearLayoutManager);
        // Starts with no data. getData() on this adapter drives the load-more check.
        liveLessonAdapter= new LiveLessonAdapter(null,getActivity());
        mDataBinding.rvLive.setAdapter(liveLessonAdapter);
    }
    @Override
    public void onStart() {
        super.onStart();
        page=1;
        // Uses the adapter built in initView, so initView must have run before onStart.
        mViewModel.getMyWorksData(page,  liveLessonAdapter);
        mDataBinding.srLive.setEnableLoadmore(true);
    }
    @Override
    public void initData() {

    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_live_lesson;
    }
}
