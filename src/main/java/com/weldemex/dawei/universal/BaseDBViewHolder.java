package com.weldemex.dawei.universal;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * List row holder that keeps the data binding its adapter inflated the row with.
 */
public class BaseDBViewHolder<DB extends ViewDataBinding> extends BaseViewHolder {

    private final DB binding;

    public BaseDBViewHolder(DB binding) {
        // The binding's root becomes the row view that the adapter recycles, so a binding and its
        // holder always belong to the same row.
        super(binding.getRoot());
        this.binding = binding;
    }

    public DB getBinding() {
        return binding;
    }

    /** The row's position in its adapter (RecyclerView 1.1 names it getAdapterPosition). */
    public int getBindingAdapterPosition() {
        return getAdapterPosition();
    }
}
