/*
 * Lists finished ZhiBoBean courses in item_end_course rows through data binding, and a tap on a
 * row's rlModel opens ScheduleDetailActivity for that course. The activity passed to the
 * constructor is kept both to build the Intent and to start it.
 */
package com.weldemex.dawei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.ScheduleDetailActivity;
import com.weldemex.dawei.bean.ZhiBoBean;
import com.weldemex.dawei.databinding.ItemEndCourseBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

public class EndCourseAdapter extends BaseQuickAdapter<ZhiBoBean, BaseDBViewHolder> {
    private Activity activity;

    public EndCourseAdapter(Activity activity, @Nullable List<ZhiBoBean> data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemEndCourseBinding contentPayHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_end_course, parent, false);
        return new BaseDBViewHolder<>(contentPayHeaderBinding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, ZhiBoBean item) {
        ItemEndCourseBinding itemEndCourseBinding = (ItemEndCourseBinding) helper.getBinding();
        itemEndCourseBinding.setZhiBo(item);
        // Reset on each bind so a recycled row opens the course it currently shows.
        itemEndCourseBinding.rlModel.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // The detail screen receives the class id, course name and lesson image under the
                // keys "classid", "coursename" and "imageurl", so the receiving activity must read
                // those same keys.
                Intent intent = new Intent(activity, ScheduleDetailActivity.class);
                intent.putExtra("classid", item.getClassId());
                intent.putExtra("coursename", item.getCourseName());
                intent.putExtra("imageurl", item.getLessonImg());
                activity.startActivity(intent);
            }
        });
    }
}
