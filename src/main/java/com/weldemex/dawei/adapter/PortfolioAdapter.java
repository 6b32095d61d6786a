/*
 * Binds portfolio images in a data-binding list and keeps a list of the bound image views, indexed
 * by item position. On a card tap, the listener gets the tapped position and that whole view list,
 * which a caller can use to locate each image on screen. The list is cleared whenever the data is
 * replaced, because its indices refer to positions in the old data.
 */
package com.weldemex.dawei.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.PortfolioBean;
import com.weldemex.dawei.databinding.ItemPortfolioBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.ArrayList;
import java.util.List;

public class PortfolioAdapter extends BaseQuickAdapter<PortfolioBean, BaseDBViewHolder> {



    /** 图片view集合*/
    private List<ImageView> cvs;
    public PortfolioAdapter(List<PortfolioBean> list) {
        super(list);
        // The field has no initializer, so it is created here before first use.
        if (null == cvs)
            cvs = new ArrayList<>();
        cvs.clear();
    }

    @Override
    public void setNewData(List<PortfolioBean> list) {
        super.setNewData(list);
        // New data means the old indices no longer match, so the stored views are dropped.
        if (null == cvs)
            cvs = new ArrayList<>();
        cvs.clear();
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPortfolioBinding binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),  R.layout.item_portfolio, parent, false);
        return new BaseDBViewHolder<>(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, PortfolioBean item) {
        ItemPortfolioBinding binding= (ItemPortfolioBinding) helper.getBinding();
        binding.setPortfolioBean(item);
        // Each view is stored at the position of the item it is bound to, so rebinding a recycled
        // holder replaces the entry for that position instead of adding another one.
        int position = helper.getBindingAdapterPosition();
        // Pads with the current view until the index exists. Binding position 3 into an empty list
        // adds four entries, and then set fixes index 3. Indices 0 to 2 hold this view until their
        // own items bind.
        while (cvs.size() <= position)
            cvs.add(binding.ivIp);
        cvs.set(position, binding.ivIp);
        binding.cvIp.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // The position is read at click time rather than captured at bind, so it follows
                // the holder's current position.
                if (null != monItemClickListener)
                    monItemClickListener.onRecyclerItemClick(helper.getBindingAdapterPosition(),cvs);
            }
        });
    }



    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position,List<ImageView> view);
    }

    /**
     * Null until setRecyclerItemClickListener is called; taps are ignored while it is null.
     */
    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener monItemClickListener) {
        this.monItemClickListener = monItemClickListener;
    }


}
