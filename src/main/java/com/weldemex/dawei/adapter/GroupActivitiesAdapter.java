/*
 * Shows group-buy activities as banner pages, each with a cover image, a title, a start time and
 * an action button. The button's label and background follow the item's status string and the
 * global login flag ConstantNetUtils.IsLogin. Binding and both click handlers read the same
 * GroupCarouselBean, so a status change shows only after updateData rebinds the pages. Tapping a
 * page always opens EventDetailsActivity. Tapping the button routes by login state and status to
 * LoginActivity, OrderConfirmationActivity or EventDetailsActivity.
 */
package com.weldemex.dawei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.EventDetailsActivity;
import com.weldemex.dawei.activity.OrderConfirmationActivity;
import com.weldemex.dawei.bean.GroupCarouselBean;
import com.weldemex.dawei.ui.LoginActivity;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.utils.GlideUtils;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.PressedTextView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GroupActivitiesAdapter extends BannerAdapter<GroupCarouselBean, GroupActivitiesAdapter.ViewHolder> {

    /**
     * Host activity used to inflate pages, load images and start screens, and finished on the
     * login path.
     */
    private Activity activity;

    public GroupActivitiesAdapter(Activity activity, List<GroupCarouselBean> datas) {
        super(datas);
        this.activity = activity;
    }

    /**
     * Replaces the banner's list contents in place and redraws every page; data must not be null,
     * since addAll is called on it.
     */
    public void updateData(List<GroupCarouselBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_group_activities, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder, final GroupCarouselBean data, final int position, int size) {
        // Loads the cover into the image view, with works_no_select as the fallback drawable.
        GlideUtils.showResPhotoError(activity, data.getSurfacePlot(), R.mipmap.works_no_select,holder.iv_iga_activity_diagram);
        holder.tv_iga_event_title.setText(data.getTitle());
        // Replaces every T in the start time with a space, so an ISO-style date and time print
        // separated by a space; getStartTime must return non-null here.
        holder.tv_iga_time.setText("开始时间:" + data.getStartTime().replaceAll("T", " "));
        String status = data.getStatus();
        // With no status only the label is set, and the background stays as the layout or an
        // earlier bind left it.
        if (TextUtils.isEmpty(status)) {
            holder.ptv_iga_join_group.setText("查看详情");
        } else {
            // A status matching none of the cases leaves both the label and the background
            // unchanged.
            switch (status) {
                case "未开始":
                case "已购买":
                    holder.ptv_iga_join_group.setText("查看详情");
                    holder.ptv_iga_join_group.setBackgroundResource(R.drawable.red_gradient_rounded_corners_bg);
                    break;

                case "进行中":
                    // In progress, logged-in users see the join label and guests see the details
                    // label, matching where a button tap sends each of them.
                    if (ConstantNetUtils.IsLogin) {
                        holder.ptv_iga_join_group.setText("我要拼团");
                    } else {
                        holder.ptv_iga_join_group.setText("查看详情");
                    }
                    holder.ptv_iga_join_group.setBackgroundResource(R.drawable.red_gradient_rounded_corners_bg);
                    break;

                case "已结束":
                    holder.ptv_iga_join_group.setText("已结束");
                    holder.ptv_iga_join_group.setBackgroundResource(R.drawable.grey_fillet_bg);
                    break;

            }
        }
        // The whole page opens the event details screen, whatever the status or login state.
        holder.itemView.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                Intent intent = new Intent(activity, EventDetailsActivity.class);
                intent.putExtra("id", data.getId());
                activity.startActivity(intent);
            }
        });

        holder.ptv_iga_join_group.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                // Guests go to LoginActivity with type "1" and the item id, and the host activity
                // is finished, which removes it from the back stack.
                if (!ConstantNetUtils.IsLogin) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("id", data.getId());
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // Status is read again at tap time from the same bean that was bound.
                    String status = data.getStatus();
                    if (TextUtils.isEmpty(status)) {
                        Intent intent = new Intent(activity, EventDetailsActivity.class);
                        intent.putExtra("id", data.getId());
                        activity.startActivity(intent);
                    } else {
                        // "进行中" opens order confirmation, and "已购买" and "未开始" open details; "已结束"
                        // or any other value does nothing on tap.
                        switch (status) {
                            case "进行中":
                                Intent intent = new Intent(activity, OrderConfirmationActivity.class);
                                intent.putExtra("id", data.getId());
                                activity.startActivity(intent);
                                break;
                            case "已购买":
                            case "未开始":
                                Intent intent1 = new Intent(activity, EventDetailsActivity.class);
                                intent1.putExtra("id", data.getId());
                                activity.startActivity(intent1);
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Holds the four child views, which are looked up once for each inflated page.
     */
    public class ViewHolder extends BaseViewHolder {
        private ImageView iv_iga_activity_diagram;
        private TextView tv_iga_event_title;
        private TextView tv_iga_time;
        private PressedTextView ptv_iga_join_group;

        public ViewHolder(View view) {
            super(view);
            iv_iga_activity_diagram = view.findViewById(R.id.iv_iga_activity_diagram);
            tv_iga_event_title = view.findViewById(R.id.tv_iga_event_title);
            tv_iga_time = view.findViewById(R.id.tv_iga_time);
            ptv_iga_join_group = view.findViewById(R.id.ptv_iga_join_group);
        }
    }
}
