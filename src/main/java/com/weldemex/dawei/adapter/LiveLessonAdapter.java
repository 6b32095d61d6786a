/*
 * Binds each WorksBean2 into an item_live_lesson data-binding row and turns four of its views into
 * navigation buttons. onCreateViewHolder wraps the inflated binding in a BaseDBViewHolder, and
 * convert reads that binding back, hands it the item, and attaches click listeners that build
 * intents from the same item. Two buttons open CourseReviewActivity and two open
 * HomeworkReviewActivity, each started from the held Activity.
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
import com.weldemex.dawei.bean.WorksBean2;
import com.weldemex.dawei.databinding.ItemLiveLessonBinding;
import com.weldemex.dawei.ui.CourseReviewActivity;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

public class LiveLessonAdapter extends BaseQuickAdapter<WorksBean2, BaseDBViewHolder<ItemLiveLessonBinding>> {

    /**
     * Context for every intent and the caller of startActivity for each click.
     */
    private Activity activity;

    public LiveLessonAdapter(List<WorksBean2> data, Activity activity) {
        super(data);
        this.activity = activity;
    }

    /**
     * Inflated through DataBindingUtil rather than plain inflation, so the holder carries the
     * generated binding that convert casts back from getBinding.
     */
    @Override
    public BaseDBViewHolder<ItemLiveLessonBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLiveLessonBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.item_live_lesson, parent, false);
        return new BaseDBViewHolder<ItemLiveLessonBinding>(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, WorksBean2 item) {
        // Listeners are set again on every bind, so a recycled row's clicks use the item it now
        // shows, captured by the anonymous classes below.
        ItemLiveLessonBinding binding = (ItemLiveLessonBinding) helper.getBinding();
        binding.setLiveLesson(item);

        binding.tvSubmitWorks.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // Both 'topicid' and 'courseScheduleId' carry the schedule id, and 'flag' here is
                // the item's boolean success state.
                Intent intent = new Intent(activity, CourseReviewActivity.class);
                intent.putExtra("topicid", item.getCourseScheduleId());
                intent.putExtra("coursename", item.getTopicName());
                intent.putExtra("imageurl", item.getTopicUrl());
                intent.putExtra("flag", item.isSuccess());
                intent.putExtra("id", item.getId());
                intent.putExtra("topicUnlockInfoId", item.getTopicUnlockInfoId());
                intent.putExtra("courseScheduleId", item.getCourseScheduleId());
                activity.startActivity(intent);
            }
        });
        binding.tvRetransmitWorks.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // Same extras as the submit button, except that topicUnlockInfoId is not sent.
                Intent intent = new Intent(activity, CourseReviewActivity.class);
                intent.putExtra("topicid", item.getCourseScheduleId());
                intent.putExtra("coursename", item.getTopicName());
                intent.putExtra("imageurl", item.getTopicUrl());
                intent.putExtra("flag", item.isSuccess());
                intent.putExtra("id", item.getId());
                intent.putExtra("courseScheduleId", item.getCourseScheduleId());
                activity.startActivity(intent);
            }
        });
        binding.llViewReviews.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // For this target 'flag' is the string "2", and only this button adds 'type' = 1.
                Intent intent = new Intent(activity, HomeworkReviewActivity.class);
                intent.putExtra("courseScheduleId", item.getCourseScheduleId());
                intent.putExtra("id", item.getId());
                intent.putExtra("flag", "2");
                intent.putExtra("type", 1);
                activity.startActivity(intent);
            }
        });
        binding.llBackCommented.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // Sends flag "1" with no 'type' extra, which is what separates it from the reviews
                // button above.
                Intent intent = new Intent(activity, HomeworkReviewActivity.class);
                intent.putExtra("courseScheduleId", item.getCourseScheduleId());
                intent.putExtra("flag", "1");
                intent.putExtra("id",item.getId() );
                activity.startActivity(intent);
            }
        });
    }
}
