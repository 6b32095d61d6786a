/*
 * Shows one row per WorksBean2 and turns four controls in each row into navigation. Rows are
 * inflated through data binding, and the item is handed to the layout as its liveLesson variable.
 * Each control starts another screen from the stored Activity and passes the item's ids as intent
 * extras. Submit and resubmit both open UploadWorksActivity with the same four extras. The two
 * review controls open HomeworkReviewActivity and differ only in the flag and type extras they
 * send.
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
import com.weldemex.dawei.activity.HomeworkReviewActivity;
import com.weldemex.dawei.activity.UploadWorksActivity;
import com.weldemex.dawei.bean.WorksBean2;
import com.weldemex.dawei.databinding.ItemRessonLessonBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

public class ReecordedLessonAdapter extends BaseQuickAdapter<WorksBean2, BaseDBViewHolder> {

    /**
     * Serves both as the Context for each Intent and as the object that calls startActivity, so it
     * must be an Activity that stays valid while the list is shown.
     */
    private Activity activity;

    public ReecordedLessonAdapter(List<WorksBean2> data, Activity activity) {
        super(data);
        this.activity=activity;
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The binding is stored in the holder so that convert can fetch it back with getBinding
        // instead of looking up views.
        ItemRessonLessonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_resson_lesson, parent, false);
        return new BaseDBViewHolder(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, WorksBean2 item) {
        ItemRessonLessonBinding binding = (ItemRessonLessonBinding) helper.getBinding();
        binding.setLiveLesson(item);
        // Listeners are set again on every bind, so each anonymous class captures the item now
        // shown in this recycled row rather than an earlier one.
        binding.tvSubmitWorks.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent =new Intent(activity, UploadWorksActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("courseScheduleId", item.getCourseScheduleId());
                intent.putExtra("topicUnlockInfoId", item.getTopicUnlockInfoId());
                intent.putExtra("coursename", item.getTopicName());
                activity.startActivity(intent);
            }
        });
        binding.tvRetransmitWorks.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent =new Intent(activity, UploadWorksActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("courseScheduleId", item.getCourseScheduleId());
                intent.putExtra("topicUnlockInfoId", item.getTopicUnlockInfoId());
                intent.putExtra("coursename", item.getTopicName());
                activity.startActivity(intent);
            }
        });
        // Sends flag "2" plus an int type of 2, while the back-commented control below sends flag
        // "1" and no type extra.
        binding.llViewReviews.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent=new Intent(activity, HomeworkReviewActivity.class);
                intent.putExtra("courseScheduleId",item.getCourseScheduleId());
                intent.putExtra("id",item.getId());
                intent.putExtra("flag","2");
                intent.putExtra("type",2);
                activity.startActivity(intent);
            }
        });
        binding.llBackCommented.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent=new Intent(activity, HomeworkReviewActivity.class);
                intent.putExtra("courseScheduleId",item.getCourseScheduleId());
                intent.putExtra("flag","1");
                intent.putExtra("id",item.getId());
                activity.startActivity(intent);
            }
        });
    }
}
