/*
 * Binds KebiaoBean.KebiaoBean3 course entries to item_all_couses rows through data binding, then
 * fills what the layout does not: a date and time-range text, and a state label and background for
 * the go-to-class button. Taps on that button go to a callback set through setOnClickEvent, typed
 * as CourseDayAdapter's OnClickEvent, so one listener can serve both adapters.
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
import com.weldemex.dawei.databinding.ItemAllCousesBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

public class AllCoursesAdapter extends BaseQuickAdapter<KebiaoBean.KebiaoBean3, BaseDBViewHolder> {
    public AllCoursesAdapter(@Nullable List<KebiaoBean.KebiaoBean3> data) {
        super(data);
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAllCousesBinding itemCouseDayBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_all_couses, parent, false);
        return new BaseDBViewHolder<>(itemCouseDayBinding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, KebiaoBean.KebiaoBean3 item) {
        ItemAllCousesBinding allCousesBinding = (ItemAllCousesBinding) helper.getBinding();
        allCousesBinding.setAllCouse(item);
        // Reinstalled on every bind so a recycled row reports the item it now shows; the callback
        // receives id 0 and that item.
        allCousesBinding.rlGoclass.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                if (onClickEvent != null) {
                    onClickEvent.onClickEvent(0, item);
                }
            }
        });
        // Builds "beginDate HH:mm-HH:mm" from times with at least three colon parts: a start of
        // "09:00:00" and an end of "10:30:00" give etime {"09","00","00"} and stime
        // {"10","30","00"}, shown as beginDate plus " 09:00-10:30". A two-part value such as
        // "09:00" fails the length check and leaves tvTime untouched.
        if (item.getStartTime() != null && item.getStartTime().length() > 0 && item.getEndTime() != null) {
            String etime[] = item.getStartTime().split(":");
            // Both the start time and the end time are null-checked before splitting.
            String stime[] = item.getEndTime().split(":");
            if (etime != null && stime != null) {
                if (etime != null && etime.length > 2 && stime.length > 2) {
                    allCousesBinding.tvTime.setText(item.getBeginDate() + " " +
                            etime[0] + ":" + etime[1] + "-" +
                            stime[0] + ":" + stime[1]);
                }
            }
        }
        // Each of the three known states sets a label and a background on rlGoclass; a null or
        // unrecognised state leaves both unchanged.
        if (item.getClassState() != null) {
            if ("CLASS_PREPARE".equals(item.getClassState())) {
                allCousesBinding.tvGoclassState.setText("待开始");
                allCousesBinding.rlGoclass.setBackgroundResource(R.drawable.login_have_focus_nostart_bg);
            } else if ("CLASS_OVER".equals(item.getClassState())) {
                allCousesBinding.tvGoclassState.setText("回看");
                allCousesBinding.rlGoclass.setBackgroundResource(R.drawable.login_have_focus_lookback_bg);
            } else if ("CLASS_ONGOING".equals(item.getClassState())) {
                allCousesBinding.tvGoclassState.setText("直播中");
                allCousesBinding.rlGoclass.setBackgroundResource(R.drawable.login_have_focus_bg);
            }
        }
    }

    /**
     * Null until setOnClickEvent is called, and taps are ignored while it is null.
     */
    private CourseDayAdapter.OnClickEvent onClickEvent;

    public void setOnClickEvent(CourseDayAdapter.OnClickEvent onClickEvent) {
        this.onClickEvent = onClickEvent;
    }

    public interface OnClickEvent {
        void onClickEvent(int id, KebiaoBean.KebiaoBean3 zhiBo);
    }
}
