/*
 * Writes one line into the remaining-lessons row. setSur stores a SurPlusBean, sets dirty bit 0x1
 * and asks for a rebind, and executeBindings builds "剩余课时：" followed by the surPlus count and sets
 * it on the TextView. The dirty bits are read and cleared under the lock on this, so a setter call
 * made while bindings run is kept for the next pass.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.BR;

/**
 * Writes a SurPlusBean's number of lessons left.
 */
public class ItemSurplusCouseBindingImpl extends ItemSurplusCouseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: both views are found through the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemSurplusCouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views: the LinearLayout root at slot 0 and the TextView at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSurplusCouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x2, which still passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.sur == variableId) {
            setSur((com.weldemex.dawei.bean.SurPlusBean) variable);
        }
        else {
            // Unknown ids return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSur(@Nullable com.weldemex.dawei.bean.SurPlusBean Sur) {
        this.mSur = Sur;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sur);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is no observed field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.SurPlusBean sur = mSur;
        int surSurPlus = 0;
        java.lang.String surSurPlusText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: surPlus 5 gives "剩余课时：5"; a null bean gives "剩余课时：0", since the count
                // stays at its default of 0.
                if (sur != null) {
                    // read sur.surPlus
                    surSurPlus = sur.getSurPlus();
                }
                // read "剩余课时：" + sur.surPlus
                surSurPlusText = "剩余课时：" + surSurPlus;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, surSurPlusText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sur
        flag 1 (0x2L): null
    flag mapping end*/
}
