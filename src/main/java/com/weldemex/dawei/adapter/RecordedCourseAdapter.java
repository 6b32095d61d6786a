/*
 * Binds recorded-course items through data binding. Both the go-to-class area and the whole row
 * open VideoCourseActivity, passing the course id and lesson image URL as extras. The Activity
 * given to the constructor is the context for these launches.
 */
package com.weldemex.dawei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.ZhiBoBean;
import com.weldemex.dawei.databinding.ItemRecordedCourseBinding;
import com.weldemex.dawei.ui.VideoCourseActivity;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

public class RecordedCourseAdapter extends BaseQuickAdapter<ZhiBoBean, BaseDBViewHolder> {

    private Activity activity;

    public RecordedCourseAdapter(Activity activity, List<ZhiBoBean> list) {
        super(list);
        this.activity=activity;
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRecordedCourseBinding binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),  R.layout.item_recorded_course, parent, false);
        return new BaseDBViewHolder<>(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, ZhiBoBean item) {
        ItemRecordedCourseBinding binding= (ItemRecordedCourseBinding) helper.getBinding();
        // Pushes the item into the layout's bindings. The click handlers below capture this bind's
        // item, so a recycled holder gets fresh handlers for its new item.
        binding.setZhiBo(item);
        // The go-to-class area and the whole row start the same activity with the same extras.
        binding.rlGoclass.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent=new Intent(activity, VideoCourseActivity.class);
                intent.putExtra("courseid",item.getCourseId());
                intent.putExtra("imageurl",item.getLessonImg());
                activity.startActivity(intent);

            }
        });
        helper.itemView.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent=new Intent(activity,VideoCourseActivity.class);
                intent.putExtra("courseid",item.getCourseId());
                intent.putExtra("imageurl",item.getLessonImg());
                activity.startActivity(intent);
            }
        });




    }
}
