/*
 * Shows a course's full timetable. initView reads the classid, imageurl and coursename intent
 * extras, puts the image URL and name into view-model LiveData for the layout, and binds a
 * ClassDateAdapter to the list. initData then passes the class id and that adapter to
 * getCourseAllTopicData, so it needs initView to have set both first.
 */
package com.weldemex.dawei.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.ScheduleDetailViewModel;
import com.weldemex.dawei.adapter.ClassDateAdapter;
import com.weldemex.dawei.databinding.ActivityScheduleDetailBinding;
import com.weldemex.dawei.universal.MVBaseActivity;

/**
 * @describe 完整课表
 */
public class ScheduleDetailActivity extends MVBaseActivity<ScheduleDetailViewModel, ActivityScheduleDetailBinding> {

    private String mClassId,mImageUrl,mCourseName;
    private ClassDateAdapter mClassDateAdapter;

    @Override
    public int getContentViewID() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    public void initData() {
        mViewModel.getCourseAllTopicData(mClassId,mClassDateAdapter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setScheduleDetail(mViewModel);

        //获取跳转数据
        if (getIntent() != null) {
            mClassId = getIntent().getStringExtra("classid");
            mImageUrl = getIntent().getStringExtra("imageurl");
            mCourseName = getIntent().getStringExtra("coursename");
        }
        mViewModel.mImageUrl.setValue(mImageUrl);
        mViewModel.mCourseName.setValue(mCourseName);

        //绑定时间适配器
        LinearLayoutManager classLayoutManager = new LinearLayoutManager(this);
        classLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvSd.setLayoutManager(classLayoutManager);
        // Created with null data; the same reference is handed to the view model in initData.
        mClassDateAdapter = new ClassDateAdapter(null);
        mDataBinding.rvSd.setAdapter(mClassDateAdapter);

    }
}
