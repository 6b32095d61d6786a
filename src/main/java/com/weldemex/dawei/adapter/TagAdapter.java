/*
 * Lists selectable tags from TeacherPingjiaBean.Leve2Bean items and keeps each tag's selected
 * state inside the item itself through isChecked and setChecked. Binding paints a row in one of
 * two styles based on that flag. A click first reports the position to the item-click listener;
 * then, when editing is on, it flips the flag, repaints the row at once and reports the change to
 * the select-change listener. setData swaps the list together with the type and index values that
 * are passed back with every change, then redraws all rows.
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

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {


    private List<TeacherPingjiaBean.Leve2Bean> mDataset;
    private Context mContex;
    /**
     * Both default to -1 until setData supplies them, so any change reported before then carries
     * -1 for these values.
     */
    private int type = -1;
    private int index = -1;
    private OnRecyclerItemClickListener monItemClickListener;
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener l) {
        monItemClickListener = l;
    }
    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }

public TagAdapter(Context mContex, List<TeacherPingjiaBean.Leve2Bean> mDataset) {
        this.mContex = mContex;
        this.mDataset = mDataset;
}
    private OnSelectChangeListener mChangeListener;

    public interface OnSelectChangeListener {
        void onSelectChange(int index, int parentId, int MoudelId, boolean isSelect);
    }
    public void setSelectChangeListener(OnSelectChangeListener l) {
        mChangeListener = l;
    }
    /**
     * When false, clicks are still reported as item clicks but do not toggle the selection.
     */
    private boolean isEdit = true;
    @Override
    public TagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        View view = LayoutInflater.from(mContex).inflate(R.layout.item_tag,
                parent, false);
        TagAdapter.ViewHolder vh = new TagAdapter.ViewHolder(view);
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
    public void onBindViewHolder(TagAdapter.ViewHolder holder, int position) {

        // The listeners below read the position back from this tag, so the tag must be set before
        // any of them can fire.
        holder.itemView.setTag(position);

        // Called before the row is filled in, so the code below overwrites anything the callback
        // sets on the text or background.
        if (null != onBindListener)
            onBindListener.onBind(holder.itemView, position);
        holder.mClassName.setText(mDataset.get(position).getInfo());

        holder.mRoot.setBackground(mContex.getResources().getDrawable(R.drawable.yellow_edit_18bg));
        holder.mClassName.setTextColor(mContex.getResources().getColor(R.color.ipad_yuxi8));
        // Checked rows use the yellow2 background with white text, and unchecked rows use the
        // yellow background with the ipad_yuxi8 text colour.
        if(mDataset.get(position).isChecked()){
            holder.mRoot.setBackground(mContex.getResources().getDrawable(R.drawable.yellow2_edit_18bg));
            holder.mClassName.setTextColor(mContex.getResources().getColor(R.color.white));
        }else {
            holder.mRoot.setBackground(mContex.getResources().getDrawable(R.drawable.yellow_edit_18bg));
            holder.mClassName.setTextColor(mContex.getResources().getColor(R.color.ipad_yuxi8));
        }
        // Gaining focus is reported to the item-click listener just like a click, but it does not
        // toggle the selection.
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
            // Example: after setData(list, 7, true, 2), tapping an unchecked row at position 3
            // marks it checked, repaints it white on yellow2 and calls onSelectChange(2, 7, 3,
            // true). Tapping it again reverses that and passes false. The row is repainted
            // directly, so no notify call is needed.
            if (isEdit){
                if (mDataset.get((Integer) v.getTag()).isChecked()){
                    holder.mRoot.setBackground(mContex.getResources().getDrawable(R.drawable.yellow_edit_18bg));
                    holder.mClassName.setTextColor(mContex.getResources().getColor(R.color.ipad_yuxi8));
                    mDataset.get((Integer) v.getTag()).setChecked(false);
                    if (mChangeListener!=null) mChangeListener.onSelectChange(index,type,(Integer) v.getTag(), false);
                }else {
                    holder.mRoot.setBackground(mContex.getResources().getDrawable(R.drawable.yellow2_edit_18bg));
                    holder.mClassName.setTextColor(mContex.getResources().getColor(R.color.white));
                    mDataset.get((Integer) v.getTag()).setChecked(true);
                    if (mChangeListener!=null) mChangeListener.onSelectChange(index,type,(Integer) v.getTag(), true);
                }

            }

        });
    }

    @Override
    public int getItemCount() {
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
    /**
     * Replaces the list and the editing settings together and redraws every row. The list is held
     * by reference, so selection changes are written into the caller's objects.
     */
    public void setData(List<TeacherPingjiaBean.Leve2Bean> mDataset,int type,boolean isEdit,int index) {
        this.mDataset = mDataset;
        this.type = type;
        this.isEdit = isEdit;
        this.index = index;
        notifyDataSetChanged();
    }
}
