/*
 * Shows a list of DatalistBean items through data binding: onCreateViewHolder inflates item_acores
 * into an ItemAcoresBinding and wraps it in a BaseDBViewHolder, and convert later gets that
 * binding back and hands it the item, so the layout's own binding expressions display every field.
 */
package com.weldemex.dawei.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.DatalistBean;
import com.weldemex.dawei.databinding.ItemAcoresBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;

import java.util.List;

public class AcoresAdapter extends BaseQuickAdapter<DatalistBean, BaseDBViewHolder> {
    public AcoresAdapter(@Nullable List<DatalistBean> data) {
        super(data);
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAcoresBinding itemAcoresBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_acores, parent, false);
        return new BaseDBViewHolder<>(itemAcoresBinding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, DatalistBean item) {
        // The cast depends on holders coming from onCreateViewHolder above, which wraps an
        // ItemAcoresBinding.
        ItemAcoresBinding itemAcoresBinding = (ItemAcoresBinding) helper.getBinding();
        itemAcoresBinding.setDatalist(item);
    }
}
