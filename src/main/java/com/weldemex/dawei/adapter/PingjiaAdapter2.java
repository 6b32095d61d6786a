/*
 * Shows the same rating rows as the work-evaluation adapter but for room evaluations, and has no
 * click or focus listeners. Each bind tags the item view with its position and lets an optional
 * OnBindListener act on it first. It then shows the dimension name and the first checked label's
 * star count and text.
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

public class PingjiaAdapter2 extends RecyclerView.Adapter<PingjiaAdapter2.ViewHolder> {


    private Context mContex;
    private List<TeacherPingjiaBean.RoomPingjiaBean> mDataset;
    private OnBindListener onBindListener;
    /**
     * Layout resource for rows; when it is zero or negative, item_pingjia is inflated instead.
     */
    private int id;



    public PingjiaAdapter2(Context context, List<TeacherPingjiaBean.RoomPingjiaBean> mDataset) {
        this.mContex=context;
        this.mDataset=mDataset;
    }

    public void setOnBindListener(OnBindListener onBindListener){
        this.onBindListener=onBindListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutId=id;
        if(id<=0){
            layoutId = R.layout.item_pingjia;
        }
        View view = LayoutInflater.from(mContex).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Set before the null check, so the tag and the bind listener also apply to rows whose
        // element is null.
        holder.itemView.setTag(position);
        if(onBindListener!=null){
            onBindListener.onBind(holder.itemView,position);
        }
        TeacherPingjiaBean.RoomPingjiaBean bean = mDataset.get(position);
        // A null element returns early, leaving the views as the reused holder last showed them.
        if(bean==null){
            return;
        }

        holder.tv_name.setText(bean.getDimensionalityName());
        List<TeacherPingjiaBean.LabelDtoBean> list = bean.getLabelDtoList();
        // Stops at the first checked label. With none checked, star and content keep their earlier
        // values.
        for (TeacherPingjiaBean.LabelDtoBean labelDtoBeanElement : list
        ) {
            if(labelDtoBeanElement.isChecked()){
                holder.star.setStar(labelDtoBeanElement.getSort());
                holder.tv_content.setText(labelDtoBeanElement.getLabelInfo());
                break;
            }
        }

    }

    @Override
    public int getItemCount() {

        // Null data counts as no rows.
        return mDataset != null && mDataset.size() > 0 ? mDataset.size() : 0;
    }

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
     * Replaces the list reference and redraws all rows.
     */
    public void setData(List<TeacherPingjiaBean.RoomPingjiaBean> data) {
        this.mDataset=data;
        notifyDataSetChanged();

    }

    public interface OnBindListener{
         void onBind(View v, int postion);
    }


}
