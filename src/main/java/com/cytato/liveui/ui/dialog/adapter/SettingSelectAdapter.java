package com.cytato.liveui.ui.dialog.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytato.livecore.model.RoomLevelConfigInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The stream lines of the large class settings panel: one box per line, named by the line (or
 * "线路N" when it has no name), the selected one outlined in blue.
 */
public class SettingSelectAdapter extends RecyclerView.Adapter<SettingSelectAdapter.ViewHolder> {

    private static final int SELECTED_COLOR = 0xFF5FA2EE;

    private final List<RoomLevelConfigInfo.NewPullListBean> dataList = new ArrayList<>();
    private int selectPosition;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(RoomLevelConfigInfo.NewPullListBean info, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }

    /**
     * The list is copied; the selection stays where it was.
     */
    public void setData(List<RoomLevelConfigInfo.NewPullListBean> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        TextView view = new TextView(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (32 * density));
        int margin = (int) (4 * density);
        lp.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(lp);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(13);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RoomLevelConfigInfo.NewPullListBean info = dataList.get(position);
        String name = info.getName();
        holder.name.setText(TextUtils.isEmpty(name) ? "线路" + (position + 1) : name);
        boolean selected = position == selectPosition;
        float density = holder.name.getResources().getDisplayMetrics().density;
        GradientDrawable box = new GradientDrawable();
        box.setCornerRadius(4 * density);
        box.setStroke((int) Math.max(1, density), selected ? SELECTED_COLOR : Color.LTGRAY);
        holder.name.setBackground(box);
        holder.name.setTextColor(selected ? SELECTED_COLOR : Color.GRAY);
        holder.name.setSelected(selected);
        holder.name.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            selectPosition = clicked;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(dataList.get(clicked), clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
