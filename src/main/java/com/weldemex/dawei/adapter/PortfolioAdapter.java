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

/**
 * Grid of portfolio images. A click reports the position and every collected ImageView so a
 * preview can animate from their bounds.
 */
public class PortfolioAdapter extends BaseQuickAdapter<PortfolioBean, BaseDBViewHolder> {



    /** 图片view集合*/
    private List<ImageView> cvs;
    public PortfolioAdapter(List<PortfolioBean> list) {
        super(list);
        if (null == cvs)
            cvs = new ArrayList<>();
        // Starts empty so views from an earlier list are not reused.
        cvs.clear();
    }

    @Override
    public void setNewData(List<PortfolioBean> list) {
        super.setNewData(list);
        if (null == cvs)
            cvs = new ArrayList<>();
        // The collected views belong to the old list, so they are cleared whenever new data
        // replaces it.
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
        // Views are added in bind order, and rebinding a recycled holder adds its view again. The
        // list index therefore matches the item position only while every item has been bound
        // exactly once, in order.
        cvs.add(binding.ivIp);
        binding.cvIp.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                if (null != monItemClickListener)
                    monItemClickListener.onRecyclerItemClick(helper.getBindingAdapterPosition(),cvs);
            }
        });
    }



    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position,List<ImageView> view);
    }

    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener monItemClickListener) {
        this.monItemClickListener = monItemClickListener;
    }


}
