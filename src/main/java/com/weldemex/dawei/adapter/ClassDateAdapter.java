/*
 * Renders CurriculumModelsBean items in item_classdate rows through data binding alone:
 * onCreateViewHolder wraps the inflated ItemClassdateBinding in a BaseDBViewHolder, and convert
 * sets the item as the layout's curriculumModels variable so the layout's expressions show its
 * fields.
 */
package com.weldemex.dawei.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.CurriculumModelsBean;
import com.weldemex.dawei.databinding.ItemClassdateBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;

import java.util.List;

public class ClassDateAdapter extends BaseQuickAdapter<CurriculumModelsBean, BaseDBViewHolder> {
    public ClassDateAdapter(@Nullable List<CurriculumModelsBean> data) {
        super(data);
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemClassdateBinding contentPayHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_classdate, parent, false);
        return new BaseDBViewHolder<>(contentPayHeaderBinding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, CurriculumModelsBean item) {
        // The cast is valid because onCreateViewHolder here builds each holder from an
        // ItemClassdateBinding.
        ItemClassdateBinding itemClassdateBinding = (ItemClassdateBinding) helper.getBinding();
        itemClassdateBinding.setCurriculumModels(item);
    }
}
