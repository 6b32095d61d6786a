/*
 * Builds star-rating rows, one StarPingjia per row, each with a hint label, a RatingBar and a
 * nested three-column tag grid driven by a TagAdapter. When the user picks a rating n, the row
 * finds every level whose level string equals n, clears those labels' checked flags and shows them
 * in the grid. Tag toggles write straight back into the shared mDataset and then hand the whole
 * list to the select listener. The position is stored in each row's view tag, and both click and
 * focus report it to the item-click listener.
 */
package com.weldemex.dawei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.TeacherPingjiaBean;
import com.weldemex.dawei.views.RatingBar;

import java.util.List;

public class XingjiPingjiaAdapter extends RecyclerView.Adapter<XingjiPingjiaAdapter.ViewHolder> {
    /**
     * This is the live model. Tag selections mutate it in place, and onSelectChange receives this
     * same list.
     */
    private List<TeacherPingjiaBean.StarPingjia> mDataset;
    private Context mContex;
    /**
     * When false, rows are fixed at one star and not clickable; the flag is also forwarded to each
     * TagAdapter.setData call.
     */
    private boolean isEdit;
    private OnSelectChangeListener mSelectChangeListner;
    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        monItemClickListener = listener;
    }

    public void setSelectListener(OnSelectChangeListener listener) {
        mSelectChangeListner = listener;
    }

    public XingjiPingjiaAdapter(Context context, List<TeacherPingjiaBean.StarPingjia> dataset, boolean isEdit) {
        mContex = context;
        mDataset = dataset;
        this.isEdit = isEdit;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_tag;
        private RatingBar star;
        private TextView tv_name;
        private TagAdapter mTagAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_text2);
            star = itemView.findViewById(R.id.star);
            rv_tag = itemView.findViewById(R.id.rv_tag2);
        }

    }


    private OnBindListener onBindListener;

    public void setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;//引用数据回调
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContex).inflate(R.layout.item_xingjipingjia, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TeacherPingjiaBean.StarPingjia starPingjiaBean = mDataset.get(position);
        // A null entry returns before anything is bound or any listener is set.
        if (starPingjiaBean == null) {
            return;
        }
        // The click and focus listeners read the position back from this tag, so it must be set on
        // every bind.
        holder.itemView.setTag(position);

        if (onBindListener != null) {
            onBindListener.onBind(holder.itemView, position);
        }
        // The nested grid and its adapter are created once per holder, starting with no data, and
        // are then reused after recycling.
        if (holder.mTagAdapter == null) {
            GridLayoutManager manager = new GridLayoutManager(mContex, 3);
            holder.rv_tag.setLayoutManager(manager);
            holder.mTagAdapter = new TagAdapter(mContex, null);
            holder.rv_tag.setAdapter(holder.mTagAdapter);
        }

        if (!isEdit) {
            holder.star.setStar(1);
            holder.star.setClickable(false);
        }
        // Reset on every bind. position1 indexes mDataset, father is one-based into levelList, and
        // child indexes that level's labelList. For example, father 2 with child 0 sets
        // levelList[1].labelList[0].
        holder.mTagAdapter.setSelectChangeListener((position1, father, child, isChecked) -> {
            List<TeacherPingjiaBean.LeveBean> levelList = mDataset.get(position1).getLevelList();
            TeacherPingjiaBean.LeveBean leveBean = levelList.get(father - 1);
            List<TeacherPingjiaBean.Leve2Bean> labelList = leveBean.getLabelList();
            labelList.get(child).setChecked(isChecked);
            if (mSelectChangeListner != null) {
                mSelectChangeListner.onSelectChange(mDataset);
            }
        });
        holder.tv_name.setText(mDataset.get(position).getHint());

        holder.star.setOnRatingChangeListener(rating -> {
            // The cast truncates, so a rating of 3.5 becomes 3 and matches the level "3". A result
            // of 0 is ignored.
            int index = (int) rating;
            if (index > 0) {

                if (mDataset != null && mDataset.size() > 0 && starPingjiaBean.getLevelList() != null){
                    List<TeacherPingjiaBean.LeveBean> levelList = starPingjiaBean.getLevelList();
                    for (TeacherPingjiaBean.LeveBean bean : levelList) {
                        // Levels are matched by their string value, not by list index. If more
                        // than one level carries the same value, each match calls setData in turn
                        // and the last one is what stays shown.
                        if (bean.getLevel().equals(String.valueOf(index))) {
                            List<TeacherPingjiaBean.Leve2Bean> labelList = bean.getLabelList();

                            for (TeacherPingjiaBean.Leve2Bean bean2 : labelList) {
                                // Clearing the flags in the shared model makes a newly chosen
                                // rating start with no tags selected, and onSelectChange will see
                                // them cleared.
                                bean2.setChecked(false);
                            }
                            // Passes the star index and this row's position to the tag grid.
                            holder.mTagAdapter.setData(labelList, index, isEdit, position);
                        }
                    }
                }
            }
        });

        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus reports the same tagged position as a click does, and losing focus
            // reports nothing.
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

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return mDataset != null && mDataset.size() > 0 ? mDataset.size() : 0;
    }

    public void setData(List<TeacherPingjiaBean.StarPingjia> dataset) {
        // Replaces the reference rather than copying, so later tag toggles mutate the caller's
        // list.
        mDataset = dataset;
        notifyDataSetChanged();
    }

    //接口回调
    public interface OnBindListener {
        void onBind(View bindView, int position);
    }

    public interface OnSelectChangeListener {
        /**
         * Receives the entire list after each tag toggle, not just the row that changed.
         */
        void onSelectChange(List<TeacherPingjiaBean.StarPingjia> infos);
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }
}
