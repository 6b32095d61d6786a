/*
 * Shows the list of ended courses with pull-to-refresh; the view model loads data directly into
 * the adapter it is given, once in initData and again on each refresh.
 */
package com.weldemex.dawei.fragement.conrse;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.EndCourseAdapter;
import com.weldemex.dawei.databinding.FragmentEndCourseBinding;
import com.weldemex.dawei.fragement.viewModel.EndCourseViewModel;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class EndCourseFragment extends LJBaseFragment<EndCourseViewModel, FragmentEndCourseBinding> {

    private EndCourseAdapter endCourseAdapter;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_end_course;
    }

    @Override
    public void initView(View view) {

        mDataBinding.setEndCourse(mViewModel);
        mDataBinding.srEc.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Refresh passes the adapter itself, so the view model fills the list rather than this
        // fragment observing a result.
        mDataBinding.srEc.setOnRefreshListener(refreshLayout -> mViewModel.getEndData(getActivity(),endCourseAdapter));
        mDataBinding.srEc.setEnableLoadmore(false);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mDataBinding.rvEc.setLayoutManager(manager);
        // Created with null data; rows appear only after getEndData fills it.
        endCourseAdapter=new EndCourseAdapter(getActivity(),null);
        mDataBinding.rvEc.setAdapter(endCourseAdapter);
    }


    @Override
    public void onStart() {
        // Each time the fragment becomes visible it shows the base class's refresh and state UI
        // for this list.
        super.onStart();
        refreshLoading(mDataBinding.srEc);
        showTypeUI(mDataBinding.svEc);
    }

    @Override
    public void initData() {

        mViewModel.getEndData(getActivity(),endCourseAdapter);
    }


}
