/*
 * Binds live-course items (ZhiBoBean) into data-bound rows and wires three tap areas in each row.
 * Two of these areas open ScheduleDetailActivity with the class id, course name and lesson image,
 * or show a warning toast when the item has no class id. The third area hands the item to an
 * OnRefreshList callback set by the caller. The Context used by the handlers is taken from the
 * parent in onCreateViewHolder, so it is set before any row is bound.
 */
package com.weldemex.dawei.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.ScheduleDetailActivity;
import com.weldemex.dawei.bean.ZhiBoBean;
import com.weldemex.dawei.databinding.ItemLiveCourseBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.ToastShow;

import java.util.List;

public class LiveCourseAdapter extends BaseQuickAdapter<ZhiBoBean, BaseDBViewHolder<ItemLiveCourseBinding>> {
    /**
     * Set each time a holder is created, from the parent view; used for the toasts and to start
     * activities.
     */
    private Context context;
    /**
     * Optional; when it is null, taps on the go-class area do nothing.
     */
    private OnRefreshList onRefreshList;
    public void setOnRefreshList(OnRefreshList onRefreshList) {
        this.onRefreshList = onRefreshList;
    }

    public LiveCourseAdapter(List<ZhiBoBean> data) {
        super(data);
    }

    @Override
    public BaseDBViewHolder<ItemLiveCourseBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through data binding so the holder keeps the generated binding for convert.
        ItemLiveCourseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_live_course, parent, false);
        context = parent.getContext();
        return new BaseDBViewHolder<>(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder holder, ZhiBoBean item) {
        ItemLiveCourseBinding binding = (ItemLiveCourseBinding) holder.getBinding();
        // Feeds the item to the layout's zhiBo binding variable, which fills the row's bound
        // views.
        binding.setZhiBo(item);
        binding.rlModel.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                // A null or empty class id means no class has been joined yet, so a warning toast
                // shows and nothing opens.
                if(TextUtils.isEmpty(item.getClassId())){
                    ToastShow.warn(context,"暂未入班");
                    return;
                }
                // The detail screen receives the classid, coursename and imageurl extras.
                Intent intent2 = new Intent(context, ScheduleDetailActivity.class);
                intent2.putExtra("classid", item.getClassId());
                intent2.putExtra("coursename", item.getCourseName());
                intent2.putExtra("imageurl", item.getLessonImg());
                context.startActivity(intent2);
            }
        });

        // Uses the same check and destination as the rlModel tap, so both areas behave alike.
        binding.llLc.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                if(TextUtils.isEmpty(item.getClassId())){
                    ToastShow.warn(context,"暂未入班");
                    return;
                }
                Intent intent2 = new Intent(context, ScheduleDetailActivity.class);
                intent2.putExtra("classid", item.getClassId());
                intent2.putExtra("coursename", item.getCourseName());
                intent2.putExtra("imageurl", item.getLessonImg());
                context.startActivity(intent2);
            }
        });

        binding.rlGoclass.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                // Passes the bound item out; the adapter itself neither refreshes nor changes any
                // data here.
                if(onRefreshList!=null){
                    onRefreshList.onRefreshList(item);
                }
            }
        });
    }

    /**
     * Implemented by the host to react when the go-class area of a row is tapped.
     */
    public interface OnRefreshList{
        void onRefreshList(ZhiBoBean item);
    }
}
