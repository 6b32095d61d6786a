/*
 * Lists YuxiBean tasks in item_course_tasks rows through data binding, adding a start-time line
 * and choosing an icon and card background by task type. Taps on the card go to an
 * OnRecyclerItemClickListener set with setRecyclerItemClickListener, which receives the row's
 * YuxiBean.
 */
package com.weldemex.dawei.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.YuxiBean;
import com.weldemex.dawei.databinding.ItemCourseTasksBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

public class CourseTasksAdapter extends BaseQuickAdapter<YuxiBean, BaseDBViewHolder> {
    public CourseTasksAdapter(@Nullable List<YuxiBean> data) {
        super(data);
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCourseTasksBinding itemHomeyuixBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_course_tasks, parent, false);
        return new BaseDBViewHolder<>(itemHomeyuixBinding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, YuxiBean item) {
        ItemCourseTasksBinding itemHomeyuixBinding = (ItemCourseTasksBinding) helper.getBinding();
        itemHomeyuixBinding.setYuxi(item);
        // The prefix is always shown; the date and time are appended only when the start time
        // splits into enough parts below.
        String startstr = "上课时间:";
        // A start time of "08:30:00" splits into {"08","30","00"}, so the line becomes the prefix,
        // beginDate, three spaces and "08:30", with the seconds dropped. A value with fewer than
        // three parts, such as "08:30", leaves only the prefix.
        if (item.getStartTime() != null && item.getStartTime().length() > 0) {
            String etime[] = item.getStartTime().split(":");
            if (etime != null) {
                if (etime != null && etime.length > 2) {
                    startstr += item.getBeginDate()+"   "+etime[0] + ":" + etime[1];
                }
            }
        }
        itemHomeyuixBinding.tvStartTime.setText(startstr);
        // Types 1, 2 and 3 each pick a matching icon and card background; any other type leaves
        // ivGn and llIct with whatever they showed before.
        switch (item.getType()) {
            case 1:
                itemHomeyuixBinding.ivGn.setImageResource(R.mipmap.ic_yux);
                itemHomeyuixBinding.llIct.setBackgroundResource(R.drawable.ll_ict_yuxi_bg);
                break;
            case 2:
                itemHomeyuixBinding.ivGn.setImageResource(R.mipmap.ic_tizy);
                itemHomeyuixBinding.llIct.setBackgroundResource(R.drawable.ll_ict_tjzy_bg);
                break;
            case 3:
                itemHomeyuixBinding.ivGn.setImageResource(R.mipmap.ic_zhibz);
                itemHomeyuixBinding.llIct.setBackgroundResource(R.drawable.ll_ict_zbz_bg);
                break;
        }
        // Reinstalled on each bind so the callback receives the item this recycled row now shows;
        // nothing happens until a listener is set.
        itemHomeyuixBinding.llIct.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                if (monItemClickListener != null) {
                    monItemClickListener.onRecyclerItemClick(item);
                }
            }
        });
    }

    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClick) {
        this.monItemClickListener = onItemClick;
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(YuxiBean zhiBo);
    }
}
