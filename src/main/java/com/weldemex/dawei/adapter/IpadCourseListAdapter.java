/*
 * Lists course topics in a RecyclerView, each row showing an index name and a topic name. The row
 * at mPosition is drawn in the ipad_yuxi6 colour and every other row in white. Each bound row
 * stores its position as a tag, and both a click and a gain of focus report that position to the
 * registered OnRecyclerItemClickListener. updateFoucus moves the highlight and setData swaps the
 * list, and each of them redraws every row.
 */
package com.weldemex.dawei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.TopicBean;

import java.util.List;

public class IpadCourseListAdapter extends RecyclerView.Adapter<IpadCourseListAdapter.ViewHolder> {

    /**
     * Optional hook that receives each row's view and position on every bind.
     */
    private OnBindListener onBindListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener monItemClickListener) {
        this.monItemClickListener = monItemClickListener;
    }

    /**
     * Receives row positions from clicks and focus gains; when it is null, both are ignored.
     */
    private OnRecyclerItemClickListener monItemClickListener;

    // Custom item layout; the default layout is used when not positive
    private int id;

    private Context mContex;
    private List<TopicBean> mDataset;
    private boolean mType = false;
    /**
     * Index of the highlighted row, starting at the first row.
     */
    private int mPosition = 0;

    public void setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;
    }

    public interface OnBindListener {
        void onBind(View v, int i);
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }

    /**
     * Keeps the list reference as passed, so later changes to that list show only after a notify
     * call; type is stored in mType.
     */
    public IpadCourseListAdapter(Context context, List<TopicBean> myDataset, boolean type) {
        mContex = context;
        mDataset = myDataset;
        mType = type;
    }

// Provide a reference to the views for each data item
public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView mCourseNum;
    public TextView mClassName;

    public ViewHolder(View v) {
        super(v);
        mCourseNum = (TextView) v.findViewById(R.id.tv_tuijian_name);
        mClassName = (TextView) v.findViewById(R.id.tv_tuijian_name2);
    }
}

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        int layoutId = id;
        // With id left at zero, every row uses item_ipad_course_list.
        if (layoutId <= 0) {
            layoutId = R.layout.item_ipad_course_list;
        }
        View v = LayoutInflater.from(mContex).inflate(layoutId, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.itemView.setTag(position);

        // The hook runs before the texts and colours below are set, so those calls override
        // anything it sets on the two text views.
        if (onBindListener != null) {
            onBindListener.onBind(holder.itemView, position);
        }
        holder.mCourseNum.setText(mDataset.get(position).getIndexTopicName());
        holder.mClassName.setText(mDataset.get(position).getTopicName());

        // For example, after updateFoucus(2) row 2 is drawn in ipad_yuxi6 and rows 0, 1 and 3 in
        // white; every row is recoloured on bind, so recycled views don't keep an old highlight.
        if (mPosition == position) {
            holder.mCourseNum.setTextColor(mContex.getResources().getColor(R.color.ipad_yuxi6));
            holder.mClassName.setTextColor(mContex.getResources().getColor(R.color.ipad_yuxi6));
        } else {
            holder.mCourseNum.setTextColor(mContex.getResources().getColor(R.color.white));
            holder.mClassName.setTextColor(mContex.getResources().getColor(R.color.white));
        }


        // Focus moving onto a row reports it like a click, through the position tag set above;
        // losing focus reports nothing.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (monItemClickListener != null) {
                    monItemClickListener.onRecyclerItemClick((Integer) v.getTag());
                }
            }
        });

        holder.itemView.setOnClickListener(v -> {
            if (monItemClickListener != null) {
                monItemClickListener.onRecyclerItemClick((Integer) v.getTag());
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (mDataset != null && mDataset.size() > 0) {
            return mDataset.size();
        } else {
            return 0;
        }
    }

    /**
     * Swaps the list reference without copying and then redraws; mPosition is kept, so if the new
     * list is shorter, no row is highlighted.
     */
    public void setData(List<TopicBean> myDataset) {
        mDataset = myDataset;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row rather than only the old and new ones, so the colour change lands in one
     * pass.
     */
    public void updateFoucus(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

}
