/*
 * Shows a list of preview sections, each an IpadYuxiBean whose name picks which of a web view, a
 * video player or a steppable tool image is visible in the row. onBindViewHolder tags the row with
 * its position and lets an optional OnBindListener touch it. It then loads the bean's content into
 * the web view, sets the header icon, text and colour by name, and wires the zoom and arrow
 * buttons. Tool rows keep their image index in the ViewHolder, and the last bound video player is
 * remembered so ClearPlayer can act on playback.
 */
package com.weldemex.dawei.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.IpadYuxiBean;
import com.weldemex.dawei.ui.PhotoPlayActivity;

import java.util.List;

public class LiveYuxiAdapter extends RecyclerView.Adapter<LiveYuxiAdapter.ViewHolder> {
    //定义一个条目的点击事件
    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }
    //定义一个用于绑定的监听器
    public interface OnBindListener {
        void onBind(View holder, int position);
    }
    //上下文对象
    private Context mContex;
    //定义一个数据集
    private List<IpadYuxiBean> mDataset;
    //定义一个绑定的监听器
    private OnBindListener onBindListener;
    //定义view的布局文件的id
    private int id;
    /**
     * Index of the tool image being shown in the row whose button was last pressed. Each tool row
     * keeps its own index in its holder, which is reset on rebind and copied here during a press.
     */
    private int mToolposition=0;
    /**
     * Player of the most recently bound video row; ClearPlayer only checks it for null.
     */
    private JzvdStd mJzvdStd;
    /**
     * 初始化完成数据初始化完成和view构造方法
     *
     * @param mContex，上下文对象（Activity）
     * @param mDataset，数据集
     */
    public LiveYuxiAdapter(Context mContex, List<IpadYuxiBean> mDataset) {
        this.mContex = mContex;
        this.mDataset = mDataset;
    }
    public void setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A positive id selects another row layout, otherwise item_live_yuxi is inflated;
        // ViewHolder expects its looked-up ids to exist in whichever layout is used.
        int layoutId = id > 0 ? id : R.layout.item_live_yuxi;
        View view = LayoutInflater.from(mContex).
                inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        IpadYuxiBean ipadYuxiBean = mDataset.get(position);
        //自定义的绑定接口，在Activity或Fragment用来给子view赋值
        holder.itemView.setTag(position);
        if (onBindListener != null)
            onBindListener.onBind(holder.itemView, position);
        // Content is loaded into the web view on every bind, even for rows whose branch then hides
        // it; for video rows the same getmContent value is passed to the player's setUp.
        holder.wv_yugao.getSettings().setDefaultTextEncodingName("utf-8");
        holder.wv_yugao.loadData(mDataset.get(position).getmContent(),
                "text/html; charset=UTF-8", null);
        String name = ipadYuxiBean.getmName();
        // An exact match on the bean name chooses the row's mode; a name matching none of the
        // branches leaves the views as this holder last had them.
        if ("课程重点".equals(name)) {
            holder.wv_yugao.setVisibility(View.VISIBLE);
            holder.jz_video.setVisibility(View.GONE);
            holder.rv_more.setVisibility(View.GONE);
            holder.v_zoom.setVisibility(View.GONE);
            holder.v_left.setVisibility(View.GONE);
            holder.v_right.setVisibility(View.GONE);
            holder.iv_image1.setImageResource(R.mipmap.course_point_focus);
            holder.tv_name.setText("课程重点");
            holder.tv_name.setTextColor(mContex.getResources().getColor(R.color.ipad_yuxi1));
        } else
        if ("课程预告".equals(name)) {
            holder.wv_yugao.setVisibility(View.VISIBLE);
            holder.jz_video.setVisibility(View.GONE);
            holder.rv_more.setVisibility(View.GONE);
            holder.v_zoom.setVisibility(View.GONE);
            holder.v_left.setVisibility(View.GONE);
            holder.v_right.setVisibility(View.GONE);
            holder.iv_image1.setImageResource(R.mipmap.ic_forecast);
            holder.tv_name.setText("课程预告");
            holder.tv_name.setTextColor(mContex.getResources().getColor(R.color.ipad_yuxi2));
        } else
        if ("动画预告".equals(name)) {
            holder.wv_yugao.setVisibility(View.GONE);
            holder.jz_video.setVisibility(View.VISIBLE);
            holder.rv_more.setVisibility(View.GONE);
            holder.v_zoom.setVisibility(View.GONE);
            holder.v_left.setVisibility(View.GONE);
            holder.v_right.setVisibility(View.GONE);
            holder.iv_image1.setImageResource(R.mipmap.ic_animation);
            holder.tv_name.setText("动画预告");
            holder.tv_name.setTextColor(mContex.getResources().getColor(R.color.ipad_yuxi3));
            // Stored before setUp so ClearPlayer knows a video row has been bound; with several
            // video rows only the latest is kept.
            mJzvdStd=holder.jz_video;
            holder.jz_video.setUp(mDataset.get(position).getmContent(), "");
        } else
        if ("作画工具".equals(name)) {
            holder.wv_yugao.setVisibility(View.GONE);
            holder.jz_video.setVisibility(View.GONE);
            holder.rv_more.setVisibility(View.VISIBLE);
            holder.v_zoom.setVisibility(View.VISIBLE);
            holder.iv_image1.setImageResource(R.mipmap.ic_paintool);
            holder.tv_name.setText("作画工具");
            holder.tv_name.setTextColor(mContex.getResources().getColor(R.color.ipad_yuxi4));
            // Each bind shows the first tool image and resets the holder's index to 0, so get(0)
            // needs at least one entry in the tool list.
            Glide.with(mContex).load(ipadYuxiBean.getmToolList().get(0)).into(holder.rv_more);
            holder.mToolIndex=0;
            // Arrows appear only for more than one image: a list of 3 shows them, a list of 1
            // hides them.
            if(ipadYuxiBean.getmToolList().size()>1){
                holder.v_left.setVisibility(View.VISIBLE);
                holder.v_right.setVisibility(View.VISIBLE);
            }else {
                holder.v_left.setVisibility(View.GONE);
                holder.v_right.setVisibility(View.GONE);
            }
        } else
        if ("温馨提示".equals(name)) {
            holder.wv_yugao.setVisibility(View.VISIBLE);
            holder.jz_video.setVisibility(View.GONE);
            holder.rv_more.setVisibility(View.GONE);
            holder.v_zoom.setVisibility(View.GONE);
            holder.v_left.setVisibility(View.GONE);
            holder.v_right.setVisibility(View.GONE);
            holder.iv_image1.setImageResource(R.mipmap.notices);
            holder.tv_name.setText("温馨提示");
            holder.tv_name.setTextColor(mContex.getResources().getColor(R.color.ipad_yuxi5));
        } else
        if ("课堂回看".equals(name)) {
            holder.wv_yugao.setVisibility(View.GONE);
            holder.jz_video.setVisibility(View.VISIBLE);
            holder.rv_more.setVisibility(View.GONE);
            holder.v_zoom.setVisibility(View.GONE);
            holder.v_left.setVisibility(View.GONE);
            holder.v_right.setVisibility(View.GONE);
            holder.iv_image1.setImageResource(R.mipmap.ic_forecast);
            holder.tv_name.setText("课堂回看");
            holder.tv_name.setTextColor(mContex.getResources().getColor(R.color.ipad_yuxi2));
            mJzvdStd=holder.jz_video;
            holder.jz_video.setUp(mDataset.get(position).getmContent(), "");
        }
        // Opens the image at the row's current index full screen; mContex is cast to Activity for
        // the transition, so the adapter must be built with an Activity.
        holder.v_zoom.setOnClickListener(v -> {
                    mToolposition=holder.mToolIndex;
                    Intent intent = new Intent();
                    intent.putExtra("url", ipadYuxiBean.getmToolList().get(mToolposition));
                    intent.setClass(mContex, PhotoPlayActivity.class);
                    mContex.startActivity(intent);
                ((Activity)mContex).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        }
        );
        // Steps back one image, clamped at 0: from index 0 the decrement gives -1, which is reset
        // to 0, and the first image is reloaded.
        holder.v_left.setOnClickListener(v -> {
                    mToolposition=holder.mToolIndex;
                    mToolposition--;
                    List<String> list=ipadYuxiBean.getmToolList();
                    // Using <=0 also covers landing exactly on 0, which loads list.get(0) just as
                    // the else branch would.
                    if(mToolposition<=0){
                        mToolposition=0;
                        Glide.with(mContex).load(list.get(0)).into(holder.rv_more);
                    }else {
                        Glide.with(mContex).load(list.get(mToolposition)).into(holder.rv_more);
                    }
                    holder.mToolIndex=mToolposition;
                }
        );
        // Steps forward one image, clamped at the last index: with 3 images, index 1 becomes 2,
        // which meets size()-1 = 2 and loads list.get(2); pressing again stays at 2.
        holder.v_right.setOnClickListener(v -> {
                    mToolposition=holder.mToolIndex;
                    mToolposition++;
                    List<String> list=ipadYuxiBean.getmToolList();
                    if(mToolposition>=list.size()-1){
                        mToolposition=list.size()-1;
                        Glide.with(mContex).load(list.get(list.size()-1)).into(holder.rv_more);
                    }else {
                        Glide.with(mContex).load(list.get(mToolposition)).into(holder.rv_more);
                    }
                    // Written back to the holder so the next press on this row starts from the
                    // image now showing.
                    holder.mToolIndex=mToolposition;
                }
        );
    }
    @Override
    public int getItemCount() {
        // Null and empty lists both report 0 rows.
        return (mDataset != null && mDataset.size() > 0)
                ? mDataset.size() : 0;
    }
    /**
     * Looks up each child view once per inflated row; mToolIndex is the holder's only non-view
     * state and is reset by onBindViewHolder for tool rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_image1;
        private TextView tv_name;
        private WebView wv_yugao;
        private JzvdStd jz_video;
        private ImageView rv_more;
        private View v_zoom,v_left,v_right;
        private int mToolIndex;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_image1 = itemView.findViewById(R.id.iv_image1);
            tv_name = itemView.findViewById(R.id.tv_name);
            wv_yugao = itemView.findViewById(R.id.wv_yugao);
            jz_video = itemView.findViewById(R.id.jz_video);
            rv_more = itemView.findViewById(R.id.rv_more);
            v_zoom = itemView.findViewById(R.id.v_zoom);
            v_left=itemView.findViewById(R.id.v_left);
            v_right=itemView.findViewById(R.id.v_right);
        }
    }
    /**
     * Replaces the whole list and redraws every row, which resets each tool row to its first image.
     */
    public void setData(List<IpadYuxiBean> data) {
        this.mDataset = data;
        this.notifyDataSetChanged();
    }
    /**
     * goOnPlayOnPause is a static call, so mJzvdStd serves only as a check that a video row was
     * bound before calling it.
     */
    public void ClearPlayer(){
        if(mJzvdStd!=null){
            JzvdStd.goOnPlayOnPause();
        }
    }
}
