/*
 * Shows saved star evaluations read-only, one UpdateStar per row, using the same row layout as the
 * editable version. Each bind sets the row's position tag and calls the optional bind listener. It
 * then sets the stars from the level string, loads the row's evaluation labels into a three-column
 * TagAdapter2 grid, and makes the rating bar unclickable. Clicks and focus gains report the tagged
 * position to the item-click listener. setData swaps the whole list and rebinds every row.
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

public class XingjiPingjiaAdapter2 extends RecyclerView.Adapter<XingjiPingjiaAdapter2.ViewHolder> {
    private List<TeacherPingjiaBean.UpdateStar> mDataset;
    private Context mContex;
    private boolean isEdit;
    private OnRecyclerItemClickListener monItemClickListener;
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        monItemClickListener = listener;
    }

    public XingjiPingjiaAdapter2(Context context, List<TeacherPingjiaBean.UpdateStar> dataset, boolean isEdit){
        mContex = context;
        mDataset = dataset;
        this.isEdit = isEdit;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView rv_tag;
        private RatingBar star;
        private TextView tv_name;
        private TagAdapter2 mTagAdapter;
        public  ViewHolder(View itemView){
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
        // The click and focus listeners read the position back from this tag rather than capturing
        // it.
        holder.itemView.setTag(position);
        if(onBindListener!=null){
            onBindListener.onBind(holder.itemView,position);
        }
        // The grid adapter is built once per holder, starting with null data and -1, and is
        // refilled on each bind.
        if(holder.mTagAdapter == null){
            GridLayoutManager manager = new GridLayoutManager(mContex,3);
            holder.rv_tag.setLayoutManager(manager);
            holder.mTagAdapter = new TagAdapter2(mContex,null,-1);
            holder.rv_tag.setAdapter(holder.mTagAdapter);
        }
        // A null level leaves the rating bar as it was. A non-numeric level string makes
        // Integer.parseInt throw NumberFormatException.
        if (mDataset.get(position).getLevel() != null){
            holder.star.setStar(Integer.parseInt(mDataset.get(position).getLevel()));
        }
        // The labels are replaced on every bind, so a recycled holder never shows another row's
        // tags.
        holder.mTagAdapter.setData(mDataset.get(position).getParentsEvaluateLabel());

        // Every row is display-only, so the stars cannot be changed here.
        holder.star.setClickable(false);
        holder.tv_name.setText(mDataset.get(position).getHint());


        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus reports the same tagged position as a click does, and losing focus
            // reports nothing.
            if(hasFocus){
                if (monItemClickListener != null){
                    monItemClickListener.onRecyclerItemClick((Integer)v.getTag());
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (monItemClickListener != null){
                monItemClickListener.onRecyclerItemClick((Integer)v.getTag());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return mDataset != null && mDataset.size() > 0 ? mDataset.size() : 0;
    }

    public void setData(List<TeacherPingjiaBean.UpdateStar> dataset) {
        // Replaces the reference without copying, and notifyDataSetChanged rebinds every visible
        // row from it.
        mDataset = dataset;
        notifyDataSetChanged();
    }

    //接口回调
    public interface OnBindListener{
        void onBind(View binView,int position);
    }
    public interface OnRecyclerItemClickListener{
        void onRecyclerItemClick(int position);
    }
}
