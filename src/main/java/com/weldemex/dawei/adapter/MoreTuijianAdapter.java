/*
 * Binds ExcellentCourseBean rows into item_more_tuijian through data binding and opens
 * CourseDetailActivity for the tapped course.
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
import com.weldemex.dawei.bean.ExcellentCourseBean;
import com.weldemex.dawei.databinding.ItemMoreTuijianBinding;
import com.weldemex.dawei.ui.CourseDetailActivity;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

public class MoreTuijianAdapter extends BaseQuickAdapter<ExcellentCourseBean, BaseDBViewHolder> {

    /**
     * Context for the intent and the caller of startActivity.
     */
    private Activity activity;

    public MoreTuijianAdapter(List<ExcellentCourseBean> list, Activity activity) {
        super(list);
        this.activity = activity;
    }

    /**
     * Inflated with DataBindingUtil so the holder carries the binding that convert casts to
     * ItemMoreTuijianBinding.
     */
    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMoreTuijianBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.item_more_tuijian, parent, false);
        return new BaseDBViewHolder<ItemMoreTuijianBinding>(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, ExcellentCourseBean item) {
        ItemMoreTuijianBinding binding = (ItemMoreTuijianBinding) helper.getBinding();
        binding.setEcBean(item);

        // Set on every bind so a recycled row opens the course it currently shows; the detail
        // screen receives the course id and cover image URL as 'courseid' and 'imageurl'.
        binding.llIm.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent = new Intent(activity, CourseDetailActivity.class);
                intent.putExtra("courseid", item.getCourseId());
                intent.putExtra("imageurl", item.getCourseSurfacePlot());
                activity.startActivity(intent);
            }
        });

    }
}
