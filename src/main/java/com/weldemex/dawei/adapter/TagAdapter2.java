/*
 * Lists TeacherPingjiaBean.UpdateStar2 items as read-only tags, each drawn in the selected style
 * with its info text. The row's position is kept in the view tag, and both a click and gaining
 * focus pass that position to the item-click listener. Nothing in the adapter changes the items,
 * and setData replaces the list and redraws every row.
 */
package com.weldemex.dawei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.TeacherPingjiaBean;

import java.util.List;

public class TagAdapter2 extends RecyclerView.Adapter<TagAdapter2.ViewHolder> {
    private OnRecyclerItemClickListener monItemClickListener;
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener l) {
        monItemClickListener = l;
    }
    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }
    public TagAdapter2(Context mContex, List<TeacherPingjiaBean.UpdateStar2> mDataset, int pType) {
        this.mContex = mContex;
        this.mDataset = mDataset;

    }

    @Override
    public TagAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        View view = LayoutInflater.from(mContex).inflate(R.layout.item_tag,
                parent, false);
        TagAdapter2.ViewHolder vh = new TagAdapter2.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(TagAdapter2.ViewHolder holder, int position) {


        // The listeners read the position from this tag when they fire, so it reflects the row's
        // position at its latest bind.
        holder.itemView.setTag(position);


        holder.mClassName.setText(mDataset.get(position).getInfo());

        // Every row gets the yellow2 background and white text, the same look TagAdapter uses for
        // a checked tag, whatever the item holds.
        holder.mRoot.setBackground(mContex.getResources().getDrawable(R.drawable.yellow2_edit_18bg));
        holder.mClassName.setTextColor(mContex.getResources().getColor(R.color.white));

        // Focus is reported the same way as a click, so moving focus onto a row also triggers the
        // item-click listener.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (monItemClickListener!=null){
                    monItemClickListener.onRecyclerItemClick((Integer) v.getTag());
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (monItemClickListener!=null){
                monItemClickListener.onRecyclerItemClick((Integer) v.getTag());
            }


        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so setData may be passed null.
        if (mDataset != null && mDataset.size() > 0) {
            return mDataset.size();
        } else {
            return 0;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mClassName;
        public RelativeLayout mRoot;

        public ViewHolder(View view) {
            super(view);
            mClassName = view.findViewById(R.id.tv_name);
            mRoot = view.findViewById(R.id.root);
        }
    }
    public void setData(List<TeacherPingjiaBean.UpdateStar2> mDataset) {
        this.mDataset = mDataset;
        notifyDataSetChanged();
    }
    private List<TeacherPingjiaBean.UpdateStar2> mDataset;
    private Context mContex;
}
