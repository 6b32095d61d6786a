/*
 * Lists one day's KebiaoBean.KebiaoBean3 course entries in item_couse_day rows through data
 * binding, then sets the go-to-class button's label and background from the entry's class state. A
 * tap on that button passes id 0 and the row's item to the OnClickEvent declared here.
 * AllCoursesAdapter uses the same interface as its listener type.
 */
package com.weldemex.dawei.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.KebiaoBean;
import com.weldemex.dawei.databinding.ItemCouseDayBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

public class CourseDayAdapter extends BaseQuickAdapter<KebiaoBean.KebiaoBean3, BaseDBViewHolder> {
    public CourseDayAdapter(@Nullable List<KebiaoBean.KebiaoBean3> data) {
        super(data);
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCouseDayBinding itemCouseDayBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_couse_day, parent, false);
        return new BaseDBViewHolder<>(itemCouseDayBinding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, KebiaoBean.KebiaoBean3 item) {
        ItemCouseDayBinding itemCouseDayBinding = (ItemCouseDayBinding) helper.getBinding();
        itemCouseDayBinding.setCouseDay(item);
        // Set on each bind rather than when the holder is created, because the captured item
        // changes whenever a row is recycled for another entry.
        itemCouseDayBinding.rlGoclass.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                if (onClickEvent != null) {
                    onClickEvent.onClickEvent(0, item);
                }
            }
        });
        // Matching is exact and case-sensitive on "CLASS_PREPARE", "CLASS_OVER" and
        // "CLASS_ONGOING"; a null or any other state leaves the button's text and background as
        // they were.
        if (item.getClassState() != null) {
            if ("CLASS_PREPARE".equals(item.getClassState())) {
                itemCouseDayBinding.tvGoclass.setText("待开始");
                itemCouseDayBinding.rlGoclass.setBackgroundResource(R.drawable.login_have_focus_nostart_bg);
            } else if ("CLASS_OVER".equals(item.getClassState())) {
                itemCouseDayBinding.tvGoclass.setText("回看");
                itemCouseDayBinding.rlGoclass.setBackgroundResource(R.drawable.login_have_focus_lookback_bg);
            } else if ("CLASS_ONGOING".equals(item.getClassState())) {
                itemCouseDayBinding.tvGoclass.setText("直播中");
                itemCouseDayBinding.rlGoclass.setBackgroundResource(R.drawable.login_have_focus_bg);
            }
        }
    }
    /**
     * Null until setOnClickEvent is called; taps are dropped while it is null.
     */
    private OnClickEvent onClickEvent;

    public void setOnClickEvent(OnClickEvent onClickEvent) {
        this.onClickEvent = onClickEvent;
    }

    public interface OnClickEvent {
        void onClickEvent(int id, KebiaoBean.KebiaoBean3 zhiBo);
    }
}
