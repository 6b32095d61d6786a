/*
 * Shows a pull-to-refresh list of recorded courses: initData asks the view model to load data into
 * the adapter once, and each pull-down repeats that same request. Unlike the live list, there is
 * no timer, room notifier or visibility flag.
 */
package com.weldemex.dawei.fragement.conrse;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.RecordedCourseAdapter;
import com.weldemex.dawei.databinding.FragmentRecordedCourseBinding;
import com.weldemex.dawei.fragement.viewModel.RecordedCourseViewModel;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/***
 * 录播课程
 */
public class RecordedCourseFragment extends LJBaseFragment<RecordedCourseViewModel, FragmentRecordedCourseBinding> {
    private RecordedCourseAdapter recordedCourseAdapter;

    /******************* 生命周期****************************/

    @Override
    public void initView(View view) {
        mDataBinding.setRecordedCourse(mViewModel);
        mDataBinding.srRc.setRefreshHeader(new ClassicsHeader(getActivity()));
        // A pull-down reloads through the same call as initData, using the adapter created below.
        mDataBinding.srRc.setOnRefreshListener(refreshLayout -> mViewModel.getLuboData(recordedCourseAdapter));
        // Load-more is disabled because one request returns the whole list.
        mDataBinding.srRc.setEnableLoadmore(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mDataBinding.rvRc.setLayoutManager(manager);
        // The adapter starts empty; the view model's load fills it.
        recordedCourseAdapter = new RecordedCourseAdapter(getActivity(), null);
        mDataBinding.rvRc.setAdapter(recordedCourseAdapter);


    }


    @Override
    public void onStart() {
        super.onStart();
        refreshLoading(mDataBinding.srRc);
        showTypeUI(mDataBinding.svRc);

    }

    @Override
    public void initData() {
        // Relies on initView having created the adapter first, since the view model writes its
        // results into it.
        mViewModel.getLuboData(recordedCourseAdapter);
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_recorded_course;
    }

}
