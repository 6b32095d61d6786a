/*
 * Lists ZhiBoBean courses, and each row shows the lesson image loaded by Glide, the course name
 * and a label built from the topic count. The row's position is stored in its view tag, and a
 * click passes that position to the item-click listener, which then looks the item up in its own
 * list. An optional bind callback sees each row before its contents are filled in, and setData
 * replaces the list and redraws every row.
 */
package com.weldemex.dawei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.ZhiBoBean;

import java.util.List;

public class VideoIpadListAdapter extends RecyclerView.Adapter<VideoIpadListAdapter.ViewHolder> {
    private OnRecyclerItemClickListener monItemClickListener;
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener l) {
        monItemClickListener = l;
    }
    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }
    public VideoIpadListAdapter(Context mContex, List<ZhiBoBean> mDataset) {
        this.mContex = mContex;
        this.mDataset = mDataset;
    }

    @Override
    public VideoIpadListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        View view = LayoutInflater.from(mContex).inflate(R.layout.item_video_ipad_list,
                parent, false);
        VideoIpadListAdapter.ViewHolder vh = new VideoIpadListAdapter.ViewHolder(view);
        return vh;
    }

    private OnBindListener onBindListener;

    public interface OnBindListener {
        void onBind(View itemView, int position);
    }

    public void setOnBindListener(OnBindListener l) {
        onBindListener = l;
    }
    @Override
    public void onBindViewHolder(VideoIpadListAdapter.ViewHolder holder, int position) {
        // The click listener reads this tag back, so a click reports the position from this row's
        // latest bind.
        holder.itemView.setTag(position);

        // Runs before the image and texts are set, so those values overwrite anything the callback
        // puts into the same views.
        if (null != onBindListener)
            onBindListener.onBind(holder.itemView, position);
        Glide.with(mContex).load(mDataset.get(position).getLessonImg()).into(holder.nv_image);
        holder.tv_tuijian_name.setText(mDataset.get(position).getCourseName());
        // The count is wrapped in a fixed prefix and suffix; for example, a count of 12 gives
        // 共12个课时.
        holder.tv_name.setText("共"+mDataset.get(position).getCountTopic()+"个课时");

        holder.itemView.setOnClickListener(v -> {

            if (monItemClickListener!=null){
                monItemClickListener.onRecyclerItemClick((Integer) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if (mDataset != null && mDataset.size() > 0) {
            return mDataset.size();
        } else {
            return 0;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView nv_image;
        private TextView tv_tuijian_name;
        private TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            tv_tuijian_name =view.findViewById(R.id.tv_tuijian_name);
            tv_name =view.findViewById(R.id.tv_name);
            nv_image =view.findViewById(R.id.nv_image);
        }
    }
    public void setData(List<ZhiBoBean> mDataset) {
        this.mDataset = mDataset;
        notifyDataSetChanged();
    }
    private List<ZhiBoBean> mDataset;
    private Context mContex;
}
