/*
 * Lists TopicBean topics in item_course_list rows, showing an index name, a topic name and a
 * lock-state icon that is hidden when mType is true. Each row stores its position as the view tag,
 * and both gaining focus and being clicked report that position to one
 * OnRecyclerItemClickListener, so focus and taps select a row the same way. An optional
 * OnBindListener is told of every bind first, and setData swaps the whole list and redraws.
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
import com.weldemex.dawei.bean.TopicBean;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> {
    private List<TopicBean> mDataset;
    private Context mContex;
    /**
     * When true, the lock-state icon is hidden on every row.
     */
    private boolean mType = false;

    public CourseListAdapter(Context mContex, List<TopicBean> mDataset, boolean mType) {
        this.mContex = mContex;
        this.mDataset = mDataset;
        this.mType = mType;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClick) {
        this.monItemClickListener = onItemClick;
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
        // The tag lets the focus and click lambdas, which fire later, read the row's current
        // position; it is stored as an Integer and unboxed in the callbacks.
        holder.itemView.setTag(position);
        // Runs before the texts are set, so a recycled view still shows its previous content when
        // the listener sees it.
        if (onBindListener != null)
            onBindListener.onBind(holder.itemView, position);
        TopicBean topicBean = mDataset.get(position);
        holder.mCourseNum.setText(topicBean.getIndexTopicName());
        holder.mClassName.setText(topicBean.getTopicName());
        holder.mVideo.setVisibility(mType ? View.GONE : View.VISIBLE);
        // An unlockStatus of 0 shows class_v_green and 1 shows ic_to_be_unlocked; any other value,
        // for example 2 or -1, shows ic_suo_close.
        if (topicBean.getUnlockStatus() == 0) {
            holder.mVideo.setBackground(mContex.getResources().getDrawable(R.mipmap.class_v_green));
        } else if (topicBean.getUnlockStatus() == 1) {
            holder.mVideo.setBackground(mContex.getResources().getDrawable(R.mipmap.ic_to_be_unlocked));
        } else {
            holder.mVideo.setBackground(mContex.getResources().getDrawable(R.mipmap.ic_suo_close));
        }
        // Gaining focus alone fires the callback, so moving focus onto a row selects it without a
        // click; losing focus does nothing.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                //获得焦点
                if (monItemClickListener != null) {
                    monItemClickListener.onRecyclerItemClick((Integer) v.getTag());
                }
            }
        });
        holder.itemView.setOnClickListener(view -> {
            if (monItemClickListener != null) {
                monItemClickListener.onRecyclerItemClick((Integer) view.getTag());
            }
        });
    }

    private OnBindListener onBindListener;

    public interface OnBindListener {
        void onBind(View view, int position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before data arrives.
        if (mDataset != null && mDataset.size() > 0) {
            return mDataset.size();
        } else {
            return 0;
        }
    }

    public void setData(List<TopicBean> mDataset) {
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

    private OnRecyclerItemClickListener monItemClickListener;

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int postion);
    }

}
