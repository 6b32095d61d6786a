/*
 * Displays one row per SurPlusBean by inflating the item layout through data binding and handing
 * each item to the layout's sur variable. What a row shows is decided entirely by that layout's
 * binding expressions, and no click handling is set here.
 */
package com.weldemex.dawei.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.SurPlusBean;
import com.weldemex.dawei.databinding.ItemSurplusCouseBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;

import java.util.List;

public class SurPlusCouseallAdapter extends BaseQuickAdapter<SurPlusBean, BaseDBViewHolder> {

    public SurPlusCouseallAdapter(List<SurPlusBean> data) {
        super(data);
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemSurplusCouseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_surplus_couse, parent, false);
        return new BaseDBViewHolder(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, SurPlusBean item) {
        ItemSurplusCouseBinding binding = (ItemSurplusCouseBinding) helper.getBinding();
        // Rebinding on each convert call replaces whatever item a recycled row held before.
        binding.setSur(item);


    }
}
