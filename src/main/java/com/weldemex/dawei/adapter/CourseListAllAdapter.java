/*
 * Shows TopicListDtoBean topics in the same item_course_list layout as CourseListAdapter. It fills
 * only the index name and topic name and always hides the video/lock indicator. Rows get no click
 * or focus handling here. An optional OnBindListener is told of each bind with the row view and
 * its position, and setData swaps the list and redraws all rows.
 */
package com.weldemex.dawei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.TopicListDtoBean;

import java.util.List;

public class CourseListAllAdapter extends RecyclerView.Adapter<CourseListAllAdapter.ViewHolder> {
    private List<TopicListDtoBean> mDataset;
    private Context mContex;

    public CourseListAllAdapter(Context mContex, List<TopicListDtoBean> mDataset) {
        this.mContex = mContex;
        this.mDataset = mDataset;
    }

    public void setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContex).inflate(R.layout.item_course_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position tag is set before onBind, so the listener can read it from the view.
        holder.itemView.setTag(position);
        if (onBindListener != null)
            onBindListener.onBind(holder.itemView, position);
        TopicListDtoBean topicBean = mDataset.get(position);
        holder.mCourseNum.setText(topicBean.getIndexTopicName());
        holder.mClassName.setText(topicBean.getTopicName());
        // Hidden on every row; unlike CourseListAdapter, no flag or status here can show it.
        holder.mVideo.setVisibility(View.GONE);
    }

    private OnBindListener onBindListener;

    public interface OnBindListener {
        void onBind(View view, int position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so mDataset.get in onBindViewHolder is never
        // reached without data.
        if (mDataset != null && mDataset.size() > 0) {
            return mDataset.size();
        } else {
            return 0;
        }
    }

    /**
     * Keeps the given list itself, so later edits to it appear only after another notify call.
     */
    public void setData(List<TopicListDtoBean> mDataset) {
        this.mDataset = mDataset;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mCourseNum;
        public TextView mClassName;
        public View mVideo;

        public ViewHolder(View view) {
            super(view);
            mClassName = (TextView) view.findViewById(R.id.tv_tuijian_name2);
            mCourseNum = (TextView) view.findViewById(R.id.tv_tuijian_name);
            mVideo = view.findViewById(R.id.v_video);
        }
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int postion);
    }
}
