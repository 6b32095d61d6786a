/*
 * Shows one rating row per work-evaluation dimension in a plain RecyclerView: the dimension name
 * plus the star count and text of the first checked label. During binding the position is stored
 * as the item view's tag and read back by both the focus and click listeners, so a reused view
 * reports its current position. An optional OnBindListener sees every item view before its data is
 * filled. An OnRecyclerItemClickListener receives the position on a tap or when the view gains
 * focus.
 */
package com.weldemex.dawei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.TeacherPingjiaBean;
import com.weldemex.dawei.views.RatingBar;

import java.util.List;

public class PingjiaAdapter extends RecyclerView.Adapter<PingjiaAdapter.ViewHolder> {


    private Context mContex;
    private List<TeacherPingjiaBean.WorksPingjiaBean> mDataset;
    private OnBindListener onBindListener;

    /**
     * The callback may be set before or after binding, since the listeners read the field only
     * when they fire.
     */
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener monItemClickListener){
        this.monItemClickListener=monItemClickListener;
    }

    private OnRecyclerItemClickListener monItemClickListener;

    public PingjiaAdapter(Context context, List<TeacherPingjiaBean.WorksPingjiaBean> mDataset) {
        this.mContex=context;
        this.mDataset=mDataset;
    }

    public void setOnBindListener(OnBindListener onBindListener){
        this.onBindListener=onBindListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_pingjia;
        View view = LayoutInflater.from(mContex).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listeners below read this tag. It must be rewritten on every bind because holders
        // are reused for other positions.
        holder.itemView.setTag(position);
        // Runs before the row's data is set, so text the listener puts in these views can be
        // overwritten below.
        if(onBindListener!=null){
            onBindListener.onBind(holder.itemView,position);
        }
        TeacherPingjiaBean.WorksPingjiaBean bean = mDataset.get(position);
        holder.tv_name.setText(bean.getDimensionalityName());
        // Only the first checked label is shown. For example, with [unchecked sort 1, checked sort
        // 3, checked sort 5] the star gets 3 and that label's info. With none checked, star and
        // content are not set in this bind.
        List<TeacherPingjiaBean.LabelDtoBean> list = bean.getLabelDtoList();
        for (TeacherPingjiaBean.LabelDtoBean labelDtoBeanElement : list
             ) {
            if(labelDtoBeanElement.isChecked()){
                holder.star.setStar(labelDtoBeanElement.getSort());
                holder.tv_content.setText(labelDtoBeanElement.getLabelInfo());
                break;
            }
        }
        // Gaining focus counts as a selection, so focus navigation reports the same position a tap
        // would.
        holder.itemView.setOnFocusChangeListener( (v, hasFocus)->{
            if(hasFocus){
                if(monItemClickListener!=null){
                    monItemClickListener.onRecyclerItemClick((Integer) v.getTag());
                }
            }
        } );
        holder.itemView.setOnClickListener( (v)->{
            if(monItemClickListener!=null){
                monItemClickListener.onRecyclerItemClick((Integer) v.getTag());
            }
        } );
    }

    @Override
    public int getItemCount() {

        // Null data gives zero items.
        return mDataset != null && mDataset.size() > 0 ? mDataset.size() : 0;
    }

    /**
     * Looks up the three views once per holder, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private RatingBar star;
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            tv_name=view.findViewById(R.id.tv_name);
            star=view.findViewById(R.id.star);
            tv_content=view.findViewById(R.id.tv_content);
        }
    }


    /**
     * Swaps in the new list by reference and redraws every row. A null list shows no rows, since
     * getItemCount returns zero.
     */
    public void setData(List<TeacherPingjiaBean.WorksPingjiaBean> data) {
        this.mDataset=data;
        notifyDataSetChanged();

    }

    public interface OnBindListener{
         void onBind(View v, int postion);
    }

    public interface OnRecyclerItemClickListener {
         void onRecyclerItemClick(int position);
    }
}
